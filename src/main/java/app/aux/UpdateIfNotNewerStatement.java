/*
 * Holds one pooled statement that rewrites ten columns of the rows with a given id, but only where
 * the stored updateTime is at most the twelfth argument.
 */
package app.aux;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Auxiliary SQLiteStatement DAO implementation for shared SQLiteStatement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateIfNotNewerStatement extends SharedSQLiteStatement {
  public UpdateIfNotNewerStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Example: with stored updateTime 100, a last argument of 120 updates the row and 90 changes
    // nothing.
    final String _query = "UPDATE BioEntity SET type = ?, chapter = ?, updateTime = ?, publishTime = ?, title = ?, content = ?, medias = ?, privacy = ?, isSubmit = ?, status = ? WHERE id = ? AND updateTime <= ?";
    return _query;
  }
}
