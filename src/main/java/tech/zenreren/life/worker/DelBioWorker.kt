/*
 * Deletes one bio on the server for the cached user, taking the bio id from the work input, and
 * fails at once when that id is missing.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.repository.BioRepository

@HiltWorker
class DelBioWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val bioRepository: BioRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val id = inputData.getString("id") ?: return Result.failure()
        return try {
            // A failed delete is reported as failure without a stack trace
            val result = runCatching {
                bioRepository.delBio(CacheUtil.user.uid, id)
            }
            // Success means only that delBio returned without throwing; its returned value is not
            // inspected, and no failure is ever retried.
            if (result.isSuccess) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.failure()
        }
    }
}
