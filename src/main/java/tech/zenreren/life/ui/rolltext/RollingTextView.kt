package tech.zenreren.life.ui.rolltext

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import tech.zenreren.life.R
import kotlin.math.max

/**
 * Text whose characters roll to their new value: on setText each changed character slides up out
 * of its place while the new one slides in from below, over animationDuration ms.
 */
class RollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var oldText: CharSequence = ""
    var text: CharSequence = ""
        private set
    var animationDuration = 750L
    private var gravity = Gravity.CENTER
    private var progress = 1f
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView)
        paint.textSize = a.getDimension(
            R.styleable.RollingTextView_android_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        )
        paint.color = a.getColor(R.styleable.RollingTextView_android_textColor, Color.BLACK)
        paint.typeface = Typeface.defaultFromStyle(a.getInt(R.styleable.RollingTextView_android_textStyle, Typeface.NORMAL))
        paint.setShadowLayer(
            a.getFloat(R.styleable.RollingTextView_android_shadowRadius, 0f),
            a.getFloat(R.styleable.RollingTextView_android_shadowDx, 0f),
            a.getFloat(R.styleable.RollingTextView_android_shadowDy, 0f),
            a.getColor(R.styleable.RollingTextView_android_shadowColor, Color.TRANSPARENT)
        )
        gravity = a.getInt(R.styleable.RollingTextView_android_gravity, gravity)
        animationDuration = a.getInt(R.styleable.RollingTextView_duration, animationDuration.toInt()).toLong()
        text = a.getText(R.styleable.RollingTextView_android_text) ?: ""
        a.recycle()
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** Without animation (or before the view is laid out) the new text shows at once. */
    fun setText(newText: CharSequence, animate: Boolean = true) {
        if (newText.toString() == text.toString()) return
        animator?.cancel()
        oldText = text
        text = newText
        requestLayout()
        if (animate && isLaidOut) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationDuration).apply {
                addUpdateListener {
                    progress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            progress = 1f
            invalidate()
        }
    }

    private fun lineHeight() = paint.fontMetrics.let { it.descent - it.ascent }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = max(paint.measureText(text.toString()), paint.measureText(oldText.toString()))
        setMeasuredDimension(
            resolveSize(width.toInt() + 1 + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(lineHeight().toInt() + 1 + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val newText = text.toString()
        val previous = oldText.toString().padStart(newText.length)
        val textWidth = paint.measureText(newText)
        val space = width - paddingLeft - paddingRight - textWidth
        var x = paddingLeft + when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT, Gravity.START -> 0f
            Gravity.RIGHT, Gravity.END -> space
            else -> space / 2
        }
        val lineHeight = lineHeight()
        val baseline = paddingTop + (height - paddingTop - paddingBottom - lineHeight) / 2 - paint.fontMetrics.ascent
        canvas.save()
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        newText.forEachIndexed { i, c ->
            // Characters are right-aligned against the old text, so units roll against units
            val before = previous[previous.length - newText.length + i]
            val s = c.toString()
            if (before == c || progress >= 1f) {
                canvas.drawText(s, x, baseline, paint)
            } else {
                val offset = lineHeight * progress
                canvas.drawText(before.toString(), x, baseline - offset, paint)
                canvas.drawText(s, x, baseline + lineHeight - offset, paint)
            }
            x += paint.measureText(s)
        }
        canvas.restore()
    }
}
