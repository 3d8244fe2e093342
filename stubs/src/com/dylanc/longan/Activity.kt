/*
 * Stand-in for Longan's Activity.kt (com.dylanc.longan, not served): the members the app calls.
 */
package com.dylanc.longan

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner

val activityList: List<Activity> get() = activityCache.toList()

val topActivity: Activity get() = activityCache.last()

inline fun <reified T : Activity> startActivity(vararg pairs: Pair<String, Any?>) =
  topActivity.run { startActivity(Intent(this, T::class.java).putExtras(bundleOf(*pairs))) }

fun Activity.finishWithResult(vararg pairs: Pair<String, *>) {
  setResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(*pairs)))
  finish()
}

fun ComponentActivity.doOnBackPressed(owner: LifecycleOwner = this, onBackPressed: () -> Unit) =
  onBackPressedDispatcher.addCallback(owner) { onBackPressed() }

fun ComponentActivity.pressBackToNotExitApp(owner: LifecycleOwner = this) =
  doOnBackPressed(owner) { moveTaskToBack(false) }
