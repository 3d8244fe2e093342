/*
 * Clips the image to a rounded rectangle with 5 dp corners. onLayout stores the laid-out width and
 * height, and onDraw builds a new path from them on each draw and clips the canvas before the
 * image is drawn. Until layout has run, both sizes are 0, so the image is drawn without clipping.
 */
package tech.zenreren.life.ui.richeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.dylanc.longan.dp

import tech.zenreren.life.db.entity.MediaEntity

class HyperImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var viewWidth = 0f
    var viewHeight = 0f
    /**
     * Five dp converted to pixels, used for all four corners.
     */
    val radius = 1.dp * 5

    var media: MediaEntity? = null

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Clipping is skipped unless both sides are larger than the radius, which also covers the
        // unlaid-out 0 by 0 case.
        if (viewWidth > radius && viewHeight > radius) {
            val path = Path().apply {
                moveTo(radius, 0f)
                lineTo(viewWidth - radius, 0f)
                // Each corner is a quadratic curve with its control point at the rectangle's
                // corner, joining straight edges that stop one radius short of it.
                quadTo(viewWidth, 0f, viewWidth, radius)
                lineTo(viewWidth, viewHeight - radius)
                quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight)
                lineTo(radius, viewHeight)
                quadTo(0f, viewHeight, 0f, viewHeight - radius)
                lineTo(0f, radius)
                quadTo(0f, 0f, radius, 0f)
            }

            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Read after super.onLayout so that width and height already hold the new bounds.
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
    }
}
