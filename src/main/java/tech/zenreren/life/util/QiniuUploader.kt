/*
 * Builds one UploadManager, the first time it is used, and uploads files through it synchronously
 * with the token kept in CacheUtil. When AppConfig gives an upload host, the manager is pinned to
 * that single host over plain HTTP, with the SDK's record and upload reporting switched off.
 * Otherwise the SDK's default configuration applies.
 */
package tech.zenreren.life.util

import app.config.AppConfig
import com.qiniu.android.collect.Config
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Uploads a local file to Qiniu with the upload token that QiNiuTokenWorker keeps. The key under
 * which the file is stored comes back in the response JSON ("key").
 */
object QiniuUploader {
    /**
     * Lazy, so AppConfig.uploadHost is read once, at the first use of uploadManager; a host set
     * after that is never seen by this process.
     */
    val uploadManager: UploadManager by lazy {
        val host = AppConfig.uploadHost
        if (host == null) {
            UploadManager()
        } else {
            // A configured host is the only place to go: no upload logs, and no DNS prefetch of
            // Qiniu's own hosts (the SDK runs it once, for the first UploadManager).
            Config.isRecord = false
            Config.isUpload = false
            // Setting the static flag to true has to happen before the UploadManager below is
            // built, since the prefetch is tied to the first instance.
            UploadManager::class.java.getDeclaredField("atomicLocalPrefetch")
                .apply { isAccessible = true }.let { (it.get(null) as AtomicBoolean).set(true) }
            UploadManager(Configuration.Builder().zone(FixedZone(arrayOf(host))).useHttps(false).build())
        }
    }

    /**
     * Uploads the file at path and waits for the answer; the server names the file.
     */
    fun upload(path: String): ResponseInfo? =
        uploadManager.syncPut(path, null, CacheUtil.uploadToken, null)
}
