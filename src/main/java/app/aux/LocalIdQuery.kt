/*
 * Runs the prepared Room query and returns column 0 of the first row as a Long, giving null both
 * when no row comes back and when that column is SQL NULL, with the cursor closed and the
 * statement released in finally.
 */
package app.aux

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable
import tech.zenreren.life.db.dao.MediaDaoImpl

/**
 * Reads the localId column of MediaDaoImpl.getLocalIdById: null when no row matches.
 */
class LocalIdQuery(private val dao: MediaDaoImpl, private val _statement: RoomSQLiteQuery) : Callable<Long?> {
  public override fun call(): Long? {
    val _cursor: Cursor = query(dao.__db, _statement, false, null)
    try {
      return if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getLong(0) else null
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
