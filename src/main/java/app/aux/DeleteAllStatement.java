/*
 * Holds one pooled statement that removes every row of the BioEntity table. It has no
 * placeholders, so callers acquire, execute and release it without binding.
 */
package app.aux;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Auxiliary SQLiteStatement DAO implementation for shared SQLiteStatement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM BioEntity";
    return _query;
  }
}
