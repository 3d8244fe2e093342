/*
 * Holds one pooled statement that sets updateTime and isDeleted on the rows matching an id, so a
 * row is flagged rather than removed. updateDeleteStatus binds updateTime, the flag, then the id.
 */
package app.aux;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Auxiliary SQLiteStatement DAO implementation for shared SQLiteStatement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateDeletedStatement extends SharedSQLiteStatement {
  public UpdateDeletedStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE BioEntity SET updateTime = ?, isDeleted = ? WHERE id = ?";
    return _query;
  }
}
