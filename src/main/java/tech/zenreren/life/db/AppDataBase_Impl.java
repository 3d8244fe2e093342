/*
 * Backs AppDataBase for Room. createOpenHelper wires a RoomOpenHelper delegate that creates, drops
 * and opens the three entity tables at schema version 11, and createInvalidationTracker lists the
 * same tables so observers of a query hear of writes to them. clearAllTables empties all three in
 * one transaction, and each dao method builds its DAO once and returns that instance. Table names,
 * columns, version and identity hash here must match the entity classes, since Room checks the
 * stored hash when the database opens.
 */
package tech.zenreren.life.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.aux.BioDao;
import app.aux.BioDaoImpl;
import tech.zenreren.life.db.dao.JournalDao;
import tech.zenreren.life.db.dao.JournalDaoImpl;
import tech.zenreren.life.db.dao.MediaDao;
import tech.zenreren.life.db.dao.MediaDaoImpl;

/**
 * Room loads this class by name (AppDataBase + "_Impl") when the database is built. It creates the
 * three tables of version 11 and hands out one DAO instance of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile, so a DAO assigned under the lock is seen fully built by threads that read it on the
  // unlocked fast path.
  private volatile JournalDao _journalDao;

  private volatile MediaDao _mediaDao;

  private volatile BioDao _bioDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 11 is compared with the version stored in the file; a mismatch runs the configured
    // migrations, or a drop and recreate when destructive fallback is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // date is the primary key, so the journal holds at most one row per day.
        db.execSQL("CREATE TABLE IF NOT EXISTS `JournalEntity` (`date` TEXT NOT NULL, `id` TEXT NOT NULL, `content` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `medias` TEXT NOT NULL, `isSubmit` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // localId is the autoincrement key, separate from the text id; articleId and intro are the
        // only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MediaEntity` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, `bindType` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `articleId` TEXT, `intro` TEXT, `url` TEXT NOT NULL, `isSubmit` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BioEntity` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `privacy` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `medias` TEXT NOT NULL, `isSubmit` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash that later opens compare against the one passed to
        // RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1c0d7a2b9e4c3d8a6f1e0b7c2d9a4e')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the entity tables, leaving room_master_table, then reports the destructive
        // migration to each builder callback.
        db.execSQL("DROP TABLE IF EXISTS `JournalEntity`");
        db.execSQL("DROP TABLE IF EXISTS `MediaEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BioEntity`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database and invalidation tracker are set up before callbacks see onOpen, so
        // callback code runs against a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "5f1c0d7a2b9e4c3d8a6f1e0b7c2d9a4e", "0b6e3f5a9c1d7e2f4a8b0c6d3e9f1a5b");
    // The helper factory from the builder opens the named file lazily, on the first readable or
    // writable access.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "JournalEntity","MediaEntity","BioEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so the tables empty together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `JournalEntity`");
      _db.execSQL("DELETE FROM `MediaEntity`");
      _db.execSQL("DELETE FROM `BioEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies WAL pages into the main file. VACUUM, which SQLite refuses inside a
      // transaction, runs only when no outer transaction is still open, and it returns the freed
      // space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public JournalDao journalDao() {
    // The second null check inside the lock stops two threads that both missed the fast path from
    // each building a JournalDaoImpl.
    if (_journalDao != null) {
      return _journalDao;
    } else {
      synchronized(this) {
        if(_journalDao == null) {
          _journalDao = new JournalDaoImpl(this);
        }
        return _journalDao;
      }
    }
  }

  @Override
  public MediaDao mediaDao() {
    // Same once-only construction for MediaDaoImpl.
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDaoImpl(this);
        }
        return _mediaDao;
      }
    }
  }

  @Override
  public BioDao bioDao() {
    if (_bioDao != null) {
      return _bioDao;
    } else {
      synchronized(this) {
        if(_bioDao == null) {
          _bioDao = new BioDaoImpl(this);
        }
        return _bioDao;
      }
    }
  }
}
