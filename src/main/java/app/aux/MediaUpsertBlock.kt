/*
 * Reads back the inserted row by turning the Long id from insert into its decimal string, the form
 * getByLocalId takes, so id 42 is looked up as "42".
 */
package app.aux

import tech.zenreren.life.db.dao.MediaDaoImpl
import tech.zenreren.life.db.entity.MediaEntity

/**
 * The body of MediaDao.createAndGetNewMedia, run by MediaDaoImpl inside one transaction: insert,
 * then read the row back by the localId the insert returned.
 */
class MediaUpsertBlock(private val dao: MediaDaoImpl, private val entity: MediaEntity) : suspend () -> MediaEntity? {
  override suspend fun invoke(): MediaEntity? {
    val localId = dao.insert(entity)
    return dao.getByLocalId(localId.toString())
  }
}
