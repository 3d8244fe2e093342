/*
 * Sends the bio named by the "id" input to the server once its attached media have server ids.
 * Each media whose id still has a hyphen is looked up by localId. If that media is still
 * unsubmitted, the job retries; otherwise its server id replaces the local one. The bio is then
 * created or updated, saved and marked submitted.
 */
package tech.zenreren.life.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.remote.request.BioRequestBody
import tech.zenreren.life.repository.BioRepository
import tech.zenreren.life.repository.MediaRepository

@HiltWorker
class UpdateBioWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val bioRepository: BioRepository,
    private val mediaRepository: MediaRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val id = inputData.getString("id")
        val uid = CacheUtil.user.uid
        try {
            // A missing input id or a missing bio both return retry rather than failure.
            if (id == null) {
                return Result.retry()
            }
            val bioEntity = bioRepository.getDB(id)
            if (bioEntity == null) {
                return Result.retry()
            }
            if(bioEntity.medias.isNotEmpty()){
                for (media in bioEntity.medias){
                    // Only hyphenated media ids need resolving; if the lookup returns null, that
                    // media is left unchanged.
                    if(media.id.contains('-')){
                        val mediaEntity = mediaRepository.getMediaByLocalId(media.localId.toString())
                        if(mediaEntity!=null){
                            if(mediaEntity.id.contains('-')){
                                return Result.retry()
                            }else{
                                // replace swaps every case-sensitive occurrence, so two embedded
                                // references to the local id both become the server id.
                                bioEntity.content = bioEntity.content.replace(media.id,mediaEntity.id,false)
                                media.id = mediaEntity.id
                            }
                        }
                    }
                }
            }
            val bioRequestBody =
                BioRequestBody(bioEntity.title, bioEntity.content, bioEntity.type, bioEntity.privacy,bioEntity.status)
            val response =
                if (bioEntity.id.contains("-")) bioRepository.createBio(uid, bioRequestBody)
                else bioRepository.updateBio(uid, bioEntity.id, bioRequestBody)


            if (response.isSuccess) {
                if (response.data!!.id != null) bioEntity.id = response.data!!.id!!
                bioEntity.updateTime = response.data!!.updateTime
                bioRepository.updateDB(bioEntity)
            } else {
                return Result.retry()
            }
            // This runs after the id is reassigned above, so a newly created bio is marked under
            // its server id.
            bioRepository.markSubmitStatus(bioEntity.id)

            return Result.success()
        } catch (e: Exception) {
            // Exceptions lead to retry here, not to failure as in SubmitMediaWorker.
            e.printStackTrace()
            return Result.retry()
        }
    }
}
