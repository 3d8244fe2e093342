/*
 * Paints a two-color linear gradient as a rounded-rectangle background behind normal TextView
 * text. XML attributes are read once at construction into the color, orientation and radius
 * fields. Each onDraw builds a shader from those fields and the current view size, draws the
 * background, then lets the superclass draw the text. setGradientColors swaps both colors at
 * runtime and requests a redraw.
 */
package tech.zenreren.life.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import colors.ContextColors

import tech.zenreren.life.R

/**
 * 带渐变圆角背景的TextView
 *
 * 特性：
 * - 双色线性渐变
 * - 支持圆角背景
 * - 水平/垂直渐变方向
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** 渐变起始颜色 */
    private var startColor: Int
    /** 渐变结束颜色 */
    private var endColor: Int
    /** 渐变方向：0-水平，1-垂直 */
    private var orientation: Int

    /** 背景圆角半径 */
    private var cornerRadius: Float

    /** 画笔 */
    private val paint: Paint = Paint()

    init {
        // 读取属性
        val typedArray = this.context.obtainStyledAttributes(
            attrs, R.styleable.GradientTextView, 0, 0
        )

        // Unset attributes fall back to radius 0, white start, black end and horizontal.
        cornerRadius = typedArray.getDimension(R.styleable.GradientTextView_gtv_radius, 0f)
        startColor = typedArray.getColor(R.styleable.GradientTextView_gtv_startColor, Color.WHITE)
        endColor = typedArray.getColor(R.styleable.GradientTextView_gtv_endColor, Color.BLACK)
        orientation = typedArray.getInt(R.styleable.GradientTextView_gtv_orientation, 0)

        // recycle hands the TypedArray back for reuse, so every attribute has to be read before
        // this line.
        typedArray.recycle()
    }
    /**
     * The shader is rebuilt on every draw so it always spans the current size. On a 200px-wide
     * view, orientation 0 runs from x=0 to x=200, and orientation 1 runs from the top edge to the
     * bottom edge. CLAMP keeps the end colors past those points, and the null positions array
     * spreads the two colors evenly.
     */
    public override fun onDraw(canvas: Canvas) {
        // 创建渐变着色器
        val gradient = LinearGradient(
            0f, 0f,
            if (orientation == 0) width.toFloat() else 0f,
            if (orientation == 1) height.toFloat() else 0f,
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.CLAMP
        )
        // The background is drawn before super.onDraw, so the text lands above the gradient.
        paint.setShader(gradient)

        // 绘制背景
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, paint)

        // 绘制文字
        super.onDraw(canvas)
    }

    /**
     * 设置渐变颜色
     * @param colors 颜色数组，长度应为2
     */
    fun setGradientColors(colors: IntArray) {
        // Only the first two entries are read. With a one-element array, startColor is set and
        // then colors[1] throws, so invalidate is never reached.
        startColor = ContextColors.getColor(colors[0], this)
        endColor = ContextColors.getColor(colors[1], this)
        // invalidate schedules a redraw, which rebuilds the gradient with the new colors.
        invalidate()
    }
}
