/*
 * Runs a callback on every tick and at the finish of a CountDownTimer lasting the given delay plus
 * one minute, ticking once a minute. The timer is always started on the main thread: directly when
 * constructed there, otherwise by posting a TimerTaskRunner to the main looper.
 */
package timer.watch

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.yl.lib.sentry.hook.PrivacySentry

class DelayTimeWatcher(delayMillis: Long, runnable: Runnable) {
    var countdown: DelayCountdown? = null
    val tickInterval = 60 * 1000L
    /**
     * The delay plus one minute; e.g. delayMillis 30000 gives 90000 ms.
     */
    var expireTimeMillis: Long? = delayMillis + (1 * 60 * 1000L)
    var callback: Runnable? = runnable

    init {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 如果不在主线程上执行，则将启动定时器的操作切换到主线程
            val taskRunner = TimerTaskRunner(this)
            Handler(Looper.getMainLooper()).post(taskRunner)
        } else {
            startTimer()
        }
    }

     fun startTimer() {
        countdown = DelayCountdown(expireTimeMillis!!, tickInterval)
        countdown?.cancel()
        countdown?.start()
    }


    inner class DelayCountdown(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            if (PrivacySentry.Privacy.e()) {
                Log.i("PrivacyOfficer", "DelayTimeWatcher onFinish")
            }
            // The callback also runs from onTick, so it fires several times per countdown.
            callback?.run()
        }

        override fun onTick(tick: Long) {
            if (PrivacySentry.Privacy.e()) {
                Log.i("PrivacyOfficer", "DelayTimeWatcher onTick $tick")
            }
            callback?.run()
        }
    }
}
