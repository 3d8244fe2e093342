/*
 * Borrows the DAO's pooled update statement, binds content, update time, the submit flag as 1 or
 * 0, and the id in that order, and runs it in one transaction. The bind order must match the
 * parameter order of the SQL behind updateContentStatement, or values land in the wrong columns.
 * The transaction ends before the statement goes back to the pool, and both happen in finally, so
 * a failed update neither commits nor keeps the statement.
 */
package app.aux;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Body of BioDaoImpl.updateContent. A local edit passes isSubmit false, so the bio waits for the submit
 * workers.
 */
public final class UpdateContentCallable implements Callable<Unit> {
  private final BioDaoImpl dao;

  private final String content;

  private final long updateTime;

  private final boolean isSubmit;

  private final String id;

  public UpdateContentCallable(BioDaoImpl dao, String content, long updateTime, boolean isSubmit, String id) {
    this.dao = dao;
    this.content = content;
    this.updateTime = updateTime;
    this.isSubmit = isSubmit;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.updateContentStatement.acquire();
    _stmt.bindString(1, content);
    _stmt.bindLong(2, updateTime);
    _stmt.bindLong(3, isSubmit ? 1 : 0);
    _stmt.bindString(4, id);
    dao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
      dao.updateContentStatement.release(_stmt);
    }
  }
}
