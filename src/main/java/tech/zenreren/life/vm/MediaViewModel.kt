/*
 * Turns a picked image file into a stored media record and publishes media state to the UI through
 * lazily created LiveData. saveLocalImage decodes the image, downscales it and writes it as a JPEG
 * into imagesDirectory. It then inserts a MediaEntity through the repository and enqueues
 * CreateMediaWorker with the new media id and local path. uploadAvatar reuses that path and
 * watches the enqueued work to report success or a retry. The other methods delete, fetch or
 * update media through the repository inside viewModelScope, which runs on the main dispatcher, so
 * the LiveData setters there are called on the main thread.
 */
package tech.zenreren.life.vm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.simpleClassName
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch
import tech.zenreren.life.bus.FlowBus
import tech.zenreren.life.db.entity.MediaEntity
import tech.zenreren.life.repository.MediaRepository
import tech.zenreren.life.util.CacheUtil
import tech.zenreren.life.util.buildOneTimeWorkRequest
import tech.zenreren.life.util.imagesDirectory
import tech.zenreren.life.util.saveToLocal
import tech.zenreren.life.worker.CreateMediaWorker
import tech.zenreren.life.worker.DelMediaWorker

class MediaViewModel(val repository: MediaRepository, private val context: Context) :
    ViewModel() {

    private val newLocalId by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Shared by saveLocalImage, which posts the newly inserted entity, and getMediaById, which
     * posts the fetched entity; getMedia returns this same instance.
     */
    val mediaLiveData by lazy {
        MutableLiveData<MediaEntity>()
    }

    val expireLiveData by lazy {
        MutableLiveData<Any>()
    }

    val avatarLiveData by lazy {
        MutableLiveData<Result<String>>()
    }

    /**
     * 头像：保存到本地，由 CreateMediaWorker 上传并设为用户头像；上传完成给出新头像，失败给出原因
     */
    fun uploadAvatar(owner: LifecycleOwner, uri: Uri) = saveLocalImage(0, 0, uri.path) { id ->
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(id).observe(owner) { info ->
            if (info?.state == WorkInfo.State.SUCCEEDED) {
                avatarLiveData.value = Result.success(CacheUtil.user.avatar)
            } else if (info?.state == WorkInfo.State.ENQUEUED && info.runAttemptCount > 0) {
                avatarLiveData.value = Result.failure(Exception("头像上传失败，稍后自动重试"))
            }
        }
    }

    /**
     * 保存本地选取的图片到本地
     */
    @JvmOverloads
    fun saveLocalImage(width: Int, height: Int, path: String?, onEnqueued: (UUID) -> Unit = {}) {
        //(2) -> 压缩图片
        var bitmap = if (!StringUtils.isEmpty(path)) {
            BitmapFactory.decodeFile(path)
        } else null      //需要上传的图片
        // Re-encodes the decoded bitmap as JPEG at quality 100 and reads only its bounds from
        // those bytes, so the sample size can be chosen before the real decode.
        bitmap = if (null != bitmap && 0 != bitmap.width && 0 != bitmap.height) {
            val o: BitmapFactory.Options = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val datas = baos.toByteArray()
            BitmapFactory.decodeByteArray(datas, 0, datas.size, o)
            //确定缩放比例
            var height = o.outHeight
            var width = o.outWidth
            var inSimpleSize = 1
            // Halves both sides until neither exceeds 5000 and doubles the sample size each pass,
            // for example 12000x8000 becomes 6000x4000 and then 3000x2000, giving inSampleSize 4.
            while (height > 5000 || width > 5000) {
                height = height shr 1
                width = width shr 1
                inSimpleSize = inSimpleSize shl 1
            }
            o.inSampleSize = inSimpleSize
            o.inJustDecodeBounds = false
            // The first bitmap's pixels are released before the second decode, so both full
            // bitmaps are not held in memory together; the JPEG byte array is still held.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            BitmapFactory.decodeByteArray(datas, 0, datas.size, o)
        } else null

        //压缩之后的图片路径
        val newPath = if (StringUtils.isEmpty(path)) {
            ""
        } else {
            // Keeps only the file name after the last separator, so "/x/DCIM/a.jpg" becomes
            // "$imagesDirectory/a.jpg".
            val idx: Int = path!!.lastIndexOf(File.separator)
            if (-1 != idx) {
                path.substring(idx + 1)
            } else {
                path
            }
        }.let { "$imagesDirectory/$it" }
        log("最终图片路径为：$newPath")
        // An existing file with the same name is reused as-is and the newly decoded bitmap is not
        // written.
        val ret = if (FileUtils.isFileExists(newPath)) {
            log("图片已存在")
            true
        } else {
            //保存图片
            ImageUtils.save(bitmap, FileUtils.getFileByPath(newPath), Bitmap.CompressFormat.JPEG)
        }
        if (ret) {
            viewModelScope.launch {
                // The caller's first two arguments are the media's bindType (0 the avatar, 1 a
                // journal) and type, not the reduced bounds computed above.
                val media = MediaEntity(bindType = width, type = height, url = newPath)
                // When the insert yields no entity, nothing is posted and no work is enqueued.
                val mediaRet = repository.insertAndGet(media)
                if (mediaRet != null) {
                    val mediaId = mediaRet.id
                    mediaLiveData.value = mediaRet
                    //此处加入一个新的工作队列
                    buildOneTimeWorkRequest(
                        CreateMediaWorker::class.java,
                        Data.Builder().putString("media_id", mediaId)
                            .putString("create-media-path", newPath)
                            .build(),
                    ).let {
                        // The work id is posted on the "create-media" bus before enqueueing, and
                        // onEnqueued receives it last; uploadAvatar uses that id to observe the
                        // work.
                        FlowBus.getBus("create-media").post(this, it.id)
                        WorkManager.getInstance(context).enqueue(it)
                        onEnqueued(it.id)
                    }
                }
            }
        }
    }

    // 以调用处的堆栈帧作为 tag，输出错误级别日志
    @Suppress("NOTHING_TO_INLINE")
    private inline fun log(message: String) {
        val element = Thread.currentThread().stackTrace.firstOrNull { !it.isIgnorable }
        // Uses an empty tag when every frame is ignorable.
        log(Log.ERROR, element?.let { it.simpleClassName } ?: "", message, null)
    }

    /**
     * Deletes the local record first; only ids without a '-' also get a DelMediaWorker job.
     */
    fun deleteMedia(source: Int, id: String, url: String?) {
        viewModelScope.launch {
            repository.delDBById(id, url, source)
            if (!id.contains('-')) {
                buildOneTimeWorkRequest(
                    DelMediaWorker::class.java,
                    Data.Builder().putString("media_id", id).build(),
                ).let {
                    WorkManager.getInstance(context).enqueue(it)
                }
            }
        }
    }

    fun getMedia(): MutableLiveData<MediaEntity> {
        return mediaLiveData
    }

    fun getMediaById(id: String) {
        viewModelScope.launch {
            // No record means nothing is posted.
            repository.getMediaById(id)?.also {
                if (it.url.isBlank()) {
                    mediaLiveData.value = it
                } else {
                    // Any exception from the lookup, including one from reading the cached user,
                    // becomes null, and the entity is then posted with its stored url.
                    val pictureResult = runCatching {
                        val uid = CacheUtil.user.uid
                        repository.getMedia(uid, id)
                    }.getOrNull()
                    if (pictureResult != null && pictureResult.isSuccess) {
                        val url = pictureResult.data.url
                        val path = saveToLocal(context, url)
                        // An unsuccessful local save leaves an empty url rather than the remote
                        // one.
                        it.url = path ?: ""
                    }
                    mediaLiveData.value = it
                }
            }
        }
    }

    /**
     * The expire type picked in MediaExpirePopUp; MediaDetailActivity observes it.
     */
    fun setExpiredType(type: Int) {
        // LiveData.value must be set on the main thread, so this must be called from it.
        expireLiveData.value = type
    }

    /**
     * The stored media of a media id met in journal text (the share view).
     */
    suspend fun getMediaByMediaUrlSuspend(id: String): MediaEntity? = repository.getMediaById(id)

    /**
     * Fire-and-forget: no result or error is posted for this update.
     */
    fun updateExpire(expire: Int, mediaId: String) {
        viewModelScope.launch {
            repository.updateExpire(mediaId, expire)
        }
    }

    /**
     * Fire-and-forget like updateExpire; observers are not notified.
     */
    fun updateIntro(id: String, intro: String) {
        viewModelScope.launch {
            repository.updateIntro(id, intro)
        }
    }
}
