/*
 * Reads and writes journal rows keyed by their date string through Room. Several updates apply
 * only when the incoming updateTime is newer than the stored one, so stale edits are dropped.
 * Media removal reads the row, edits its list in memory and writes it back inside one transaction.
 */
package tech.zenreren.life.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import tech.zenreren.life.db.entity.JournalEntity

@Dao
interface JournalDao {
    /**
     * IGNORE leaves an existing conflicting row untouched and silently drops the new one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(journal: JournalEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(journals: List<JournalEntity>)

    @Update
    suspend fun update(journal: JournalEntity): Int

    /**
     * Only overwrites when the incoming time is strictly newer: with a stored 100, an incoming 100
     * changes nothing, while 101 writes.
     */
    @Query("UPDATE JournalEntity SET id = :id, content = :content, medias = :medias, updateTime = :updateTime, isSubmit = :isSubmit WHERE date = :date AND updateTime < :updateTime")
    suspend fun updateFields(
        id: String,
        updateTime: Long, 
        content: String,
        medias: String, 
        date: String,
        isSubmit: Boolean
    )

    @Transaction
    suspend fun deleteMedia(date: String, mediaId: String) {
        // If there is no journal for the date, or no media with that id, nothing is written; only
        // the first matching media is removed.
        getByDate(date)?.let { journal ->
            val index = journal.medias.indexOfFirst { it.id == mediaId }
            if (index != -1) {
                journal.medias.removeAt(index)
                update(journal)
            }
        }
    }

    @Query("UPDATE JournalEntity SET content = :content, updateTime = :updateTime, isSubmit = :isSubmit WHERE date = :date AND updateTime < :updateTime")
    suspend fun updateContent(date: String, content: String, updateTime: Long, isSubmit: Boolean)

    /**
     * Unlike updateContent, this has no updateTime guard and writes whatever time it is given.
     */
    @Query("UPDATE JournalEntity SET medias = :medias, updateTime = :updateTime, isSubmit = :isSubmit WHERE date = :date")
    suspend fun updateMedias(date: String, medias: String, updateTime: Long, isSubmit: Boolean)

    @Query("SELECT * FROM JournalEntity WHERE date = :date")
    suspend fun getByDate(date: String): JournalEntity?

    @Query("UPDATE JournalEntity SET content = '', medias = '[]', updateTime = :updateTime, isSubmit = :isSubmit WHERE date = :date")
    suspend fun clearContent(date: String, updateTime: Long, isSubmit: Boolean)

    /**
     * BETWEEN includes both ends and compares the date strings as text.
     */
    @Query("SELECT * FROM JournalEntity WHERE date BETWEEN :from AND :to ORDER BY date DESC")
    suspend fun getByDateRange(from: String, to: String): List<JournalEntity>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT date FROM JournalEntity ORDER BY date DESC LIMIT 1")
    suspend fun getLatestDate(): String?

    @Query("SELECT * FROM JournalEntity WHERE content != '' ORDER BY date ASC")
    suspend fun getAllWithContent(): List<JournalEntity>

    @Query("SELECT * FROM JournalEntity WHERE isSubmit = :isSubmit")
    suspend fun getBySubmitStatus(isSubmit: Boolean): List<JournalEntity>

    @Query("DELETE FROM JournalEntity")
    suspend fun deleteAll()
}
