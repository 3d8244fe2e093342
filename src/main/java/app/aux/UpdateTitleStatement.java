/*
 * Holds one pooled statement that sets title, updateTime and isSubmit on the rows whose id equals
 * the fourth argument, leaving content and every other column as they were.
 */
package app.aux;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Auxiliary SQLiteStatement DAO implementation for shared SQLiteStatement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateTitleStatement extends SharedSQLiteStatement {
  public UpdateTitleStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE BioEntity SET title = ?, updateTime = ?, isSubmit = ? WHERE id = ?";
    return _query;
  }
}
