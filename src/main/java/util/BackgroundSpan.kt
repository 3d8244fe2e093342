/*
 * Replaces the characters under the span with a block of fixed width. getSize reports width
 * whatever the text is, and draw fills the line's full height, from top to bottom, starting at the
 * current x.
 */
package util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Stands in for the text it covers: a block `width` px wide filled with `color` (0 draws nothing,
 * leaving a gap).
 */
class BackgroundSpan(private val width: Int, private val color: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) = width

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (color == 0) return
        // The paint is shared with the rest of the text, so its color is put back after the
        // rectangle is drawn. For example, width 12 at x 30 fills from 30 to 42.
        val old = paint.color
        paint.color = color
        canvas.drawRect(x, top.toFloat(), x + width, bottom.toFloat(), paint)
        paint.color = old
    }
}
