/*
 * Ignores the string it is given and returns a fresh StyleSpan with the stored style.
 */
package com.brarelia.spannablex

import android.text.style.StyleSpan

/**
 * @prop style 样式
 */
private class SpanStyleFunction(val style: Int) : (String) -> Any {
    override fun invoke(p1: String): Any {
        return StyleSpan(style)
    }
}
