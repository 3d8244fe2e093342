package tech.zenreren.life.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import tech.zenreren.life.R

/**
 * 自定义TextView，支持描边效果
 *
 * 该类继承自AppCompatTextView，提供文本的描边效果，通过自定义属性设置描边宽度
 */
class CustomTextView : AppCompatTextView {

    // 描边宽度，默认值为0.4
    var strokeWidth = 0.4f

    /**
     * 构造函数
     *
     * @param context 上下文对象
     * @param attrs 属性集，用于从XML中读取属性
     * @param defStyleAttr 默认样式属性，用于提供默认样式
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // 从XML属性中获取描边宽度（样式中的第0个属性）
        val ta = this.context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0, 0)
        // The 0.4 default is kept when the attribute is absent from XML.
        strokeWidth = ta.getFloat(R.styleable.CustomTextView_ct_strokeWidth, strokeWidth)
        ta.recycle()
    }

    /**
     * 绘制文本
     *
     * 重写onDraw方法以实现描边效果
     *
     * @param canvas 画布对象，用于绘制操作
     */
    override fun onDraw(canvas: Canvas) {
        paint.apply {
            // Set on the shared text paint before super.onDraw so this pass uses it.
            // FILL_AND_STROKE thickens each glyph by the stroke width.
            strokeWidth = this@CustomTextView.strokeWidth
            style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }
}
