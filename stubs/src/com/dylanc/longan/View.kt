/*
 * Stand-in for Longan's View.kt (com.dylanc.longan, not served): a click listener that drops clicks
 * coming sooner than clickIntervals ms after the last one it passed.
 */
package com.dylanc.longan

import android.os.SystemClock
import android.view.View

@JvmOverloads
fun View.doOnClick(clickIntervals: Int = 500, block: () -> Unit) {
  var lastClickTime: Long? = null
  setOnClickListener {
    val now = SystemClock.elapsedRealtime()
    val last = lastClickTime
    if (last == null || now - last > clickIntervals) {
      lastClickTime = now
      block()
    }
  }
}
