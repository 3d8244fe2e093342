/*
 * Sends the expire and intro values of one stored media record to the server and replaces the
 * local record with the server's copy. The submit flag is cleared before the request and set to
 * true only after a successful update. A missing media_id or record returns failure, so it is
 * never retried. An unsuccessful response or any exception returns retry and leaves the flag
 * false.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import tech.zenreren.life.util.CacheUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.remote.request.MediaRequestBody
import tech.zenreren.life.repository.MediaRepository

@HiltWorker
class UpdateMediaWorker  @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val mediaRepository: MediaRepository
) : CoroutineWorker(context, workerParams){
    override suspend fun doWork(): Result {
        try {
            val mediaId = inputData.getString("media_id") ?: return Result.failure()
            val media = mediaRepository.getMediaById(mediaId) ?: return Result.failure()
            // The flag is cleared before the network call, so an interrupted or failed attempt
            // leaves the record marked unsubmitted.
            mediaRepository.markSubmitStatus(
                mediaId,
                false
            )
            val uid = CacheUtil.user.uid
            val requestBody = MediaRequestBody(
                expire = media.expire,
                intro = media.intro
            )
            val response = mediaRepository.updateMedia(
                uid,
                mediaId,
                requestBody
            )
            if (!response.isSuccess) return Result.retry()

            val newMedia = response.data
            // The server's copy is stored before the flag is set, so a record marked submitted
            // already holds the server's data.
            mediaRepository.updateById(newMedia)
            mediaRepository.markSubmitStatus(
                media.id,
                true
            )
            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.retry()
        }
    }
}
