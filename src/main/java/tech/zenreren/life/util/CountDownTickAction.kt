/*
 * Draws one count-down tick by showing the remaining seconds in catalog colour 3; for example, 42
 * is shown as "42 s".
 */
package tech.zenreren.life.util

import android.widget.TextView
import colors.ContextColors
import tech.zenreren.life.R

object CountDownTickAction : (TextView, Int) -> Unit {
        override fun invoke(view: TextView, seconds: Int) {
            view.text = "$seconds s"
            view.setTextColor(ContextColors.colorOf(R.color.color_catalog_3, view))
        }
    }
