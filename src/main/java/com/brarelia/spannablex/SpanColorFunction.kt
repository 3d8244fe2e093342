/*
 * Ignores the string it is given and returns a fresh ForegroundColorSpan in the stored color.
 */
package com.brarelia.spannablex

import android.text.style.ForegroundColorSpan

private class SpanColorFunction(val color: Int) : (String) -> Any {
    override fun invoke(p1: String): Any {
        return ForegroundColorSpan(color)
    }
}
