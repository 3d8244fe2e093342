/*
 * Clears the journal for one date by sending an empty text and an empty list to the server, then
 * records the sync on the local copy. A journal must already exist locally for that date or the
 * work fails. A server refusal or any exception also ends in failure, with no retry.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.remote.request.JournalRequestBody
import tech.zenreren.life.repository.JournalRepository

@HiltWorker
class DelJournalWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val journalRepository: JournalRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return try {
            val date = inputData.getString("date") ?: return Result.failure()
            val journal = journalRepository.getFromDate(date) ?: return Result.failure()

            val resp = journalRepository.updateNet(
                CacheUtil.user.uid,
                date,
                JournalRequestBody("", listOf())
            )

            if(!resp.isSuccess) {
                Result.failure()
            } else {
                // Only the submit flag and the server's update time change, so the local content
                // stays as it was while its timestamp matches the server's.
                journal.isSubmit = true
                journal.updateTime = resp.data.updateTime//receive from server
                journalRepository.updateLocal(journal)
                Result.success()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return Result.failure()
        }
    }
}
