/*
 * Fetches a media upload token for the logged-in user through MediaApi and stores it in
 * CacheUtil.uploadToken.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.remote.api.MediaApi
import tech.zenreren.life.util.CacheUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class QiNiuTokenWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val mediaService: MediaApi
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Without a logged-in user there is no uid to send, so the work fails without making a
        // network call.
        if (!CacheUtil.user.isLogin) return Result.failure()
        val uid = CacheUtil.user.uid
        // Unlike the other workers here, this call is not wrapped in try, so an exception it
        // throws is not caught in this method.
        val response = mediaService.getMediaToken(uid)
        return if (response.isSuccess) {
            val data = response.data
            CacheUtil.uploadToken = data.token
            Result.success()
        } else {
            Result.failure()
        }
    }
}
