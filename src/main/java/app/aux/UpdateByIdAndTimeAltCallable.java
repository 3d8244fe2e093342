package app.aux;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Body of BioDaoImpl.updateTitle. It is a local edit, so isSubmit is bound as 0 and the bio waits
 * for the submit workers.
 */
public final class UpdateByIdAndTimeAltCallable implements Callable<Unit> {
  private final BioDaoImpl dao;

  private final String title;

  private final long updateTime;

  private final String id;

  public UpdateByIdAndTimeAltCallable(BioDaoImpl dao, String title, long updateTime, String id) {
    this.dao = dao;
    this.title = title;
    this.updateTime = updateTime;
    this.id = id;
  }

  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.updateTitleStatement.acquire();
    _stmt.bindString(1, title);
    _stmt.bindLong(2, updateTime);
    _stmt.bindLong(3, 0);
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
