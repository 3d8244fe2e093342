/*
 * Gives repositories three wrappers that run a suspending call on the IO dispatcher and turn any
 * failure into null. A thrown exception is logged at error level and swallowed. The HTTP wrappers
 * also log the response code and return null when the response reports no success; otherwise they
 * return its data.
 */
package tech.zenreren.life.repository

import android.util.Log
import com.dylanc.longan.isIgnorable
import com.dylanc.longan.log
import com.dylanc.longan.simpleClassName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.zenreren.life.remote.response.ApiListResponse
import tech.zenreren.life.remote.response.ApiResponse

open class BaseRepository {

    suspend fun <T : Any> executeDB(
        block: suspend () -> T?,
    ): T? = runCatching {
        // Dispatchers.IO keeps blocking database work off the caller's thread, and the caller
        // resumes in its own context afterwards.
        withContext(Dispatchers.IO) {
            block()
        }
    }.onFailure {
        // Tag is taken from the first stack frame the logger does not skip
        val tag = Thread.currentThread().stackTrace.find { element -> !element.isIgnorable }
            ?.let { element -> element.simpleClassName } ?: ""
        log(Log.ERROR, tag, "数据库请求失败", it)
    }.getOrNull()

    suspend fun <T : Any> executeHttp(
        block: suspend () -> ApiResponse<T?>,
    ): T? = runCatching {
        withContext(Dispatchers.IO) {
            block()
        }
    }.onFailure {
        val tag = Thread.currentThread().stackTrace.find { element -> !element.isIgnorable }
            ?.let { element -> element.simpleClassName } ?: ""
        log(Log.ERROR, tag, "网络请求失败", it)
    }.map {
        if (it.isSuccess.not()) {
            val tag = Thread.currentThread().stackTrace.find { element -> !element.isIgnorable }
                ?.let { element -> element.simpleClassName } ?: ""
            // The response code itself is the log message, with no exception attached.
            log(Log.ERROR, tag, it.code, null)
            null
        } else {
            it.data
        }
    }.getOrNull()

    /**
     * Follows the same flow as executeHttp for list responses, and the returned list may hold null
     * elements.
     */
    suspend fun <T : Any> executeHttpForList(
        block: suspend () -> ApiListResponse<T?>,
    ): List<T?>? = runCatching {
        withContext(Dispatchers.IO) {
            block()
        }
    }.onFailure {
        val tag = Thread.currentThread().stackTrace.find { element -> !element.isIgnorable }
            ?.let { element -> element.simpleClassName } ?: ""
        log(Log.ERROR, tag, "网络请求失败", it)
    }.map {
        if (it.isSuccess.not()) {
            val tag = Thread.currentThread().stackTrace.find { element -> !element.isIgnorable }
                ?.let { element -> element.simpleClassName } ?: ""
            log(Log.ERROR, tag, it.code, null)
            null
        } else {
            it.data
        }
    }.getOrNull()

}
