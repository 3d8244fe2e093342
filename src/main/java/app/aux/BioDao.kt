/*
 * Room DAO for the BioEntity table: suspend queries that read rows by id, by the type value 9 or
 * by deletion flag, plus updates, inserts and deletes. Single-field updates for title, content and
 * deletion set updateTime (and isSubmit, except the deletion one) alongside the value. updateAll
 * writes a whole row, but only when the incoming timestamp is not older than the stored one.
 */
package app.aux

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import tech.zenreren.life.db.entity.BioEntity

@Dao
interface BioDao {

    @Query("DELETE FROM BioEntity")
    suspend fun deleteAll()

    @Query("UPDATE BioEntity SET  isSubmit = :isSubmit WHERE id = :id")
    suspend fun updateSubmitStatus(id: String, isSubmit: Boolean)

    @Query("UPDATE BioEntity SET title = :title, updateTime = :updateTime, isSubmit = :isSubmit WHERE id = :id")
    suspend fun updateTitle(id: String, title: String, updateTime: Long, isSubmit: Boolean)

    @Query("UPDATE BioEntity SET content = :content, updateTime = :updateTime, isSubmit = :isSubmit WHERE id = :id")
    suspend fun updateContent(id: String, content: String, updateTime: Long, isSubmit: Boolean)

    /**
     * Because of updateTime <= :updateTime, an older write matches no row and is dropped without
     * error, while an equal timestamp still overwrites; e.g. stored 200 and incoming 150 leave the
     * row unchanged.
     */
    @Query("UPDATE BioEntity SET type = :type, chapter = :chapter, updateTime = :updateTime, publishTime = :publishTime, title = :title, content = :content, medias = :medias, privacy = :privacy, isSubmit = :isSubmit, status = :status WHERE id = :id AND updateTime <= :updateTime")
    suspend fun updateAll(id: String, type: Int, chapter: Int, updateTime: Long, publishTime: Long, title: String, content: String, medias: String, privacy: Int, status: Int, isSubmit: Boolean)

    /**
     * Soft delete that sets the flag and timestamp but keeps the row; deleteById removes it
     * outright.
     */
    @Query("UPDATE BioEntity SET updateTime = :updateTime, isDeleted = :isDeleted WHERE id = :id")
    suspend fun updateDeleteStatus(id: String, updateTime: Long, isDeleted: Boolean)

    @Query("SELECT * FROM BioEntity WHERE id = :id")
    suspend fun getById(id: String): BioEntity?

    @Query("SELECT * FROM BioEntity WHERE type = 9")
    suspend fun getSpecialType(): BioEntity?

    @Query("SELECT * FROM BioEntity")
    suspend fun getAll(): List<BioEntity>

    /**
     * Leaves out the type 9 row, which getSpecialType returns on its own.
     */
    @Query("SELECT * FROM BioEntity WHERE type != 9 AND isDeleted = :isDeleted")
    suspend fun getByDeleteStatus(isDeleted: Boolean): List<BioEntity>

    @Query("DELETE FROM BioEntity WHERE id = :id")
    suspend fun deleteById(id: String)

    @Delete
    suspend fun deleteEntity(entity: BioEntity)

    /**
     * Returns the new rowid, or -1 when a row with the same key exists and the insert is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnore(entity: BioEntity): Long

    /**
     * REPLACE deletes any conflicting row and inserts the given entity in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: BioEntity)
}
