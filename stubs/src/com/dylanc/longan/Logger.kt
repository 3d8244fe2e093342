/*
 * Stand-in for Longan's Logger.kt (com.dylanc.longan, not served): logs to android.util.Log, tagged
 * with the simple class name of the caller.
 */
package com.dylanc.longan

import android.util.Log

private var isLoggable = true

fun initLogger(isLoggable: Boolean = true) {
  com.dylanc.longan.isLoggable = isLoggable
}

fun logDebug(message: Any?, thr: Throwable? = null) = log(Log.DEBUG, TAG, message, thr)

fun logInfo(message: Any?, thr: Throwable? = null) = log(Log.INFO, TAG, message, thr)

fun logError(message: Any?, thr: Throwable? = null) = log(Log.ERROR, TAG, message, thr)

fun log(level: Int, tag: String, message: Any?, thr: Throwable?) {
  if (!isLoggable) return
  val text = message.toString()
  when (level) {
    Log.VERBOSE -> Log.v(tag, text, thr)
    Log.DEBUG -> Log.d(tag, text, thr)
    Log.INFO -> Log.i(tag, text, thr)
    Log.WARN -> Log.w(tag, text, thr)
    Log.ERROR -> Log.e(tag, text, thr)
    else -> Log.wtf(tag, text, thr)
  }
}

private val TAG: String
  get() = Thread.currentThread().stackTrace.find { !it.isIgnorable }?.simpleClassName.orEmpty()

val StackTraceElement.isIgnorable: Boolean
  get() = isNativeMethod || className == Thread::class.java.name || className == "dalvik.system.VMStack" ||
    className.startsWith("com.dylanc.longan.LoggerKt")

val StackTraceElement.simpleClassName: String?
  get() = className.split(".").lastOrNull()?.split("$")?.firstOrNull()
