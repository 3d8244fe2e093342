/*
 * Uploads the journal entries that the local store reports as not yet submitted, as a WorkManager
 * background job. For each entry, doWork resolves media ids through MediaRepository and builds a
 * request from the content and those ids. It sends the request with updateNet, keyed by the
 * entry's date. On success it saves the returned id, update time and submitted flag locally.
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
class SubmitJournalWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: JournalRepository,
    private val mediaRepository: MediaRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            val journalList = repository.getLocalNotSubmit()
            journalList.forEach {
                if (it.medias.isNotEmpty()) {
                    it.medias.forEach { media ->
                        if (media.id.contains('-')) {
                            // Media ids containing '-' are replaced by the id stored for the same
                            // localId, so the id list built below carries resolved ids.
                            mediaRepository.getMediaByLocalId(media.localId.toString())
                                ?.let { item ->
                                    if (item.id.contains('-')) {
                                        // Non-local return from doWork: the remaining journals are
                                        // skipped and the job fails.
                                        return Result.failure()
                                    } else {
                                        media.id = item.id
                                    }
                                }
                        }
                    }
                }
                val requestBody = JournalRequestBody(
                    content = it.content,
                    medias = it.medias.map { item -> item.id }
                )

                // Skip entries that were never submitted and have nothing to send
                val res = if (it.id.isEmpty() && it.content.trim().isEmpty() && it.medias.isEmpty()) {
                    null
                } else {
                    // Used for both first submission and later edits, since the entry is
                    // identified by date rather than by id.
                    repository.updateNet(
                        userId = CacheUtil.user.uid,
                        date = it.date,
                        req = requestBody
                    )
                }

                if (res != null && res.isSuccess) {
                    // A null id in the response leaves the entry's current id in place.
                    res.data.id?.let { id -> it.id = id }
                    it.updateTime = res.data.updateTime
                    it.isSubmit = true
                    repository.updateLocal(it)
                }
            }
            // Success is returned even if some requests came back unsuccessful; those entries stay
            // unsubmitted for a later run.
            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after a caught exception; WorkManager does not retry a failed result.
        return Result.failure()
    }
}
