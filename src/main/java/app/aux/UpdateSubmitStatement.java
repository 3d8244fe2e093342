/*
 * Holds one pooled statement that sets only the isSubmit column on the rows matching an id.
 * updateSubmitStatus binds the flag as 1 or 0, then the id.
 */
package app.aux;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Auxiliary SQLiteStatement DAO implementation for shared SQLiteStatement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateSubmitStatement extends SharedSQLiteStatement {
  public UpdateSubmitStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE BioEntity SET  isSubmit = ? WHERE id = ?";
    return _query;
  }
}
