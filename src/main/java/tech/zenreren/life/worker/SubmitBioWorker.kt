/*
 * Uploads locally stored bios that the server does not yet have, as a WorkManager background job.
 * doWork reads every bio from the local database and skips any bio already submitted. It removes
 * bios flagged deleted, resolves their media ids through MediaRepository, then creates or updates
 * each bio remotely. After a successful request it writes the server's answer back to the
 * database.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import tech.zenreren.life.util.CacheUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.remote.request.BioRequestBody
import tech.zenreren.life.repository.BioRepository
import tech.zenreren.life.repository.MediaRepository

@HiltWorker
class SubmitBioWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: BioRepository,
    private val mediaRepository: MediaRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            val bioList = repository.getListFromDB()
            bioList.forEach { bio ->
                if (bio.isSubmit) {
                    // Only skips to the next bio; return@forEach does not leave doWork.
                    return@forEach
                }
                if (bio.isDeleted) {
                    // A deleted bio is removed from the local database only; no request is sent
                    // for it here.
                    repository.delDB(bio)
                    return@forEach
                }

                if (bio.medias.isNotEmpty()) {
                    bio.medias.forEach { media ->
                        if (media.id.contains('-')) {
                            // A media id containing '-' is swapped for the id MediaRepository
                            // holds under the same localId; if no record is found, the id stays
                            // unchanged.
                            mediaRepository.getMediaByLocalId(media.localId.toString())
                                ?.let {
                                    if (it.id.contains('-')) {
                                        // Because forEach is inline, this return leaves doWork
                                        // itself: the remaining bios are not processed, while bios
                                        // already saved earlier in the loop stay saved.
                                        return Result.failure()
                                    } else {
                                        media.id = it.id
                                    }
                                }
                        }
                    }
                }

                val requestBody = BioRequestBody(
                    title = bio.title,
                    content = bio.content,
                    type = bio.type,
                    privacy = bio.privacy,
                    status = bio.status
                )

                // An id containing '-' selects createBio; any other id is sent to updateBio as the
                // server id.
                if (bio.id.contains('-')) {
                    val res = repository.createBio(
                        userId = CacheUtil.user.uid,
                        requestBody = requestBody
                    )
                    if (res.isSuccess) {
                        // A non-null server id replaces the '-' id, so on a later run this bio
                        // would take the updateBio branch.
                        res.data.id?.let { bio.id = it }
                        bio.updateTime = res.data.updateTime
                        bio.isSubmit = true
                        repository.updateDB(bio)
                    }
                } else {
                    val res = repository.updateBio(
                        userId = CacheUtil.user.uid,
                        bioId = bio.id,
                        requestBody = requestBody
                    )
                    if (res.isSuccess) {
                        bio.isSubmit = true
                        bio.updateTime = res.data.updateTime
                        repository.updateDB(bio)
                    }
                }
            }
            // Returned after the loop even if some requests were unsuccessful; those bios keep
            // isSubmit false for a later run.
            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception; failure tells WorkManager not to retry this run.
        return Result.failure()
    }
}
