/*
 * Declares the Room database holding the journal, media and bio tables at schema version 11, and
 * exposes one DAO per table through abstract accessors that Room implements.
 */
package tech.zenreren.life.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.aux.BioDao
import tech.zenreren.life.db.dao.JournalDao
import tech.zenreren.life.db.dao.MediaDao
import tech.zenreren.life.db.entity.BioEntity
import tech.zenreren.life.db.entity.JournalEntity
import tech.zenreren.life.db.entity.MediaEntity

@Database(
    entities = [JournalEntity::class, MediaEntity::class, BioEntity::class], version = 11, exportSchema = true
)
abstract class AppDataBase : RoomDatabase() {
    abstract fun journalDao(): JournalDao
    abstract fun mediaDao(): MediaDao
    abstract fun bioDao(): BioDao
}
