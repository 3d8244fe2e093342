/*
 * Stores media rows, addressed either by the string id or by the auto-assigned localId. Creation
 * inserts and then reads the row back by its new localId within one transaction. The time-guarded
 * updateArticle only writes newer data and marks the row submitted.
 */
package tech.zenreren.life.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import tech.zenreren.life.db.entity.MediaEntity

@Dao
interface MediaDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: MediaEntity): Long

    @Transaction
    suspend fun createAndGetNewMedia(
        entity: MediaEntity
    ): MediaEntity? {
        // With IGNORE, a conflicting insert returns -1 instead of a row id.
        val localId = insert(entity)
        // An ignored insert makes this look up localId "-1" rather than the conflicting row, so
        // the existing row is not what comes back.
        return getByLocalId(localId.toString())
    }

    /**
     * REPLACE removes any conflicting row before inserting, unlike insert, which keeps the old
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReplace(entity: MediaEntity)

    @Query("SELECT * FROM MediaEntity WHERE id = :id")
    suspend fun getById(id: String): MediaEntity?

    @Query("SELECT EXISTS(SELECT 1 FROM MediaEntity WHERE id = :id LIMIT 1)")
    suspend fun existsById(id: String): Boolean

    /**
     * Null when no row has this id.
     */
    @Query("SELECT localId FROM MediaEntity WHERE id = :id")
    suspend fun getLocalIdById(id: String): Long?

    @Query("SELECT * FROM MediaEntity WHERE localId = :localId")
    suspend fun getByLocalId(localId: String): MediaEntity?

    @Query("SELECT * FROM MediaEntity")
    suspend fun getAll(): List<MediaEntity>

    @Query("UPDATE MediaEntity SET intro = :intro, updateTime = :updateTime, isSubmit = :isSubmit WHERE id = :id")
    suspend fun updateIntro(id: String, intro: String, updateTime: Long, isSubmit: Boolean)

    @Query("UPDATE MediaEntity SET expire = :expire, updateTime = :updateTime, isSubmit = :isSubmit WHERE id = :id")
    suspend fun updateExpire(id: String, expire: Int, updateTime: Long, isSubmit: Boolean)

    /**
     * The row is written only if the incoming updateTime is strictly newer, and it is then always
     * marked submitted regardless of the caller.
     */
    @Query("UPDATE MediaEntity SET intro = :intro, expire = :expire, updateTime = :updateTime, createTime = :createTime, articleId = :articleId, isSubmit = 1 WHERE id = :id AND updateTime < :updateTime")
    suspend fun updateArticle(id: String, intro: String, expire: Int, updateTime: Long, createTime: Long, articleId: String)

    @Query("DELETE FROM MediaEntity WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("UPDATE MediaEntity SET isSubmit = :isSubmit WHERE id = :id")
    suspend fun updateSubmitStatus(id: String, isSubmit: Boolean)

    @Query("DELETE FROM MediaEntity")
    suspend fun deleteAll()
}
