/*
 * Seeds the journal table with one row per calendar day, from today back to the journal start
 * date, each dated as yyyy-MM-dd. Rows go through JournalDao in at most two inserts, and any
 * exception makes the work fail.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import common.Clock
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.joda.time.LocalDate
import tech.zenreren.life.db.dao.JournalDao
import tech.zenreren.life.db.entity.JournalEntity

@HiltWorker
class InitJournalWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val journalDao: JournalDao
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork() = try {
        val days = Clock.daysSince(Clock.journalStartDate)
        val list = mutableListOf<JournalEntity>()
        // The range is inclusive, so days = 100 gives 101 dates, from today back to 100 days ago;
        // the first 91 are inserted at i == 90 and the other 10 by the final insert.
        for (i in 0..days) {
            list.add(JournalEntity(LocalDate().minusDays(i).toString("yyyy-MM-dd")))
            // write the first batch once 91 days are collected
            if (i == 90) {
                journalDao.insertAll(list)
                list.clear()
            }
        }
        journalDao.insertAll(list)
        Result.success()
    } catch (e: Exception) {
        e.printStackTrace()
        Result.failure()
    }
}
