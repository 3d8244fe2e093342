/*
 * Makes a view shake at random. scheduleUpdate loops until its scope is cancelled, and each round
 * animates translationX, translationY and rotation over two seconds from the values stored in an
 * AnimatorUtil to fresh random targets, then stores those targets so the next round starts from
 * them. startAnimation separately spins the view for two seconds, and a new call cancels the
 * previous run.
 */
package tech.zenreren.life.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import tech.zenreren.life.util.AnimatorUtil.Companion.randomJitter

/**
 * 周期性地随机更新视图的位移和旋转角度
 *
 * @param delayMillis 更新间隔，单位为毫秒
 * @param offsetState 保存上一次位移和旋转值的状态对象
 * @param view 更新对象
 */
suspend fun CoroutineScope.scheduleUpdate(delayMillis : Long, offsetState : AnimatorUtil, view : View) {
    while (isActive) {
        try {
            // Views and animators are handled on the main thread; an exception in one round is
            // printed and the loop carries on after the delay.
            runBlocking(Dispatchers.Main) {
                offsetState.apply {
                    // 随机生成位移
                    var newTranslationX = randomJitter(2) + 1f
                    var newTranslationY = randomJitter(2) + 1f
                    var newRotation = randomJitter(8) * 0.1f + 0.5f

                    // 随机决定方向
                    if ((1..2).random() % 2 == 0) {
                        newTranslationX *= -1
                    }
                    if ((1..2).random() % 2 == 0) {
                        newTranslationY *= -1
                    }
                    if ((1..2).random() % 2 == 0) {
                        newRotation *= -1
                    }

                    // 创建垂直和水平位移的ObjectAnimator
                    val translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", velocity, newTranslationX).apply {
                        duration = 2000
                        interpolator = LinearInterpolator()
                    }
                    val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", damping, newTranslationY).apply {
                        duration = 2000
                        interpolator = LinearInterpolator()
                    }

                    // 创建倾斜的ObjectAnimator
                    val rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", friction, newRotation).apply {
                        duration = 2000
                        interpolator = LinearInterpolator()
                    }

                    // 创建一组动画，同时进行
                    val animatorSet = AnimatorSet().apply {
                        playTogether(translationXAnimator, translationYAnimator, rotationAnimator)
                    }

                    // 启动动画
                    animatorSet.start()

                    // 保存当前状态，供下一个动画使用
                    velocity = newTranslationX
                    damping = newTranslationY
                    friction = newRotation
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        delay(delayMillis)
    }
}

class AnimatorUtil {

    /**
     * velocity, damping and friction hold the last translationX, translationY and rotation targets
     * written by scheduleUpdate; startAnimation reads velocity as the degrees added per frame.
     */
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
            // Example: multiply 8 picks from 0..80 in steps of 0.1, so a draw of 37 returns 3.7.
            return (IntRange(0, multiply * 10).random() * 0.1f)
        }
    }

    /**
     * 启动动画
     */
    fun startAnimation(view: View) {
        job?.cancel()
        job = null
        val duration = 2000L
        val scope = CoroutineScope(Dispatchers.IO)
        job = scope
        scope.launch {
            // 在限定时长内逐帧刷新视图
            val startTime = System.currentTimeMillis()
            // Frames are about 16 ms apart, so a velocity of 1.5 adds at most about 187 degrees in
            // the 2000 ms window.
            while (isActive && System.currentTimeMillis() - startTime < duration) {
                withContext(Dispatchers.Main) {
                    view.rotation += this@AnimatorUtil.velocity
                }
                delay(16)
            }
        }
    }

}
