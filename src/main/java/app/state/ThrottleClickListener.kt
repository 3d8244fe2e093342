/*
 * Runs the click action only when more than the delay, converted from unit to milliseconds, has
 * passed since the last run; rejected clicks don't reset the timer.
 */
package app.state

import android.view.View
import java.util.concurrent.TimeUnit

class ThrottleClickListener(
    val delayMillis: Long,
    val unit: TimeUnit,
    var action: (View) -> Unit
) : View.OnClickListener {
    /**
     * Starting at zero lets the first click through.
     */
    var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > unit.toMillis(delayMillis)) {
            lastClickTime = currentTime
            action(v)
        }
    }
}
