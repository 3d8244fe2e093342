/*
 * Stores and reads MediaEntity rows through one RoomDatabase, __db, and converts between table
 * columns and MediaEntity objects. Writes use prepared statements kept in fields. The two insert
 * adapters bind all twelve columns of an entity. The shared update and delete statements are
 * acquired, bound, run inside a transaction and released in finally. Every public method suspends
 * and hands its work to CoroutinesRoom.execute, with true for writes and false for reads. Reads
 * take a pooled RoomSQLiteQuery, find columns by name and turn stored 0/1 integers back into
 * booleans. insert, createAndGetNewMedia, existsById and getLocalIdById pass their work to helper
 * objects that receive this DAO.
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
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.aux.ExistsQuery
import app.aux.LocalIdQuery
import app.aux.MediaInsertTask
import app.aux.MediaUpsertBlock
import java.util.concurrent.Callable
import tech.zenreren.life.db.entity.MediaEntity

/**
 * Each adapter and statement field is built once per DAO instance from __db and reused by every
 * call, so the column order in its SQL fixes the meaning of each bind index used below.
 */
@Suppress("UNCHECKED_CAST")
class MediaDaoImpl(
  val __db: RoomDatabase,
) : MediaDao {
  /**
   * With INSERT OR IGNORE, a row that conflicts with an existing key or unique constraint inserts
   * nothing and leaves the stored row as it was.
   */
  val __insertAdapterOfMediaEntity: EntityInsertionAdapter<MediaEntity> = object :
      EntityInsertionAdapter<MediaEntity>(__db) {
    // nullif(?, 0) turns a bound localId of 0 into NULL, so that row gets a NULL key; SQLite fills
    // this with a new rowid when localId is an INTEGER PRIMARY KEY. A nonzero localId such as 7 is
    // written as 7.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `MediaEntity` (`localId`,`id`,`type`,`bindType`,`expire`,`createTime`,`updateTime`,`articleId`,`intro`,`url`,`isSubmit`,`isDeleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    // Bind indices follow the column list in createQuery: 1 is localId, 2 is id and so on up to
    // 12, isDeleted. Changing the order on one side without the other writes values into the wrong
    // columns.
    protected override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
      statement.bindLong(1, entity.localId)
      // Nullable text fields are bound as SQL NULL, not as a string.
      if (entity.id == null) {
        statement.bindNull(2)
      } else {
        statement.bindString(2, entity.id)
      }
      statement.bindLong(3, entity.type.toLong())
      statement.bindLong(4, entity.bindType.toLong())
      statement.bindLong(5, entity.expire.toLong())
      statement.bindLong(6, entity.createTime)
      statement.bindLong(7, entity.updateTime)
      if (entity.articleId == null) {
        statement.bindNull(8)
      } else {
        statement.bindString(8, entity.articleId!!)
      }
      if (entity.intro == null) {
        statement.bindNull(9)
      } else {
        statement.bindString(9, entity.intro!!)
      }
      if (entity.url == null) {
        statement.bindNull(10)
      } else {
        statement.bindString(10, entity.url)
      }
      // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
      // readers below turn any nonzero value back into true.
      val _tmp: Int = if (entity.isSubmit) 1 else 0
      statement.bindLong(11, _tmp.toLong())
      val _tmp_1: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(12, _tmp_1.toLong())
    }
  }

  /**
   * On a key or unique conflict, INSERT OR REPLACE deletes the existing row and inserts this one,
   * so every column takes the entity's values. A nonzero localId that is already stored therefore
   * overwrites that row.
   */
  val __insertReplaceAdapterOfMediaEntity: EntityInsertionAdapter<MediaEntity> = object :
      EntityInsertionAdapter<MediaEntity>(__db) {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `MediaEntity` (`localId`,`id`,`type`,`bindType`,`expire`,`createTime`,`updateTime`,`articleId`,`intro`,`url`,`isSubmit`,`isDeleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    // Binds in the same order as the OR IGNORE adapter; the two must stay in step with their
    // shared column list.
    protected override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
      statement.bindLong(1, entity.localId)
      if (entity.id == null) {
        statement.bindNull(2)
      } else {
        statement.bindString(2, entity.id)
      }
      statement.bindLong(3, entity.type.toLong())
      statement.bindLong(4, entity.bindType.toLong())
      statement.bindLong(5, entity.expire.toLong())
      statement.bindLong(6, entity.createTime)
      statement.bindLong(7, entity.updateTime)
      if (entity.articleId == null) {
        statement.bindNull(8)
      } else {
        statement.bindString(8, entity.articleId!!)
      }
      if (entity.intro == null) {
        statement.bindNull(9)
      } else {
        statement.bindString(9, entity.intro!!)
      }
      if (entity.url == null) {
        statement.bindNull(10)
      } else {
        statement.bindString(10, entity.url)
      }
      val _tmp: Int = if (entity.isSubmit) 1 else 0
      statement.bindLong(11, _tmp.toLong())
      val _tmp_1: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(12, _tmp_1.toLong())
    }
  }

  /**
   * Matches on localId alone, so only the entity's localId affects which row is removed.
   */
  private val __deleteAdapterOfMediaEntity: EntityDeletionOrUpdateAdapter<MediaEntity> = object :
      EntityDeletionOrUpdateAdapter<MediaEntity>(__db) {
    protected override fun createQuery(): String = "DELETE FROM `MediaEntity` WHERE `localId` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
      statement.bindLong(1, entity.localId)
    }
  }

  /**
   * Conditional overwrite: a row changes only when its id matches and its stored updateTime is
   * strictly older than the new one, and isSubmit is then forced to 1. For example, a stored
   * updateTime of 100 and a new value of 100 leave the row as it is, while a new value of 150
   * updates it.
   */
  val __updateAdapterOfMediaEntityAsUpdateIfNewer: SharedSQLiteStatement = object :
      SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "UPDATE MediaEntity SET intro = ?, expire = ?, updateTime = ?, createTime = ?, articleId = ?, isSubmit = 1 WHERE id = ? AND updateTime < ?"
  }

  /**
   * Sets the flag on every row with the given id. An id with no row changes nothing and raises no
   * error.
   */
  val __updateAdapterOfMediaEntityAsUpdateSubmitStatus: SharedSQLiteStatement = object :
      SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "UPDATE MediaEntity SET isSubmit = ? WHERE id = ?"
  }

  /**
   * Unlike the conditional statement above, this overwrites intro and updateTime with no time
   * check.
   */
  val __updateAdapterOfMediaEntityAsUpdateIntroTimeSubmit: SharedSQLiteStatement = object :
      SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "UPDATE MediaEntity SET intro = ?, updateTime = ?, isSubmit = ? WHERE id = ?"
  }

  /**
   * Overwrites expire and updateTime with no time check, like the intro statement.
   */
  val __updateAdapterOfMediaEntityAsUpdateExpireTimeSubmit: SharedSQLiteStatement = object :
      SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "UPDATE MediaEntity SET expire = ?, updateTime = ?, isSubmit = ? WHERE id = ?"
  }

  /**
   * Removes every row whose id matches. The delete adapter above matches on localId instead.
   */
  val __updateAdapterOfMediaEntityAsDeleteById: SharedSQLiteStatement = object :
      SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM MediaEntity WHERE id = ?"
  }

  /**
   * Has no WHERE clause, so it empties the table.
   */
  val __updateAdapterOfMediaEntityAsDeleteAll: SharedSQLiteStatement = object :
      SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM MediaEntity"
  }

  /**
   * MediaInsertTask receives this DAO and the entity. Passing true tells CoroutinesRoom.execute to
   * treat the work as a transaction-bound write.
   */
  public override suspend fun insert(entity: MediaEntity): Long = CoroutinesRoom.execute(__db, true, MediaInsertTask(this,entity))

  public override suspend fun insertReplace(entity: MediaEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The explicit transaction commits only if insert returns normally. An exception skips
      // setTransactionSuccessful, and endTransaction then rolls the insert back.
      __db.beginTransaction()
      try {
        __insertReplaceAdapterOfMediaEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Writes the article fields only if the stored row is older than updateTime, using the
   * conditional statement. A call with an equal or earlier updateTime leaves the row unchanged and
   * does so silently.
   */
  public override suspend fun updateArticle(
    id: String,
    intro: String,
    expire: Int,
    updateTime: Long,
    createTime: Long,
    articleId: String,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // acquire hands out the shared compiled statement. It must reach release in the finally
      // block below, so that the next acquire can reuse it instead of compiling a new one.
      val _stmt: SupportSQLiteStatement = __updateAdapterOfMediaEntityAsUpdateIfNewer.acquire()
      var _argIndex: Int = 1
      if (intro == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, intro)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, expire.toLong())
      _argIndex = 3
      // updateTime fills two parameters: index 3 is the new value, and index 7 is the WHERE
      // comparison. Binding the same value to both means a row's updateTime only ever grows
      // through this method.
      _stmt.bindLong(_argIndex, updateTime)
      _argIndex = 4
      _stmt.bindLong(_argIndex, createTime)
      _argIndex = 5
      if (articleId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, articleId)
      }
      _argIndex = 6
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, id)
      }
      _argIndex = 7
      _stmt.bindLong(_argIndex, updateTime)
      __db.beginTransaction()
      try {
        // The count of changed rows is discarded, so callers cannot tell a skipped update from one
        // that was applied.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Runs after endTransaction, even when the update threw, so the statement is always handed
        // back.
        __updateAdapterOfMediaEntityAsUpdateIfNewer.release(_stmt)
      }
    }
  })

  /**
   * Sets isSubmit on the rows with this id inside its own transaction. false is stored as 0.
   */
  public override suspend fun updateSubmitStatus(id: String, isSubmit: Boolean): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __updateAdapterOfMediaEntityAsUpdateSubmitStatus.acquire()
      var _argIndex: Int = 1
      // Turns the flag into the 0/1 integer the column holds.
      val _tmp: Int = if (isSubmit) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, id)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __updateAdapterOfMediaEntityAsUpdateSubmitStatus.release(_stmt)
      }
    }
  })

  /**
   * Overwrites intro, updateTime and isSubmit for the id whatever time is stored. An older
   * updateTime can therefore replace a newer one here, which updateArticle would refuse.
   */
  public override suspend fun updateIntro(
    id: String,
    intro: String,
    updateTime: Long,
    isSubmit: Boolean,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __updateAdapterOfMediaEntityAsUpdateIntroTimeSubmit.acquire()
      var _argIndex: Int = 1
      if (intro == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, intro)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateTime)
      _argIndex = 3
      val _tmp: Int = if (isSubmit) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 4
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, id)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __updateAdapterOfMediaEntityAsUpdateIntroTimeSubmit.release(_stmt)
      }
    }
  })

  /**
   * Same pattern as updateIntro, but for expire. Binding order is expire, updateTime, isSubmit,
   * then the id in the WHERE clause.
   */
  public override suspend fun updateExpire(
    id: String,
    expire: Int,
    updateTime: Long,
    isSubmit: Boolean,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __updateAdapterOfMediaEntityAsUpdateExpireTimeSubmit.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, expire.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, updateTime)
      _argIndex = 3
      val _tmp: Int = if (isSubmit) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 4
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, id)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __updateAdapterOfMediaEntityAsUpdateExpireTimeSubmit.release(_stmt)
      }
    }
  })

  /**
   * Deletes by server-side id, not localId, inside a transaction. A missing id deletes nothing.
   */
  public override suspend fun deleteById(id: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __updateAdapterOfMediaEntityAsDeleteById.acquire()
      var _argIndex: Int = 1
      if (id == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, id)
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __updateAdapterOfMediaEntityAsDeleteById.release(_stmt)
      }
    }
  })

  /**
   * Clears the whole table in one statement inside a transaction.
   */
  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __updateAdapterOfMediaEntityAsDeleteAll.acquire()
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        __updateAdapterOfMediaEntityAsDeleteAll.release(_stmt)
      }
    }
  })

  /**
   * withTransaction runs MediaUpsertBlock, built from this DAO and the entity, inside one
   * transaction, so its database steps commit or roll back together. The nullable result is the
   * block's result, returned as given.
   */
  public override suspend fun createAndGetNewMedia(entity: MediaEntity): MediaEntity? = __db.withTransaction(MediaUpsertBlock(this,entity))

  /**
   * Returns every row, including rows whose isDeleted is 1, because the query has no filter. An
   * empty table gives an empty list.
   */
  public override suspend fun getAll(): List<MediaEntity> {
    val _sql: String = "SELECT * FROM MediaEntity"
    // A pooled query with zero arguments. It goes back to the pool in the finally block after the
    // cursor closes.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = DBUtil.createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<MediaEntity>> {
      public override fun call(): List<MediaEntity> {
        // Passing false for maybeCopy uses the cursor as returned rather than copying it.
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          // Column indices are looked up by name once, before the loop, so the order of columns
          // from SELECT * does not matter. A missing column throws here, before any row is read.
          val _cursorIndexOfLocalId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfBindType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType")
          val _cursorIndexOfExpire: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "expire")
          val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")
          val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime")
          val _cursorIndexOfArticleId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId")
          val _cursorIndexOfIntro: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "intro")
          val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfIsSubmit: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmit")
          val _cursorIndexOfIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted")
          // Sized to the row count so the list does not grow while it fills.
          val _result: MutableList<MediaEntity> = ArrayList<MediaEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: MediaEntity
            val _tmpLocalId: Long
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId)
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpBindType: Int
            _tmpBindType = _cursor.getInt(_cursorIndexOfBindType)
            val _tmpExpire: Int
            _tmpExpire = _cursor.getInt(_cursorIndexOfExpire)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            val _tmpUpdateTime: Long
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            val _tmpArticleId: String?
            if (_cursor.isNull(_cursorIndexOfArticleId)) {
              _tmpArticleId = null
            } else {
              _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId)
            }
            val _tmpIntro: String?
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            }
            val _tmpUrl: String?
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            }
            val _tmpIsSubmit: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsSubmit)
            _tmpIsSubmit = _tmp != 0
            val _tmpIsDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_1 != 0
            // id and url are passed with !!, so a row holding NULL in either column throws
            // NullPointerException and the whole call fails. articleId and intro may be NULL and
            // stay null.
            _item = MediaEntity(_tmpLocalId,_tmpId!!,_tmpType,_tmpBindType,_tmpExpire,_tmpCreateTime,_tmpUpdateTime,_tmpArticleId,_tmpIntro,_tmpUrl!!,_tmpIsSubmit,_tmpIsDeleted)
            _result.add(_item)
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
   * Maps only the first row that matches. Further rows with the same id are ignored, and no match
   * returns null.
   */
  public override suspend fun getById(id: String): MediaEntity? {
    val _sql: String = "SELECT * FROM MediaEntity WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    val _cancellationSignal: CancellationSignal? = DBUtil.createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<MediaEntity?> {
      public override fun call(): MediaEntity? {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfBindType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType")
          val _cursorIndexOfExpire: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "expire")
          val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")
          val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime")
          val _cursorIndexOfArticleId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId")
          val _cursorIndexOfIntro: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "intro")
          val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfIsSubmit: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmit")
          val _cursorIndexOfIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted")
          val _result: MediaEntity?
          if (_cursor.moveToFirst()) {
            val _tmpLocalId: Long
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId)
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpBindType: Int
            _tmpBindType = _cursor.getInt(_cursorIndexOfBindType)
            val _tmpExpire: Int
            _tmpExpire = _cursor.getInt(_cursorIndexOfExpire)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            val _tmpUpdateTime: Long
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            val _tmpArticleId: String?
            if (_cursor.isNull(_cursorIndexOfArticleId)) {
              _tmpArticleId = null
            } else {
              _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId)
            }
            val _tmpIntro: String?
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            }
            val _tmpUrl: String?
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            }
            val _tmpIsSubmit: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsSubmit)
            _tmpIsSubmit = _tmp != 0
            val _tmpIsDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_1 != 0
            // Same non-null rule as getAll: a NULL id or url in the matched row throws instead of
            // returning null.
            _result = MediaEntity(_tmpLocalId,_tmpId!!,_tmpType,_tmpBindType,_tmpExpire,_tmpCreateTime,_tmpUpdateTime,_tmpArticleId,_tmpIntro,_tmpUrl!!,_tmpIsSubmit,_tmpIsDeleted)
          } else {
            _result = null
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
   * Takes localId as a String and binds it as text, then maps the first matching row in the same
   * way as getById.
   */
  public override suspend fun getByLocalId(localId: String): MediaEntity? {
    val _sql: String = "SELECT * FROM MediaEntity WHERE localId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (localId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, localId)
    }
    val _cancellationSignal: CancellationSignal? = DBUtil.createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<MediaEntity?> {
      public override fun call(): MediaEntity? {
        val _cursor: Cursor = DBUtil.query(__db, _statement, false, null)
        try {
          val _cursorIndexOfLocalId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "localId")
          val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfBindType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "bindType")
          val _cursorIndexOfExpire: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "expire")
          val _cursorIndexOfCreateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime")
          val _cursorIndexOfUpdateTime: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime")
          val _cursorIndexOfArticleId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId")
          val _cursorIndexOfIntro: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "intro")
          val _cursorIndexOfUrl: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfIsSubmit: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmit")
          val _cursorIndexOfIsDeleted: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted")
          val _result: MediaEntity?
          if (_cursor.moveToFirst()) {
            val _tmpLocalId: Long
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId)
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpBindType: Int
            _tmpBindType = _cursor.getInt(_cursorIndexOfBindType)
            val _tmpExpire: Int
            _tmpExpire = _cursor.getInt(_cursorIndexOfExpire)
            val _tmpCreateTime: Long
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
            val _tmpUpdateTime: Long
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            val _tmpArticleId: String?
            if (_cursor.isNull(_cursorIndexOfArticleId)) {
              _tmpArticleId = null
            } else {
              _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId)
            }
            val _tmpIntro: String?
            if (_cursor.isNull(_cursorIndexOfIntro)) {
              _tmpIntro = null
            } else {
              _tmpIntro = _cursor.getString(_cursorIndexOfIntro)
            }
            val _tmpUrl: String?
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
            }
            val _tmpIsSubmit: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsSubmit)
            _tmpIsSubmit = _tmp != 0
            val _tmpIsDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_1 != 0
            _result = MediaEntity(_tmpLocalId,_tmpId!!,_tmpType,_tmpBindType,_tmpExpire,_tmpCreateTime,_tmpUpdateTime,_tmpArticleId,_tmpIntro,_tmpUrl!!,_tmpIsSubmit,_tmpIsDeleted)
          } else {
            _result = null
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
   * EXISTS always yields exactly one row holding 0 or 1, however many rows match. LIMIT 1 stops
   * the inner scan at the first match.
   */
  public override suspend fun existsById(id: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM MediaEntity WHERE id = ? LIMIT 1)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    val _cancellationSignal: CancellationSignal? = DBUtil.createCancellationSignal()
    // ExistsQuery receives this DAO and the bound query and produces the Boolean result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, ExistsQuery(this,_statement))
  }

  /**
   * Selects only the localId column for the given id. If several rows share the id, the query
   * returns one value per row. LocalIdQuery receives the bound query and turns the result into the
   * Long?.
   */
  public override suspend fun getLocalIdById(id: String): Long? {
    val _sql: String = "SELECT localId FROM MediaEntity WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (id == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, id)
    }
    val _cancellationSignal: CancellationSignal? = DBUtil.createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, LocalIdQuery(this,_statement))
  }
}

/**
 * Room's cursor and query helpers are top-level functions; these name them the way this file
 * calls them.
 */
private object DBUtil {
  /**
   * Forwards maybeCopy and signal unchanged. Every caller in this file passes false and null.
   */
  fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
      androidx.room.util.query(db, query, maybeCopy, signal)

  /**
   * The result is nullable. Callers pass it straight to CoroutinesRoom.execute without checking
   * it.
   */
  fun createCancellationSignal(): CancellationSignal? = androidx.room.util.createCancellationSignal()
}

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, instead of
 * returning -1. A mismatch between schema and query therefore fails at lookup rather than when a
 * value is read.
 */
private object CursorUtil {
  fun getColumnIndexOrThrow(c: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(c, name)
}
