/*
 * Uploads the locally stored journal for the date given in input data, then saves the server's id
 * and update time back into the local copy and marks it submitted. Before sending, it looks up
 * each media id that contains a hyphen by its local id and swaps in the stored record's id. The
 * request body is built only after those swaps. A missing date or journal, a still-hyphenated
 * stored media id, an empty new journal, a failed response or any exception returns retry, so
 * WorkManager reschedules the work.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import tech.zenreren.life.util.CacheUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.remote.request.JournalRequestBody
import tech.zenreren.life.repository.JournalRepository
import tech.zenreren.life.repository.MediaRepository

@HiltWorker
class UpdateJournalWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val repository: JournalRepository,
    val mediaRepository: MediaRepository
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        try {
            val date = inputData.getString("date") ?: return Result.retry()
            val journal = repository.getFromDate(date) ?: return Result.retry()
            val medias = journal.medias
            if (medias.isNotEmpty()) {
                for (media in medias) {
                    // If no local record matches the media's localId, the media keeps its original
                    // id and is still sent.
                    if (media.id.contains('-')) {
                        val localMedia =
                            mediaRepository.getMediaByLocalId(media.localId.toString()) ?: continue
                        // Retrying here returns before any network call, so nothing is uploaded
                        // while a referenced media id still contains a hyphen.
                        if (localMedia.id.contains('-')) {
                            return Result.retry()
                        }
                        // This assignment changes the media object inside journal.medias, so both
                        // the request body below and updateLocal see the swapped id.
                        media.id = localMedia.id
                    }
                }
            }
            val journalRequestBody = JournalRequestBody(
                journal.content,
                medias.map { it.id }
            )
            // A journal with no id, no media and blank content is not sent; for example, content "
            // " trims to empty and leads to a retry.
            if (journal.id.isEmpty() && journal.content.trim().isEmpty() && medias.isEmpty()) {
                return Result.retry()
            }
            val uid = CacheUtil.user.uid
            val response = repository.updateNet(
                uid,
                date,
                journalRequestBody
            )
            if (response == null || !response.isSuccess) {
                return Result.retry()
            }
            // The local id is overwritten only when the response carries one, so an existing id is
            // kept otherwise.
            response.data.id?.let {
                journal.id = it
            }
            journal.updateTime = response.data.updateTime
            journal.isSubmit = true
            repository.updateLocal(journal)
            return Result.success()
        }catch (e: Exception) {
            e.printStackTrace()
            return Result.retry()
        }
    }
}
