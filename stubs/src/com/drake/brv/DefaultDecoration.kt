/*
 * Stand-in for BRV's DefaultDecoration (com.drake.brv, not served): a coloured divider of a given size
 * between the items of a vertical list, and optionally before the first and after the last.
 */
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
  var startVisible = false
  var endVisible = false

  private var size = 1
  private val paint = Paint().apply { color = Color.TRANSPARENT }

  /** width in px, or in dp when dp is true. */
  fun setDivider(width: Int = 1, dp: Boolean = false) {
    size = if (dp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), context.resources.displayMetrics).toInt()
    else width
  }

  fun setColorRes(@ColorRes color: Int) {
    paint.color = ContextCompat.getColor(context, color)
  }

  /**
   * Offsets go only above and below each item, as for a vertical list, whatever the layout
   * manager; BRV's own decoration also lays out horizontal and grid lists.
   */
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return
    val last = position == state.itemCount - 1
    outRect.set(0, if (position == 0 && startVisible) size else 0, 0, if (!last || endVisible) size else 0)
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    if (paint.color == Color.TRANSPARENT) return
    val bounds = Rect()
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      parent.getDecoratedBoundsWithMargins(child, bounds)
      val top = child.top + child.translationY.toInt()
      val bottom = child.bottom + child.translationY.toInt()
      val left = bounds.left.toFloat()
      val right = bounds.right.toFloat()
      if (bounds.top < top) canvas.drawRect(left, bounds.top.toFloat(), right, top.toFloat(), paint)
      if (bounds.bottom > bottom) canvas.drawRect(left, bottom.toFloat(), right, bounds.bottom.toFloat(), paint)
    }
  }
}
