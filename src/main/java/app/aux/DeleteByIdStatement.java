/*
 * Holds one pooled statement that deletes the BioEntity rows whose id equals its single argument.
 * Binding NULL matches no row, because id = NULL is never true in SQL.
 */
package app.aux;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Auxiliary SQLiteStatement DAO implementation for shared SQLiteStatement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteByIdStatement extends SharedSQLiteStatement {
  public DeleteByIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM BioEntity WHERE id = ?";
    return _query;
  }
}
