/*
 * Image view that clips its drawing to a rounded rectangle with 5dp corners. onLayout caches the
 * laid-out size and onDraw builds the clip path from it. It also holds the media entity that
 * RichEditor attaches to each image item.
 */
package tech.zenreren.life.ui.richeditor

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

import tech.zenreren.life.db.entity.MediaEntity

class RichImageSpan @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Zero until the first layout, so onDraw does not clip before that.
     */
    private var width = 0f
    private var height = 0f
    private val cornerRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        5f,
        Resources.getSystem().displayMetrics
    )
    /**
     * Set by RichEditor.insertImage and read back by collectItems when the editor's content is
     * gathered.
     */
    var media: MediaEntity? = null


    override fun onDraw(canvas: Canvas) {

        // Clipping happens only when both sides exceed the radius. With a 15px radius, a 10px-high
        // view is drawn unclipped, since the corner curves would overlap.
        if (width > cornerRadius && height > cornerRadius) {
            // 创建圆角路径
            val path = Path().apply {
                moveTo(cornerRadius, 0f)
                lineTo(width - cornerRadius, 0f)
                // Each quadTo uses the rectangle's corner as its control point, so every corner is
                // a quadratic curve spanning cornerRadius along both edges rather than a true
                // circular arc.
                quadTo(width, 0f, width, cornerRadius)
                lineTo(width, height - cornerRadius)
                quadTo(width, height, width - cornerRadius, height)
                lineTo(cornerRadius, height)
                quadTo(0f, height, 0f, height - cornerRadius)
                lineTo(0f, cornerRadius)
                quadTo(0f, 0f, cornerRadius, 0f)
            }
            // The clip is set before super.onDraw, so the image content is drawn inside the
            // rounded outline.
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The size is cached on every layout pass, so a resize is picked up by the next draw.
        width = this.getWidth().toFloat();
        height = this.getHeight().toFloat();
    }
}
