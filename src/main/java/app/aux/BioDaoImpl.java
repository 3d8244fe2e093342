/*
 * Stores and reads BioEntity rows in a Room SQLite table, and each method hands back a suspending
 * Kotlin result through CoroutinesRoom.execute. The constructor builds the insert adapters, the
 * delete adapter and the pooled update and delete statements once, and the methods reuse them
 * against the same RoomDatabase. Write methods bind their arguments, open a transaction, run one
 * statement, mark success, end the transaction in a finally block and return pooled statements.
 * Read methods bind a RoomSQLiteQuery before execution and map each cursor row into a BioEntity
 * column by column. They then close the cursor and release the query.
 */
package app.aux;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import converter.EntityTypeConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import tech.zenreren.life.db.entity.BioEntity;
import tech.zenreren.life.remote.response.MediaId;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BioDaoImpl implements BioDao {
  // Every adapter, statement and query below runs against this database, and all transactions are
  // opened and ended on it.
  public final RoomDatabase database;

  // Writes a new row and skips it silently on a constraint conflict; insertIgnore uses it so it
  // can learn the new row id.
  public final EntityInsertionAdapter insertIgnoreAdapter;

  // Writes a row and replaces any row it conflicts with; insert runs it.
  public final EntityInsertionAdapter insertOrReplaceAdapter;

  // Removes the row whose localId matches the given entity; deleteEntity runs it.
  public final DeleteAdapter deleteAdapter;

  // Pooled UPDATE that rewrites a row chosen by id only when the stored updateTime is not newer
  // than the one given; updateAll runs it.
  public final UpdateIfNotNewerStatement updateIfNotNewerStatement;

  // Pooled UPDATE of just the isSubmit flag by id, run by updateSubmitStatus.
  public final UpdateSubmitStatement updateSubmitStatement;

  // Pooled UPDATE of updateTime and isDeleted by id, run by updateDeleteStatus.
  public final UpdateDeletedStatement updateDeletedStatement;

  // Pooled UPDATE of content, updateTime and isSubmit for the rows matching an id.
  public final UpdateContentStatement updateContentStatement;

  // Pooled UPDATE of title, updateTime and isSubmit for the rows matching an id.
  public final UpdateTitleStatement updateTitleStatement;

  // Pooled DELETE by id, run by deleteById.
  public final DeleteByIdStatement deleteByIdStatement;

  // Pooled DELETE of the whole table, run by deleteAll.
  public final DeleteAllStatement deleteAllStatement;

  // Turns the medias list into one string for the medias column and turns it back again. The
  // insert adapters and all four read methods share this one instance, so writing and reading use
  // the same format.
  public final EntityTypeConverters __mediaIdEntityTypeConverters = new EntityTypeConverters();

  // Every adapter and statement is created here before any method can run, so each final field is
  // set exactly once and later calls only reuse them.
  public BioDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertIgnoreAdapter = new EntityInsertionAdapter<BioEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into SQL NULL, so SQLite picks the key if localId is
        // an integer primary key. OR IGNORE skips a row that would break a constraint instead of
        // raising an error.
        return "INSERT OR IGNORE INTO `BioEntity` (`localId`,`id`,`type`,`chapter`,`privacy`,`status`,`createTime`,`updateTime`,`publishTime`,`title`,`content`,`medias`,`isSubmit`,`isDeleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BioEntity entity) {
        // Example: an entity with localId 0 binds 0, which nullif turns into NULL. An entity with
        // localId 7 binds 7 and keeps that key, so it can collide with an existing row and be
        // ignored.
        statement.bindLong(1, entity.getLocalId());
        // id may be null, so it is bound as SQL NULL rather than passed to bindString.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // The int fields type, chapter, privacy and status go in through bindLong, and the read
        // methods narrow them back with getInt.
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getChapter());
        statement.bindLong(5, entity.getPrivacy());
        statement.bindLong(6, entity.getStatus());
        // The three timestamps are bound as raw longs with no unit change, so the read methods get
        // back exactly what was stored.
        statement.bindLong(7, entity.getCreateTime());
        statement.bindLong(8, entity.getUpdateTime());
        statement.bindLong(9, entity.getPublishTime());
        if (entity.getTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getContent());
        }
        // The serialized medias string is bound with bindString and no null check, unlike title
        // and content, so fromMediaList must return a string here.
        final String _tmp = __mediaIdEntityTypeConverters.fromMediaList(entity.getMedias());
        statement.bindString(12, _tmp);
        // Booleans are stored as 1 or 0, and the read methods treat any nonzero value as true.
        final int _tmp_1 = entity.isSubmit() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<BioEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that conflicts with the new one on a key or unique constraint
        // and then writes the new row. Passing localId 0 again becomes NULL and so creates a fresh
        // row rather than replacing one.
        return "INSERT OR REPLACE INTO `BioEntity` (`localId`,`id`,`type`,`chapter`,`privacy`,`status`,`createTime`,`updateTime`,`publishTime`,`title`,`content`,`medias`,`isSubmit`,`isDeleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BioEntity entity) {
        // Binding is identical to insertIgnoreAdapter. Indexes 1 to 14 must stay in step with the
        // column list in the query above, and a change in one adapter needs the same change in the
        // other.
        statement.bindLong(1, entity.getLocalId());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getChapter());
        statement.bindLong(5, entity.getPrivacy());
        statement.bindLong(6, entity.getStatus());
        statement.bindLong(7, entity.getCreateTime());
        statement.bindLong(8, entity.getUpdateTime());
        statement.bindLong(9, entity.getPublishTime());
        if (entity.getTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getContent());
        }
        final String _tmp = __mediaIdEntityTypeConverters.fromMediaList(entity.getMedias());
        statement.bindString(12, _tmp);
        final int _tmp_1 = entity.isSubmit() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final int _tmp_2 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
      }
    };
    this.deleteAdapter = new DeleteAdapter(database);
    this.updateIfNotNewerStatement = new UpdateIfNotNewerStatement(database);
    // Created but not kept; no method here runs this statement.
    new UpdateByLocalIdStatement(database);
    this.updateSubmitStatement = new UpdateSubmitStatement(database);
    this.updateDeletedStatement = new UpdateDeletedStatement(database);
    this.updateContentStatement = new UpdateContentStatement(database);
    this.updateTitleStatement = new UpdateTitleStatement(database);
    this.deleteByIdStatement = new DeleteByIdStatement(database);
    // Created but not kept; no method here runs this statement.
    new DeleteSubmittedStatement(database);
    this.deleteAllStatement = new DeleteAllStatement(database);
  }

  @Override
  public Object insertIgnore(final BioEntity entity, final Continuation<? super Long> $completion) {
    // The true flag makes Room run the callable on its transaction dispatcher. The body still
    // opens and ends its own transaction around the single insert.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If anything fails between begin and setTransactionSuccessful, endTransaction in the
        // finally block rolls the insert back.
        database.beginTransaction();
        try {
          // insertAndReturnId returns the new row id. Android reports -1 when OR IGNORE skipped
          // the row, so callers can tell a conflict from a successful insert.
          long _result = insertIgnoreAdapter.insertAndReturnId(entity);
          // Without this mark, endTransaction would roll back and the row would not be kept.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final BioEntity entity, final Continuation<? super Unit> $completion) {
    // Returns Unit, so unlike insertIgnore the caller never learns the row id of the written or
    // replaced row.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // A conflicting row is replaced, not kept, so fields of the existing row that the entity
          // leaves at defaults are overwritten too.
          insertOrReplaceAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEntity(final BioEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Only the entity's localId is bound (see DeleteAdapter), so its other fields may be
          // stale. An entity whose localId matches no row deletes nothing and raises no error.
          deleteAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites ten columns of the rows with this id, but only where the stored updateTime is at
  // most the new one. Example: stored 100 and updateTime 120 gives 100 <= 120, so the row updates;
  // updateTime 90 leaves it untouched, and an equal value still updates. Nothing reports whether a
  // row matched.
  @Override
  public Object updateAll(final String id, final int type, final int chapter, final long updateTime,
      final long publishTime, final String title, final String content, final String medias,
      final int privacy, final int status, final boolean isSubmit,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement comes from a pool shared by the whole DAO and must be handed back with
        // release, which the finally block does even on failure.
        final SupportSQLiteStatement _stmt = updateIfNotNewerStatement.acquire();
        int _argIndex = 1;
        // Bind order follows the placeholders in UpdateIfNotNewerStatement, not this method's
        // parameter order. That is why id, the first parameter, is bound eleventh.
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chapter);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, publishTime);
        _argIndex = 5;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, title);
        }
        _argIndex = 6;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 7;
        // medias arrives as an already-serialized string, so no converter runs here and a null
        // value becomes SQL NULL.
        if (medias == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, medias);
        }
        _argIndex = 8;
        _stmt.bindLong(_argIndex, privacy);
        _argIndex = 9;
        // In the query isSubmit is the ninth placeholder and status the tenth, the reverse of
        // their order in the method signature.
        final int _tmp = isSubmit ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 10;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 11;
        // A null id binds NULL, and id = NULL is never true in SQL, so nothing is updated.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex = 12;
        // updateTime is bound a second time as the guard in WHERE updateTime <= ?, so the same
        // value is both the new timestamp and the limit.
        _stmt.bindLong(_argIndex, updateTime);
        // Binding happens before the transaction opens, so only the execution itself sits inside
        // it.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Release comes after endTransaction so the statement returns to the pool only once the
          // database has finished with it.
          updateIfNotNewerStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // The values handed to the callable follow the placeholder order of UpdateContentStatement:
  // content, updateTime, isSubmit, then id.
  @Override
  public Object updateContent(final String id, final String content, final long updateTime,
      final boolean isSubmit, final Continuation $completion) {
    // The callable receives content, updateTime, isSubmit and id in that order, which differs
    // from this method's parameter order.
    return CoroutinesRoom.execute(database, true, new UpdateContentCallable(this, content, updateTime, isSubmit, id),
        $completion);
  }

  // This order matches the placeholders of UpdateTitleStatement: title, updateTime, isSubmit, then
  // id.
  @Override
  public Object updateTitle(final String id, final String title, final long updateTime,
      final boolean isSubmit, final Continuation $completion) {
    // The callable receives title, updateTime, isSubmit and id in that order.
    return CoroutinesRoom.execute(database, true, new UpdateTitleCallable(this, title, updateTime, isSubmit, id),
        $completion);
  }

  // Changes only isSubmit and leaves updateTime alone, so a later updateAll guard compares against
  // the old timestamp.
  @Override
  public Object updateSubmitStatus(final String id, final boolean isSubmit,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateSubmitStatement.acquire();
        int _argIndex = 1;
        // true is stored as 1 and false as 0, matching how the insert adapters store the flag.
        final int _tmp = isSubmit ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null id binds NULL, which matches no row, so the call completes without changing
        // anything.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateSubmitStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Marks the rows with this id as deleted or restored and stamps updateTime, but keeps them in
  // the table. getByDeleteStatus then filters on this flag.
  @Override
  public Object updateDeleteStatus(final String id, final long updateTime,
      final boolean isDeleted, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateDeletedStatement.acquire();
        int _argIndex = 1;
        // updateTime goes first and the flag second, following the SET order of
        // UpdateDeletedStatement.
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        final int _tmp = isDeleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateDeletedStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every row whose id equals the argument. Rows whose id is NULL can't be reached this
  // way, because a NULL argument makes id = NULL, which is never true.
  @Override
  public Object deleteById(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the whole table in one statement and one transaction. There is nothing to bind, so the
  // pooled statement runs as acquired.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the first row whose id matches, or null when none does. Arguments are bound before the
  // callable is queued, and the query is released only after the cursor is read.
  @Override
  public Object getById(final String id, final Continuation<? super BioEntity> $completion) {
    final String _sql = "SELECT * FROM BioEntity WHERE id = ?";
    // The 1 is the number of arguments the pooled query must hold; it matches the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag below runs the read without a transaction. The signal lets cancelling the
    // coroutine reach the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BioEntity>() {
      @Override
      public BioEntity call() throws Exception {
        // false asks DBUtil not to copy the cursor into memory first, so rows are read straight
        // from the database while the callable runs.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up once by name before any row is read. A missing column
          // throws at once instead of yielding a wrong value.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfIsSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmit");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final BioEntity _result;
          // Only the first row is mapped. If several rows share the id, the rest are ignored, and
          // which one comes first depends on SQLite's scan order.
          if(_cursor.moveToFirst()) {
            final long _tmpLocalId;
            // localId is read without a null check because it is held in a long; a NULL there
            // would come back as 0.
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpChapter;
            _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
            final int _tmpPrivacy;
            _tmpPrivacy = _cursor.getInt(_cursorIndexOfPrivacy);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmp;
            // A NULL medias column is passed to toMediaList as null, and the converter decides
            // what list that becomes.
            if (_cursor.isNull(_cursorIndexOfMedias)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMedias);
            }
            final ArrayList<MediaId> _tmpMedias;
            _tmpMedias = __mediaIdEntityTypeConverters.toMediaList(_tmp);
            final boolean _tmpIsSubmit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmit);
            // Any nonzero integer counts as true, so 1 and 2 both give true and only 0 gives
            // false.
            _tmpIsSubmit = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            // Constructor arguments follow the same column order as the insert adapters' column
            // list.
            _result = new BioEntity(_tmpLocalId,_tmpId,_tmpType,_tmpChapter,_tmpPrivacy,_tmpStatus,_tmpCreateTime,_tmpUpdateTime,_tmpPublishTime,_tmpTitle,_tmpContent,_tmpMedias,_tmpIsSubmit,_tmpIsDeleted);
          } else {
            // No matching row gives null rather than an exception, so callers must handle a null
            // result.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool even when mapping throws. The
          // bound query can't be reused after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the first row whose type is 9, or null when there is none.
  @Override
  public Object getSpecialType(final Continuation<? super BioEntity> $completion) {
    // The type value 9 is written into the SQL itself, so the query binds no arguments and is
    // acquired with a count of 0.
    final String _sql = "SELECT * FROM BioEntity WHERE type = 9";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BioEntity>() {
      @Override
      public BioEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfIsSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmit");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final BioEntity _result;
          // As in getById, only the first matching row is mapped, so further type 9 rows are never
          // returned here.
          if(_cursor.moveToFirst()) {
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpChapter;
            _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
            final int _tmpPrivacy;
            _tmpPrivacy = _cursor.getInt(_cursorIndexOfPrivacy);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMedias)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMedias);
            }
            final ArrayList<MediaId> _tmpMedias;
            _tmpMedias = __mediaIdEntityTypeConverters.toMediaList(_tmp);
            final boolean _tmpIsSubmit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmit);
            _tmpIsSubmit = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            _result = new BioEntity(_tmpLocalId,_tmpId,_tmpType,_tmpChapter,_tmpPrivacy,_tmpStatus,_tmpCreateTime,_tmpUpdateTime,_tmpPublishTime,_tmpTitle,_tmpContent,_tmpMedias,_tmpIsSubmit,_tmpIsDeleted);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists the rows whose isDeleted flag equals the argument, leaving out every type 9 row whatever
  // its flag.
  @Override
  public Object getByDeleteStatus(final boolean isDeleted,
      final Continuation<? super List<BioEntity>> $completion) {
    // Because type 9 rows are excluded, such a row can only be read through getSpecialType,
    // getById or getAll.
    final String _sql = "SELECT * FROM BioEntity WHERE type != 9 AND isDeleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 or 0 to match how inserts and updateDeleteStatus store it. Example:
    // false matches rows stored with 0.
    final int _tmp = isDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BioEntity>>() {
      @Override
      public List<BioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfIsSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmit");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          // The list is sized from the cursor's row count up front; an empty result gives an empty
          // list, never null.
          final List<BioEntity> _result = new ArrayList<BioEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once, in
          // SQLite's scan order, since the query has no ORDER BY.
          while(_cursor.moveToNext()) {
            final BioEntity _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpChapter;
            _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
            final int _tmpPrivacy;
            _tmpPrivacy = _cursor.getInt(_cursorIndexOfPrivacy);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMedias)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMedias);
            }
            final ArrayList<MediaId> _tmpMedias;
            _tmpMedias = __mediaIdEntityTypeConverters.toMediaList(_tmp_1);
            final boolean _tmpIsSubmit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubmit);
            _tmpIsSubmit = _tmp_2 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            _item = new BioEntity(_tmpLocalId,_tmpId,_tmpType,_tmpChapter,_tmpPrivacy,_tmpStatus,_tmpCreateTime,_tmpUpdateTime,_tmpPublishTime,_tmpTitle,_tmpContent,_tmpMedias,_tmpIsSubmit,_tmpIsDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every row, including deleted ones and type 9 ones, with no ordering.
  @Override
  public Object getAll(final Continuation<? super List<BioEntity>> $completion) {
    final String _sql = "SELECT * FROM BioEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BioEntity>>() {
      @Override
      public List<BioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "medias");
          final int _cursorIndexOfIsSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmit");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          // An empty table gives an empty list sized 0, never null.
          final List<BioEntity> _result = new ArrayList<BioEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BioEntity _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpChapter;
            _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
            final int _tmpPrivacy;
            _tmpPrivacy = _cursor.getInt(_cursorIndexOfPrivacy);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final long _tmpPublishTime;
            _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMedias)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMedias);
            }
            final ArrayList<MediaId> _tmpMedias;
            _tmpMedias = __mediaIdEntityTypeConverters.toMediaList(_tmp);
            final boolean _tmpIsSubmit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSubmit);
            _tmpIsSubmit = _tmp_1 != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            _item = new BioEntity(_tmpLocalId,_tmpId,_tmpType,_tmpChapter,_tmpPrivacy,_tmpStatus,_tmpCreateTime,_tmpUpdateTime,_tmpPublishTime,_tmpTitle,_tmpContent,_tmpMedias,_tmpIsSubmit,_tmpIsDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing happen in finally, so an exception while mapping a row still
          // frees both.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
