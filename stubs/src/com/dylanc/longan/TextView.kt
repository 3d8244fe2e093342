/*
 * Stand-in for Longan's TextView.kt (com.dylanc.longan, not served).
 */
package com.dylanc.longan

import android.os.CountDownTimer
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt

fun TextView.isTextEmpty(): Boolean = text.toString().isEmpty()

/** Counts down each second (the view is disabled meanwhile), and stops when the owner is destroyed. */
fun TextView.startCountDown(
  lifecycleOwner: LifecycleOwner,
  secondInFuture: Int = 60,
  onTick: TextView.(Int) -> Unit,
  onFinish: TextView.() -> Unit,
): CountDownTimer =
  object : CountDownTimer(secondInFuture * 1000L, 1000) {
    override fun onTick(millisUntilFinished: Long) {
      isEnabled = false
      onTick(this@startCountDown, (millisUntilFinished / 1000f).roundToInt())
    }

    override fun onFinish() {
      isEnabled = true
      onFinish(this@startCountDown)
    }
  }.also { timer ->
    timer.start()
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) = timer.cancel()
    })
  }
