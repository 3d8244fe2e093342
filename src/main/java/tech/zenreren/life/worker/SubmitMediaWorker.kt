/*
 * Sends locally stored media records to the server from a background WorkManager job. Each run
 * scans the local media and acts on the first record not yet marked submitted. A record whose id
 * has no hyphen is updated remotely; one with a hyphen has its file uploaded through QiniuUploader
 * and is then created remotely. The run ends once one record is sent or rejected.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.QiniuUploader
import tech.zenreren.life.remote.request.MediaRequestBody
import tech.zenreren.life.repository.MediaRepository

@HiltWorker
class SubmitMediaWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val mediaRepository: MediaRepository,
): CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        try{
            val mediaEntities = mediaRepository.getLocalAll()
            for (mediaEntity in mediaEntities){
                // Records already marked submitted are skipped, so a repeat run does not send them
                // again.
                if(!mediaEntity.isSubmit){
                    // An id without a hyphen takes the update path, which sends only the intro and
                    // expire fields.
                    if(!mediaEntity.id.contains("-")){
                        val uid = CacheUtil.user.uid
                        val mediaRequestBody = MediaRequestBody(
                            intro = mediaEntity.intro,
                            expire = mediaEntity.expire
                        )
                        val response = mediaRepository.updateMedia(uid,mediaEntity.id,mediaRequestBody)
                        if(response.isSuccess){
                            val mediaResponse = response.data
                            mediaRepository.updateById(mediaResponse)
                            mediaRepository.markSubmitStatus(mediaEntity.id,true)
                            // Returning here ends the loop after the first record, so any other
                            // unsubmitted records wait for a later run.
                            return Result.success()
                        }else{
                            return Result.retry()
                        }
                    }else{
                        // A hyphenated id takes the create path: the file at url is uploaded
                        // first, and the server record is given the returned key.
                        val qiniuResponse = QiniuUploader.upload(mediaEntity.url)
                        // A null upload result is not treated as an error; the loop moves on to
                        // the next record.
                        if(qiniuResponse!=null){
                            if(qiniuResponse.isOK){
                                val uid = CacheUtil.user.uid
                                val mediaRequestBody = MediaRequestBody(
                                    type = mediaEntity.type,
                                    bindType = mediaEntity.bindType,
                                    expire = mediaEntity.expire,
                                    url = qiniuResponse.response.getString("key")
                                )
                                val response = mediaRepository.createMedia(uid,mediaRequestBody)
                                if(response.isSuccess){
                                    val mediaResponse = response.data
                                    // The server id replaces the hyphenated local id, so a later
                                    // run would take the update path for this record. Nullable
                                    // fields are copied only when the server sends them.
                                    mediaEntity.id = mediaResponse.id
                                    mediaEntity.type = mediaResponse.type
                                    mediaEntity.createTime = mediaResponse.createTime
                                    mediaEntity.updateTime = mediaResponse.updateTime
                                    mediaEntity.expire = mediaResponse.expire
                                    if(mediaResponse.articleId!=null) mediaEntity.articleId = mediaResponse.articleId
                                    if(mediaResponse.bindType!=null) mediaEntity.bindType = mediaResponse.bindType
                                    if(mediaResponse.intro!=null) mediaEntity.intro = mediaResponse.intro
                                    mediaEntity.isSubmit = true
                                    mediaRepository.updateDB(mediaEntity)
                                    return Result.success()
                                }else{
                                    return Result.retry()
                                }

                            }else{
                                return Result.retry()
                            }

                        }
                    }
                }
            }
            // Reached when the list is empty, every record is already submitted, or every pending
            // upload returned null.
            return Result.success()
        }catch (e: Exception){
            // Any exception ends the job as a failure with no retry, unlike unsuccessful
            // responses, which return retry.
            e.printStackTrace()
            return Result.failure()
        }
    }
}
