/*
 * Writes a new title through a pooled statement from updateTitleStatement, binding title, update
 * time, isSubmit as 1 or 0 and id by position before executing it inside a transaction. Changing
 * the SQL's parameter order means changing these bind indexes with it. Commit is marked only after
 * executeUpdateDelete returns; the finally block always ends the transaction and then returns the
 * statement, even when the update throws.
 */
package app.aux;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Body of BioDaoImpl.updateTitle. A local edit passes isSubmit false, so the bio waits for the submit
 * workers.
 */
public final class UpdateTitleCallable implements Callable<Unit> {
  private final BioDaoImpl dao;

  private final String title;

  private final long updateTime;

  private final boolean isSubmit;

  private final String id;

  public UpdateTitleCallable(BioDaoImpl dao, String title, long updateTime, boolean isSubmit, String id) {
    this.dao = dao;
    this.title = title;
    this.updateTime = updateTime;
    this.isSubmit = isSubmit;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.updateTitleStatement.acquire();
    _stmt.bindString(1, title);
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
      dao.updateTitleStatement.release(_stmt);
    }
  }
}
