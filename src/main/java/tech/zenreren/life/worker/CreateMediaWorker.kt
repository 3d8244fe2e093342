/*
 * Uploads a local file through QiniuUploader, registers it on the server as a media record, then
 * writes the server's values back into the stored media row. The file path and media id come from
 * the work input, and the local record is loaded first because its type, bind type and expiry make
 * up the create request. Upload or server failures ask WorkManager to retry, while missing input
 * fails at once. On success the local id and server id go into the output data for any work
 * chained after this one.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.remote.api.UserApi
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.QiniuUploader
import tech.zenreren.life.remote.request.MediaRequestBody
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.repository.MediaRepository

@HiltWorker
class CreateMediaWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val mediaRepository: MediaRepository,
    private val userService: UserApi
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val path = inputData.getString("create-media-path") ?: return Result.failure()

        return try {
            // A missing id or local record fails the work too: a retry would find the same input.
            val mediaId = inputData.getString("media_id") ?: return Result.failure()
            val media = mediaRepository.getMediaById(mediaId) ?: return Result.failure()

            // The upload runs on every attempt, so a retry caused by a later failed create uploads
            // the same file again.
            val uploaded = QiniuUploader.upload(path)

            if(uploaded == null || !uploaded.isOK) {
                return Result.retry()
            }

            // The uploaded object's key, not a full address, is what the server receives as the
            // media url and the user cover.
            val url = uploaded.response.getString("key")

            // A bind type of 0 also sets the user's cover on the server before the media record is
            // created.
            if(media.bindType == 0) {
                userService.updateUser(
                    CacheUtil.user.uid,
                    UserRequestBody(
                        cover = url
                    )
                )
                // The stored user shows the new avatar from the local copy, as a refresh would.
                CacheUtil.updateUser(UserRequestBody(avatar = path))
            }

            val resp = mediaRepository.createMedia(
                CacheUtil.user.uid,
                MediaRequestBody(media.type, media.bindType, media.expire, url)
            )

            if(!resp.isSuccess) {
                return Result.retry()
            } else {
                val data = resp.data
                media.id = data.id
                media.type = data.type
                media.createTime = data.createTime
                media.updateTime = data.updateTime
                media.expire = data.expire
                // These nullable server fields only replace local values when present, so a null
                // keeps whatever was stored before.
                data.articleId?.let {
                    media.articleId = it
                }

                data.bindType?.let {
                    media.bindType = it
                }

                data.intro?.let {
                    media.intro = it
                }

                media.isSubmit = true

                // The row is saved with isSubmit set, which records that the server now holds this
                // media.
                mediaRepository.updateDB(media)
                return Result.success(
                    Data.Builder()
                        .putLong("local_id", media.localId)
                        .putString("media_id", media.id)
                        .build()
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }
}
