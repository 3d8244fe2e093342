/*
 * Holds one pooled statement that overwrites id and nine other columns of the row chosen by
 * localId. It takes twelve arguments in the order of its placeholders.
 */
package app.aux;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Auxiliary SQLiteStatement DAO implementation for shared SQLiteStatement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateByLocalIdStatement extends SharedSQLiteStatement {
  public UpdateByLocalIdStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Example: with isSubmit 0, stored updateTime 50 and a last argument of 50, the row is left
    // alone. With a last argument of 60, or with isSubmit 1, it is rewritten.
    final String _query = "UPDATE BioEntity SET id = ?, type = ?, chapter = ?, updateTime = ?, publishTime = ?, title = ?, content = ?, medias = ?, privacy = ?, status = ? WHERE localId = ? AND ( isSubmit == 1 OR updateTime != ? )";
    return _query;
  }
}
