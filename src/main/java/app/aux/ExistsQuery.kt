/*
 * Runs the prepared Room query and returns true only when a first row exists and its first column
 * is nonzero, closing the cursor and releasing the statement whether the read succeeds or throws.
 */
package app.aux

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable
import tech.zenreren.life.db.dao.MediaDaoImpl

/**
 * Reads the single 0/1 value of MediaDaoImpl.existsById's EXISTS query.
 */
class ExistsQuery(private val dao: MediaDaoImpl, private val _statement: RoomSQLiteQuery) : Callable<Boolean> {
  public override fun call(): Boolean {
    val _cursor: Cursor = query(dao.__db, _statement, false, null)
    try {
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
