/*
 * Returns a count-down label to its idle state once counting ends, showing the "重新获取" prompt in
 * catalog colour 1, resolved from the view's own context.
 */
package tech.zenreren.life.util

import android.widget.TextView
import colors.ContextColors
import tech.zenreren.life.R

object CountDownResetAction : (TextView) -> Unit {
        override fun invoke(view: TextView) {
            view.text = "重新获取"
            view.setTextColor(ContextColors.colorOf(R.color.color_catalog_1, view))
        }
    }
