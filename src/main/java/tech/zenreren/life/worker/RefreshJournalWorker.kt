/*
 * Pulls the current user's journal entries, from the journal start date through today, via
 * JournalRepository's network fetch. It then merges each returned entry into local storage one at
 * a time. A failed response or any exception gives Result.failure, and entries merged before an
 * exception stay merged.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import tech.zenreren.life.util.CacheUtil
import common.Clock
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.joda.time.LocalDate
import tech.zenreren.life.repository.JournalRepository

@HiltWorker
class RefreshJournalWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: JournalRepository,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            val uid = CacheUtil.user.uid
            // Both bounds use the same yyyy-MM-dd pattern as the rows that InitJournalWorker
            // creates.
            val startTime = Clock.journalStartDate.toString("yyyy-MM-dd")
            val endTime = LocalDate().toString("yyyy-MM-dd")
            val response = repository.fetchNet(uid, startTime, endTime)
            if (!response.isSuccess) return Result.failure()
            for (journalResponse in response.data) {
                repository.updateLocalByNet(journalResponse)
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
