/*
 * Syncs the local bio table with the cloud for the cached user's uid. It fetches the cloud id
 * list, then fetches each item's detail and updates or inserts it, depending on whether the id was
 * in a local snapshot read beforehand. It then deletes snapshot rows whose ids lack "-" and are
 * absent from the cloud list.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import tech.zenreren.life.util.CacheUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.repository.BioRepository

@HiltWorker
class RefreshSelfBioWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: BioRepository
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        return try {
            // 获取云端ID列表
            val listResp = repository.fetchBioList(CacheUtil.user.uid)
            // A failed list call ends the job before any database write, so no local rows get
            // deleted on a bad response.
            if (!listResp.isSuccess) return Result.failure()

            // 批量获取详情
            val dbList = repository.getListFromDB()
            listResp.data.forEach { item ->
                repository.fetchBio(CacheUtil.user.uid, item.id).takeIf { it.isSuccess }?.data?.let { detail ->
                    if (dbList.any { it.id == detail.id }) {
                        repository.updateDBByID(detail)
                    } else {
                        repository.insertDB(detail)
                    }
                }
            }
            // remove local entries (read before the update) that are missing from the cloud list
            dbList
                .filter { it.id.contains("-").not() }
                .let { list ->
                    list.forEach { self ->
                        if (listResp.data.all { cloud -> cloud.id != self.id }) {
                            //not exists any more
                            repository.delDBById(self.id)
                        }
                    }
                }


            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Writes made before an exception are not rolled back by this code.
            Result.failure()
        }
    }
}
