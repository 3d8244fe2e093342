/*
 * Adds extra space only before the first item and after the last item of a list, leaving the items
 * between them untouched. reverseLayout mirrors which edge gets each offset, and orientation picks
 * horizontal or vertical edges.
 */
package tech.zenreren.life.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SideItemDecoration(
    private val startOffset: Int = 0,
    private val endOffset: Int = 0,
    private val reverseLayout: Boolean = false,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return// 该子项没有有效的适配器位置
        val amount = state.itemCount// 列表项总数
        // Any orientation value other than the two RecyclerView constants leaves the rectangle
        // unchanged.
        when (orientation) {
            RecyclerView.HORIZONTAL ->
                // 首项设置起始偏移量，末项设置结束偏移量
                when (position) {
                    0 -> {
                        if (reverseLayout) outRect.right = startOffset
                        else outRect.left = startOffset
                    }
                    amount - 1 -> {
                        if (reverseLayout) outRect.left = endOffset
                        else outRect.right = endOffset
                    }
                }
            RecyclerView.VERTICAL ->
                when (position) {
                    0 -> {
                        // In a reversed vertical list the first item sits at the bottom, so its
                        // start offset goes below it.
                        if (reverseLayout) outRect.bottom = startOffset
                        else outRect.top = startOffset
                    }
                    amount - 1 -> {
                        if (reverseLayout) outRect.top = endOffset
                        else outRect.bottom = endOffset
                    }
                }
        }
    }
}
