/*
 * Stores and reads journal rows through Room, one row per date. Every write runs on Room's
 * coroutine executor inside a transaction. Whole rows go through the insert and update adapters,
 * and single-column edits go through shared prepared statements that are acquired, bound, run and
 * released on each call. Reads acquire a RoomSQLiteQuery and run it with a cancellation signal.
 * Each row is mapped by the cursor converter, which reads medias back through the same converter
 * that wrote it. updateFields and updateContent apply only over an older updateTime. isSubmit is
 * stored as 1 or 0.
 */
package tech.zenreren.life.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import converter.EntityTypeConverters
import java.util.concurrent.Callable
import tech.zenreren.life.db.entity.JournalEntity

/**
 * Journal rows are keyed by their date. The medias list is stored as one JSON text column through
 * EntityTypeConverters.
 */
@Suppress("UNCHECKED_CAST")
class JournalDaoImpl(
  val __db: RoomDatabase,
) : JournalDao {
  /**
   * One converter instance serves both adapters and the cursor converter, so medias text is
   * written and read by the same pair of functions.
   */
  val __entityTypeConverters: EntityTypeConverters = EntityTypeConverters()

  /**
   * Used by insert and insertAll. The column list fixes the placeholder order that bind must
   * follow.
   */
  val __insertAdapterOfJournalEntity: EntityInsertionAdapter<JournalEntity> = object :
      EntityInsertionAdapter<JournalEntity>(__db) {
    // OR IGNORE keeps an existing row of the same date, so seeding days twice changes nothing.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `JournalEntity` (`date`,`id`,`content`,`updateTime`,`medias`,`isSubmit`) VALUES (?,?,?,?,?,?)"

    // Positions 1 to 6 must match the column order in createQuery: date, id, content, updateTime,
    // medias, isSubmit.
    protected override fun bind(statement: SupportSQLiteStatement, entity: JournalEntity) {
      statement.bindString(1, entity.date)
      statement.bindString(2, entity.id)
      statement.bindString(3, entity.content)
      statement.bindLong(4, entity.updateTime)
      statement.bindString(5, __entityTypeConverters.fromMediaList(entity.medias))
      // SQLite has no boolean type, so true is stored as 1 and false as 0. The cursor converter
      // reads any nonzero value as true.
      val _tmp: Int = if (entity.isSubmit) 1 else 0
      statement.bindLong(6, _tmp.toLong())
    }
  }

  /**
   * handle returns the number of rows changed, and update passes that count on to its caller.
   */
  private val __updateAdapterOfJournalEntity: EntityDeletionOrUpdateAdapter<JournalEntity> = object :
      EntityDeletionOrUpdateAdapter<JournalEntity>(__db) {
    // Every column is rewritten for the row of the entity's date.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `JournalEntity` SET `date` = ?,`id` = ?,`content` = ?,`updateTime` = ?,`medias` = ?,`isSubmit` = ? WHERE `date` = ?"

    // Positions 1 to 6 fill the SET list and position 7 fills the WHERE key.
    protected override fun bind(statement: SupportSQLiteStatement, entity: JournalEntity) {
      statement.bindString(1, entity.date)
      statement.bindString(2, entity.id)
      statement.bindString(3, entity.content)
      statement.bindLong(4, entity.updateTime)
      statement.bindString(5, __entityTypeConverters.fromMediaList(entity.medias))
      val _tmp: Int = if (entity.isSubmit) 1 else 0
      statement.bindLong(6, _tmp.toLong())
      // Because the key is the entity's own date, date is rewritten to the same value, and a row
      // cannot be moved to another date this way.
      statement.bindString(7, entity.date)
    }
  }

  /**
   * The `updateTime < ?` guard writes only when the stored time is strictly older. With a stored
   * 1000, a call with 1000 changes nothing and a call with 1001 updates the row.
   */
  val __preparedStmtOfUpdateFields: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "UPDATE JournalEntity SET id = ?, content = ?, medias = ?, updateTime = ?, isSubmit = ? WHERE date = ? AND updateTime < ?"
  }

  /**
   * Same strictly-older guard as updateFields, but it touches only content, updateTime and
   * isSubmit.
   */
  val __preparedStmtOfUpdateContent: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "UPDATE JournalEntity SET content = ?, updateTime = ?, isSubmit = ? WHERE date = ? AND updateTime < ?"
  }

  /**
   * This statement has no updateTime guard, so a medias write lands on a matching date even when
   * the stored updateTime is newer.
   */
  val __preparedStmtOfUpdateMedias: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "UPDATE JournalEntity SET medias = ?, updateTime = ?, isSubmit = ? WHERE date = ?"
  }

  /**
   * Writes '[]' for medias directly in SQL rather than through the converter. The empty content
   * also makes getAllWithContent skip the cleared row.
   */
  val __preparedStmtOfClearContent: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "UPDATE JournalEntity SET content = '', medias = '[]', updateTime = ?, isSubmit = ? WHERE date = ?"
  }

  val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM JournalEntity"
  }

  /**
   * setTransactionSuccessful is reached only when the insert did not throw. endTransaction in
   * finally commits in that case and rolls back otherwise.
   */
  public override suspend fun insert(journal: JournalEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertAdapterOfJournalEntity.insert(journal)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * All rows share one transaction, so an exception on any row rolls back the whole list. An empty
   * list commits an empty transaction and writes nothing.
   */
  public override suspend fun insertAll(journals: List<JournalEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertAdapterOfJournalEntity.insert(journals)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns the number of rows changed: 0 when no row has the entity's date.
   */
  public override suspend fun update(journal: JournalEntity): Int = CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    // The count is returned from inside try, and finally still ends the transaction before the
    // value reaches the caller.
    public override fun call(): Int {
      var _total: Int = 0
      __db.beginTransaction()
      try {
        _total += __updateAdapterOfJournalEntity.handle(journal)
        __db.setTransactionSuccessful()
        return _total
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns Unit, so the caller cannot tell whether the updateTime guard skipped the write. medias
   * arrives as text already converted and is written as given.
   */
  public override suspend fun updateFields(
    id: String,
    updateTime: Long,
    content: String,
    medias: String,
    date: String,
    isSubmit: Boolean,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The shared statement is acquired before the transaction and released in finally, so it
      // goes back to the pool even when execution throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateFields.acquire()
      _stmt.bindString(1, id)
      _stmt.bindString(2, content)
      _stmt.bindString(3, medias)
      _stmt.bindLong(4, updateTime)
      val _tmp: Int = if (isSubmit) 1 else 0
      _stmt.bindLong(5, _tmp.toLong())
      _stmt.bindString(6, date)
      // The same updateTime again, for the `updateTime < ?` guard.
      _stmt.bindLong(7, updateTime)
      // Binding touches no table, so it is done before the transaction begins.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateFields.release(_stmt)
      }
    }
  })

  /**
   * The read, the list edit and the write run in one transaction.
   */
  public override suspend fun deleteMedia(date: String, mediaId: String): Unit = __db.withTransaction {
    super.deleteMedia(date, mediaId)
  }

  /**
   * A local edit passes isSubmit false, so the submit workers send the row.
   */
  public override suspend fun updateContent(
    date: String,
    content: String,
    updateTime: Long,
    isSubmit: Boolean,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    // updateTime is bound twice, at 2 as the new value and at 5 for the guard. With a stored 500,
    // a call with 400 leaves the row unchanged.
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateContent.acquire()
      _stmt.bindString(1, content)
      _stmt.bindLong(2, updateTime)
      // Same 1 or 0 encoding the adapters use, bound directly as a Long.
      _stmt.bindLong(3, if (isSubmit) 1L else 0L)
      _stmt.bindString(4, date)
      _stmt.bindLong(5, updateTime)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateContent.release(_stmt)
      }
    }
  })

  /**
   * A local edit, so isSubmit is false as in updateContent.
   */
  public override suspend fun updateMedias(
    date: String,
    medias: String,
    updateTime: Long,
    isSubmit: Boolean,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    // medias bypasses the converter, so the text must be in the form toMediaList reads back in the
    // cursor converter.
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateMedias.acquire()
      _stmt.bindString(1, medias)
      _stmt.bindLong(2, updateTime)
      _stmt.bindLong(3, if (isSubmit) 1L else 0L)
      _stmt.bindString(4, date)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfUpdateMedias.release(_stmt)
      }
    }
  })

  /**
   * Clearing a day is a local edit too, so the row waits (isSubmit false) for UpdateJournalWorker.
   */
  public override suspend fun clearContent(date: String, updateTime: Long, isSubmit: Boolean): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    // The row keeps its id and date. A date with no row changes 0 rows and raises no error.
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfClearContent.acquire()
      _stmt.bindLong(1, updateTime)
      _stmt.bindLong(2, if (isSubmit) 1L else 0L)
      _stmt.bindString(3, date)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfClearContent.release(_stmt)
      }
    }
  })

  /**
   * Removes every row with one statement and reports no count.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })

  /**
   * date is the key, so at most one row matches, and no match makes moveToFirst false and returns
   * null. The cancellation signal lets a cancelled coroutine stop the query.
   */
  public override suspend fun getByDate(date: String): JournalEntity? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM JournalEntity WHERE date = ?", 1)
    _statement.bindString(1, date)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<JournalEntity?> {
      public override fun call(): JournalEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return if (_cursor.moveToFirst()) __entityCursorConverterJournalEntity(_cursor) else null
        } finally {
          _cursor.close()
          // Returns the query object to RoomSQLiteQuery's pool, so it must not be used after this
          // call.
          _statement.release()
        }
      }
    })
  }

  /**
   * BETWEEN includes both ends and compares the text of date. Results come newest first, and a
   * from above to gives an empty list.
   */
  public override suspend fun getByDateRange(from: String, to: String): List<JournalEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM JournalEntity WHERE date BETWEEN ? AND ? ORDER BY date DESC", 2)
    _statement.bindString(1, from)
    _statement.bindString(2, to)
    return __queryList(_statement)
  }

  /**
   * Returns the greatest date in text order. An empty table, or a NULL in that column, gives null.
   */
  public override suspend fun getLatestDate(): String? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT date FROM JournalEntity ORDER BY date DESC LIMIT 1", 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          return if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getString(0) else null
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns rows oldest first. Rows with empty content are left out, and so are NULL content rows,
   * since NULL != '' is never true in SQL.
   */
  public override suspend fun getAllWithContent(): List<JournalEntity> =
      __queryList(RoomSQLiteQuery.acquire("SELECT * FROM JournalEntity WHERE content != '' ORDER BY date ASC", 0))

  /**
   * false binds 0, so getBySubmitStatus(false) returns the rows whose isSubmit was stored as 0.
   */
  public override suspend fun getBySubmitStatus(isSubmit: Boolean): List<JournalEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM JournalEntity WHERE isSubmit = ?", 1)
    val _tmp: Int = if (isSubmit) 1 else 0
    _statement.bindLong(1, _tmp.toLong())
    return __queryList(_statement)
  }

  /**
   * Shared by the three list reads. It takes ownership of the statement and releases it after
   * reading, so callers must not reuse it. No rows gives an empty list, never null.
   */
  private suspend fun __queryList(_statement: RoomSQLiteQuery): List<JournalEntity> {
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<JournalEntity>> {
      public override fun call(): List<JournalEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // The cursor's row count presizes the list, so adding rows never grows it.
          val _result: MutableList<JournalEntity> = ArrayList<JournalEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterJournalEntity(_cursor))
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Column indices are looked up by name on every call, once per row from __queryList. A missing
   * column throws, so only SELECT * queries can use this converter.
   */
  private fun __entityCursorConverterJournalEntity(_cursor: Cursor): JournalEntity {
    val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
    val _cursorIndexOfContent: Int = getColumnIndexOrThrow(_cursor, "content")
    val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "updateTime")
    val _cursorIndexOfMedias: Int = getColumnIndexOrThrow(_cursor, "medias")
    val _cursorIndexOfIsSubmit: Int = getColumnIndexOrThrow(_cursor, "isSubmit")
    // Constructor arguments are positional in the order date, id, content, updateTime, medias,
    // isSubmit, and any nonzero isSubmit becomes true.
    return JournalEntity(
      _cursor.getString(_cursorIndexOfDate),
      _cursor.getString(_cursorIndexOfId),
      _cursor.getString(_cursorIndexOfContent),
      _cursor.getLong(_cursorIndexOfUpdateTime),
      __entityTypeConverters.toMediaList(_cursor.getString(_cursorIndexOfMedias)),
      _cursor.getInt(_cursorIndexOfIsSubmit) != 0
    )
  }
}
