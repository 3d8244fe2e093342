package tech.zenreren.life.util

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnimatorUtil {

    var velocity = 0f
    var damping = 0f
    var friction = 0f
    // 动画所在的协程作用域
    var job: CoroutineScope? = null

    companion object {

        /**
         * 抖动值：在 0 到 multiply 之间按 0.1 的步长随机取值
         */
        inline fun randomJitter(multiply: Int): Float {
            // The range is inclusive. For example, multiply 2 gives 0.0 to 2.0 in steps of 0.1. A
            // negative multiply gives an empty range, and random() throws.
            return (IntRange(0, multiply * 10).random() * 0.1f)
        }
    }

    /**
     * 启动动画
     */
    fun startAnimation(view: View) {
        // Cancels the previous scope so only one loop rotates the view.
        job?.cancel()
        job = null
        val duration = 2000L
        val scope = CoroutineScope(Dispatchers.IO)
        job = scope
        scope.launch {
            // 在限定时长内逐帧刷新视图
            val startTime = System.currentTimeMillis()
            // About 16 ms per step for 2000 ms gives roughly 125 steps. Each step adds velocity to
            // the rotation.
            while (isActive && System.currentTimeMillis() - startTime < duration) {
                withContext(Dispatchers.Main) {
                    view.rotation += this@AnimatorUtil.velocity
                }
                delay(16)
            }
        }
    }

}
