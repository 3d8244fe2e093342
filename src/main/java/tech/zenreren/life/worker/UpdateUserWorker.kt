/*
 * Sends a user update whose body arrives as JSON under the "request" input key, parsed with Gson
 * and posted for the cached user's uid. Missing input returns failure; any Throwable from the call
 * returns retry.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.remote.api.UserApi
import com.google.gson.Gson
import tech.zenreren.life.util.CacheUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.remote.request.UserRequestBody

@HiltWorker
class UpdateUserWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val userService: UserApi,
    val gson: Gson
) : CoroutineWorker(context, workerParams){

    override suspend fun doWork(): Result {
        val userJson = inputData.getString("request") ?: return Result.failure()
        // Parsing happens outside the try block, so an exception here is not turned into a retry.
        val userRequestBody = gson.fromJson(userJson, UserRequestBody::class.java)

        return try {
            // The call's return value is not checked; only a thrown error leads to a retry.
            userService.updateUser(CacheUtil.user.uid, userRequestBody)
            Result.success()
        } catch (e: Throwable) {
            e.printStackTrace()
            Result.retry()
        }
    }
}
