/*
 * Deletes one BioEntity row chosen by its localId. bind supplies only the entity's localId, so no
 * other field of the passed entity affects which row goes.
 */
package app.aux;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import tech.zenreren.life.db.entity.BioEntity;

/**
 * Auxiliary EntityDeletionOrUpdateAdapter<BioEntity> DAO implementation for EntityDeletionOrUpdateAdapter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<BioEntity> {
  public DeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `BioEntity` WHERE `localId` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, BioEntity entity) {
    // Example: an entity with localId 12 runs DELETE FROM BioEntity WHERE localId = 12.
    statement.bindLong(1, entity.getLocalId());
  }
}
