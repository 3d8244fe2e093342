/*
 * Gives every item the same gap on its top edge in vertical lists, or on its left edge for any
 * other orientation value, so the first item is offset as well.
 */
package tech.zenreren.life.ui.adapter

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(private val spacing: Int, private val orientation: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        when (orientation) {
            LinearLayout.VERTICAL -> outRect.top = spacing
            else -> outRect.left = spacing
        }
    }
}
