/*
 * Deletes one media item on the server for the cached user. A missing media id fails the work,
 * while a refused delete or an exception inside the try asks WorkManager to retry.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.repository.MediaRepository

@HiltWorker
class DelMediaWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val mediaRepository: MediaRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork():Result {
        val id = inputData.getString("media_id")
        // The user id is read before the id check, so the cached user is accessed on every run.
        val uid = CacheUtil.user.uid

        return try {
            id ?: return Result.failure()
            val resp = mediaRepository.delMedia(uid, id)

            if(resp.isSuccess) {
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }

    }
}
