/*
 * Forwards callers that pass a defaults bitmask to the Kotlin setCompoundDrawable, which takes
 * named and default arguments; ViewStyles.applyStyle passes everything through the same function
 * unchanged.
 */
package tech.zenreren.life.util

import android.content.Context
import android.widget.TextView

/**
 * setCompoundDrawable in its compiled default-argument form, as About, Contact and MoreSettings
 * call it: a set bit 8 of defaults leaves size at setCompoundDrawable's default.
 */
fun setCompoundDrawable(context: Context, id: Int, tv: TextView, size: Int, padding: Int, gravity: Int, defaults: Int) =
    if (defaults and 8 != 0) setCompoundDrawable(context, id, tv, padding = padding, gravity = gravity)
    else setCompoundDrawable(context, id, tv, size, padding, gravity)

object ViewStyles {
    // Only bit 8 is tested: defaults = 8 drops size and passes padding and gravity by name, while
    // defaults = 0 or 4 passes all three as given.
    fun applyStyle(context: Context, id: Int, tv: TextView, size: Int, padding: Int, gravity: Int, defaults: Int) =
        setCompoundDrawable(context, id, tv, size, padding, gravity, defaults)
}
