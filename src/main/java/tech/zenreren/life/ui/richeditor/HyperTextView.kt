/*
 * A read-only scrolling stack of text blocks. Its only direct child is a vertical LinearLayout
 * that holds TextViews built by createTextView. init reads the XML attributes first, because
 * createTextView styles each view from those fields. It then adds the container and one empty
 * first TextView. insertText adds further blocks at a chosen container index.
 */
package tech.zenreren.life.ui.richeditor

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import java.util.ArrayList

import tech.zenreren.life.R

class HyperTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var container: LinearLayout
    private var itemViews = ArrayList<View>()
    /**
     * Each created TextView takes the current value and increments it, so the first view gets tag
     * 1 and the next gets 2. Tags follow creation order, not position in the container.
     */
    private var tagCounter = 1

    private var textColor = Color.parseColor("#757575")

    /**
     * 控制文本的行距
     */
    private var lineSpacing = 8

    /**
     * 控制文本组件内部的距离
     */
    private var itemPaddingTop = 10

    /**
     * 控制文本组件内部的边距
     */
    private var itemPaddingHorizontal = 0

    /**
     * 控制容器内部的上下外边距
     */
    private var containerPaddingVertical = 0

    /**
     * 控制容器内部的左右外边距
     */
    private var containerPaddingHorizontal = 0

    /**
     * 控制文本的字号
     */
    private var textSize = 0
    /**
     * Only the top padding varies per call. The colour, size, line spacing and horizontal padding
     * come from the fields set in init, and each call uses up one tag.
     */
    private fun createTextView(itemPaddingTop: Int): TextView {
        return TextView(context).apply {
            layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tag = tagCounter++
            background = null
            setTextColor(textColor)
            // The size is applied in points rather than sp, so the default of 16 means 16 pt.
            setTextSize(TypedValue.COMPLEX_UNIT_PT, this@HyperTextView.textSize.toFloat())
            setPadding(itemPaddingHorizontal, itemPaddingTop, itemPaddingHorizontal, 0)
            // lineSpacing is added to every line with a multiplier of 1, so 8 adds 8 px between
            // lines.
            setLineSpacing(this@HyperTextView.lineSpacing.toFloat(), 1F)
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.HyperTextView, 0, 0
        )
        itemPaddingHorizontal =
            typedArray.getDimensionPixelSize(R.styleable.HyperTextView_ht_view_text_left_right, 0)
        containerPaddingVertical =
            typedArray.getDimensionPixelSize(R.styleable.HyperTextView_ht_view_top_bottom, 0)
        containerPaddingHorizontal =
            typedArray.getDimensionPixelSize(R.styleable.HyperTextView_ht_view_right_left, 0)
        // Read as a plain integer, not a dimension, because it is used as a point count.
        textSize = typedArray.getInteger(R.styleable.HyperTextView_ht_view_text_size, 16)
        lineSpacing = typedArray.getDimensionPixelSize(R.styleable.HyperTextView_ht_view_text_line_space, 8)
        itemPaddingTop = typedArray.getDimensionPixelSize(R.styleable.HyperTextView_ht_view_section_space, 10)
        textColor = typedArray.getColor(R.styleable.HyperTextView_ht_view_text_color, Color.parseColor("#757575"))
        typedArray.recycle()

        // container是整个View的容器，里面装载所有TextView
        // container is the only direct child, because a ScrollView accepts just one.
        container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val lParamRoot = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                containerPaddingHorizontal,
                containerPaddingVertical,
                containerPaddingHorizontal,
                containerPaddingVertical
            )
            this@HyperTextView.addView(
                this,
                lParamRoot
            )
        }

        // 添加第一个TextView
        val firstEditText = createTextView(0)

        val lParamFirstEditText = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The first block has top padding 0, so it starts at the container's own padding. Later
        // blocks from insertText get itemPaddingTop.
        container.addView(firstEditText, lParamFirstEditText)
    }

    /**
     * Synchronized on this view, so concurrent callers create and add one block at a time.
     */
    @Synchronized
    fun insertText(index: Int, text: String?) {
        try {
            // 新建文本框
            val editText = createTextView(this@HyperTextView.itemPaddingTop).apply {
                this.text = text
            }
            // index is a container position, so 0 places the text before the first block. If
            // addView throws, the exception is printed and no view is added, but the tag has
            // already been used.
            container.addView(editText, index)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
