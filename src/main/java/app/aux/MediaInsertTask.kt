/*
 * Inserts the entity through the DAO's insert adapter inside a transaction that is marked
 * successful only after the insert returns, so an exception ends it without a commit, and
 * endTransaction runs on every path.
 */
package app.aux

import java.util.concurrent.Callable
import tech.zenreren.life.db.dao.MediaDaoImpl
import tech.zenreren.life.db.entity.MediaEntity

/**
 * Runs MediaDaoImpl.insert: the OR IGNORE insert in its own transaction. Returns the new localId,
 * or -1 when the row was skipped.
 */
class MediaInsertTask(private val dao: MediaDaoImpl, private val entity: MediaEntity) : Callable<Long> {
  public override fun call(): Long {
    dao.__db.beginTransaction()
    try {
      val _result: Long = dao.__insertAdapterOfMediaEntity.insertAndReturnId(entity)
      dao.__db.setTransactionSuccessful()
      return _result
    } finally {
      dao.__db.endTransaction()
    }
  }
}
