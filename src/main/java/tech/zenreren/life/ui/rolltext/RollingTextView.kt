/*
 * Draws one line of text centred in its padded box and animates changes character by character.
 * setText stores the previous string in oldText and drives progress from 0 to 1 with a
 * ValueAnimator. onDraw lines the old string up under the new one from the right and moves each
 * differing pair up by progress times the line height. onMeasure uses the wider of the two strings
 * plus one pixel and padding, so neither is cut off mid-roll.
 */
package tech.zenreren.life.ui.rolltext

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import tech.zenreren.life.R
import kotlin.math.max

/**
 * Text (its android:textColor, black by default; 14sp, centred) whose characters roll to their new
 * value: on setText each changed character slides up out of its place while the new one slides in
 * from below, over 750 ms.
 */
class RollingTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var oldText: CharSequence = ""
    var text: CharSequence = ""
        private set
    /**
     * A progress of 1 means at rest, and onDraw then draws only the new text.
     */
    private var progress = 1f
    private var animator: ValueAnimator? = null

    init {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        val a = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView)
        text = a.getText(R.styleable.RollingTextView_android_text) ?: ""
        paint.color = a.getColor(R.styleable.RollingTextView_android_textColor, Color.BLACK)
        a.recycle()
    }

    /** Before the view is laid out the new text shows at once. */
    fun setText(newText: CharSequence) {
        // Equal text returns before any relayout or animation.
        if (newText.toString() == text.toString()) return
        // oldText becomes the last text that was set, so an interrupted roll starts over from that
        // text rather than from the half-drawn frame.
        animator?.cancel()
        oldText = text
        text = newText
        // The width may change with the new length, so layout is requested before any drawing.
        requestLayout()
        // Before layout there is no size to roll in, so progress jumps straight to 1.
        if (isLaidOut) {
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(750).apply {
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

    /**
     * The ascent is negative, so for example an ascent of -13 and a descent of 4 give a line
     * height of 17.
     */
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
        // For example, old "9" and new "10" give a previous string of " 9", so ' ' pairs with '1'
        // and '9' pairs with '0'. When the old text is longer, as with "100" to "99", its leading
        // characters are skipped.
        val previous = oldText.toString().padStart(newText.length)
        val textWidth = paint.measureText(newText)
        var x = paddingLeft + (width - paddingLeft - paddingRight - textWidth) / 2
        val lineHeight = lineHeight()
        // The line box is centred vertically, and subtracting the ascent moves from the box top
        // down to the baseline.
        val baseline = paddingTop + (height - paddingTop - paddingBottom - lineHeight) / 2 - paint.fontMetrics.ascent
        canvas.save()
        // The clip hides the outgoing character above the box and the incoming one below it.
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        newText.forEachIndexed { i, c ->
            // Characters are right-aligned against the old text, so units roll against units
            val before = previous[previous.length - newText.length + i]
            val s = c.toString()
            if (before == c || progress >= 1f) {
                canvas.drawText(s, x, baseline, paint)
            } else {
                // With a progress of 0.5 and a line height of 20, the old character is drawn 10
                // above the baseline and the new one 10 below it. At 1 the new character rests on
                // the baseline.
                val offset = lineHeight * progress
                canvas.drawText(before.toString(), x, baseline - offset, paint)
                canvas.drawText(s, x, baseline + lineHeight - offset, paint)
            }
            // Each step advances by that character's own width, so the old and new characters
            // share the new character's slot.
            x += paint.measureText(s)
        }
        canvas.restore()
    }
}
