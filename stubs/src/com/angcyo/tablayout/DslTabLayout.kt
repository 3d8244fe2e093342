/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout, JitPack angcyo/DslTablayout, not served): a row of tab
 * views, one of them selected. Children are laid out side by side at the layout's full height (equal
 * widths when the layout's width is fixed); a tap on a child selects it; the selected child gets
 * isSelected and an indicator line under it. tabDefaultIndex is selected at the first layout.
 */
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * This stub reads no XML attributes, such as tab_default_index or the indicator settings, and it
 * does not scroll. The library's layout reads those attributes and scrolls when its tabs are wider
 * than it is.
 */
open class DslTabLayout(
  context: Context,
  attributeSet: AttributeSet?
) : ViewGroup(context, attributeSet) {

  /** Index selected at the first layout, when nothing is selected yet. */
  var tabDefaultIndex = 0

  var tabLayoutConfig: DslTabLayoutConfig? = null

  /** The selected index, -1 before any selection. */
  var currentItemIndex = -1
    private set

  val currentItemView: View? get() = getChildAt(currentItemIndex)

  private val indicatorHeight =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

  private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    val value = TypedValue()
    color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else Color.BLACK
  }

  init {
    setWillNotDraw(false)
  }

  fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
    if (index !in 0 until childCount) return
    val from = currentItemIndex
    currentItemIndex = index
    for (i in 0 until childCount) getChildAt(i).isSelected = i == index
    invalidate()
    if (notify) tabLayoutConfig?.onSelectIndexChange?.invoke(from, listOf(index), from == index, fromUser)
  }

  fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit = {}) {
    val tabConfig = tabLayoutConfig ?: DslTabLayoutConfig().also { tabLayoutConfig = it }
    tabConfig.config()
  }

  /** action(fromIndex, toIndex, reselect, fromUser) after each selection. */
  fun observeIndexChange(action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit) =
    configTabLayoutConfig {
      onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromUser ->
        action(fromIndex, selectIndexList.firstOrNull() ?: -1, reselect, fromUser)
      }
    }

  override fun onViewAdded(child: View) {
    super.onViewAdded(child)
    child.setOnClickListener { setCurrentItem(indexOfChild(it), notify = true, fromUser = true) }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val tabs = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
    val horizontalPadding = paddingLeft + paddingRight
    val verticalPadding = paddingTop + paddingBottom
    // This stub gives equal widths whenever its own width is exact. The library's layout does this
    // only when tab_item_is_equ_width or tab_item_auto_equ_width asks for it.
    val equalWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && tabs.isNotEmpty()
    val share = if (equalWidth) (MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding) / tabs.size else 0
    var usedWidth = 0
    var maxHeight = 0
    for (tab in tabs) {
      val lp = tab.layoutParams as MarginLayoutParams
      val margins = lp.leftMargin + lp.rightMargin
      val widthSpec = if (equalWidth) MeasureSpec.makeMeasureSpec(max(0, share - margins), MeasureSpec.EXACTLY)
      else getChildMeasureSpec(widthMeasureSpec, horizontalPadding + margins, lp.width)
      tab.measure(widthSpec, getChildMeasureSpec(heightMeasureSpec, verticalPadding + lp.topMargin + lp.bottomMargin, lp.height))
      usedWidth += tab.measuredWidth + margins
      maxHeight = max(maxHeight, tab.measuredHeight + lp.topMargin + lp.bottomMargin)
    }
    val width = resolveSize(usedWidth + horizontalPadding, widthMeasureSpec)
    val height = resolveSize(maxHeight + verticalPadding, heightMeasureSpec)
    // Every tab takes the layout's full height
    for (tab in tabs) {
      val lp = tab.layoutParams as MarginLayoutParams
      val tabHeight = max(0, height - verticalPadding - lp.topMargin - lp.bottomMargin)
      if (tab.measuredHeight != tabHeight) {
        tab.measure(MeasureSpec.makeMeasureSpec(tab.measuredWidth, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY))
      }
    }
    setMeasuredDimension(width, height)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    var x = paddingLeft
    for (i in 0 until childCount) {
      val tab = getChildAt(i)
      if (tab.visibility == GONE) continue
      val lp = tab.layoutParams as MarginLayoutParams
      x += lp.leftMargin
      val top = paddingTop + lp.topMargin
      tab.layout(x, top, x + tab.measuredWidth, top + tab.measuredHeight)
      x += tab.measuredWidth + lp.rightMargin
    }
    if (currentItemIndex < 0) setCurrentItem(tabDefaultIndex)
  }

  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
    val tab = currentItemView ?: return
    val bottom = (height - paddingBottom).toFloat()
    canvas.drawRect(tab.left.toFloat(), bottom - indicatorHeight, tab.right.toFloat(), bottom, indicatorPaint)
  }

  override fun generateDefaultLayoutParams(): LayoutParams =
    MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

  override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

  override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)

  override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
