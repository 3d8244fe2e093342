/*
 * Consumes every long press by returning true, so no default long-click action runs.
 */
package common

import android.view.View

/**
 * Long press on a bottom-bar tab: consumed, so the bar shows no tooltip.
 */
class LongPressListener : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
