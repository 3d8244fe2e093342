/*
 * Holds one pooled statement that deletes every BioEntity row whose isSubmit column compares equal
 * to true, with no arguments to bind.
 */
package app.aux;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Auxiliary SQLiteStatement DAO implementation for shared SQLiteStatement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteSubmittedStatement extends SharedSQLiteStatement {
  public DeleteSubmittedStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM BioEntity WHERE isSubmit = true";
    return _query;
  }
}
