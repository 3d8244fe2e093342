package tech.zenreren.life.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking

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
            // Animators are built and started on the main thread, and the loop waits for that
            // block to finish before delaying.
            runBlocking(Dispatchers.Main) {
                offsetState.apply {
                    // 随机生成位移
                    var newTranslationX = randomJitter(2) + 1f
                    var newTranslationY = randomJitter(2) + 1f
                    // Rotation is scaled by 0.1 and offset by 0.5, so it stays smaller than the
                    // translations.
                    var newRotation = randomJitter(8) * 0.1f + 0.5f

                    // 随机决定方向
                    if ((1..2).random() % 2 == 0) {
                        // Each axis and the rotation flip sign independently, each with a
                        // one-in-two chance.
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
                        // With a delayMillis shorter than 2000, a new set starts before the
                        // previous one ends.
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
                    // The end values are stored so the next animation starts where this one
                    // stopped, avoiding a jump.
                    damping = newTranslationY
                    friction = newRotation
                }
            }
        } catch (e: Exception) {
            // A failed iteration is only logged, and the loop continues until the scope is no
            // longer active.
            e.printStackTrace()
        }
        delay(delayMillis)
    }
}
