/*
 * Stand-in for Longan's Intents.kt (com.dylanc.longan, not served): intent extras as lazy values, and browse.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package com.dylanc.longan

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

fun <T> Activity.intentExtras(name: String) = lazy<T?> {
  intent.extras?.get(name) as T?
}

fun <T> Activity.intentExtras(name: String, default: T) = lazy {
  intent.extras?.get(name) as T? ?: default
}

fun <T> Activity.safeIntentExtras(name: String) = lazy<T> {
  checkNotNull(intent.extras?.get(name) as T?) { "No intent value for key \"$name\"" }
}

fun browse(url: String, newTask: Boolean = false): Boolean =
  try {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    topActivity.startActivity(intent)
    true
  } catch (e: ActivityNotFoundException) {
    e.printStackTrace()
    false
  }
