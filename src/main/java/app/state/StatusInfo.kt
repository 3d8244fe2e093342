/*
 * Pairs a state view with an optional tag; equality and hashing use both fields, and a null tag
 * hashes as zero.
 */
package app.state

import android.view.View

class StatusInfo(
    var view: View, var tag: Any?
) {

    override fun toString(): String {
        return "StatusInfo(view=$view, tag=$tag)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusInfo) return false
        if (view != other.view) return false
        if (tag != other.tag) return false
        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }
}
