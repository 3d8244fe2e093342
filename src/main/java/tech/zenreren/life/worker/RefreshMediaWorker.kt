/*
 * Reconciles locally stored media with the server's list for the current user. It fetches the
 * remote list, then walks each local record and matches it by id. Records with no remote match, or
 * with a newer local updateTime, are skipped. A matched record has its file downloaded again if it
 * is missing. It then takes the remote intro, expire and updateTime, is marked submitted, and is
 * written back through MediaRepository.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dylanc.longan.logError
import tech.zenreren.life.util.CacheUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.repository.MediaRepository
import tech.zenreren.life.util.saveToLocal
import java.io.File

@HiltWorker
class RefreshMediaWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val repository: MediaRepository,
) : CoroutineWorker(context, workerParams) {


    override suspend fun doWork(): Result {
        return try {
            val uid = CacheUtil.user.uid
            val mediaResponse = repository.fetchMedias(uid)
            if (!mediaResponse.isSuccess) return Result.failure()
            val dataList = repository.getLocalAll()

            for (data in dataList) {
                val response =
                    mediaResponse.data.firstOrNull { it.id == data.id } ?: continue

                // Equal timestamps still go on, so a record is rewritten even when nothing changed
                // remotely.
                if (response.updateTime < data.updateTime) {
                    continue
                }
                if (!File(data.url).exists()) {
                    logError("未下载到本地的图片：${data.url}")
                    val qiniuUrl =
                        response.url
                    // If saving fails the url becomes blank, and a later run downloads it again;
                    // an item already saved to a local file is not fetched again.
                    data.url = saveToLocal(applicationContext, qiniuUrl) ?: ""
                }
                data.intro = response.intro
                data.expire = response.expire
                data.updateTime = response.updateTime
                data.isSubmit = true
                repository.updateDB(data)
            }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }
}
