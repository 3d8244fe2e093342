/*
 * Saved-state parcel that carries RichEditor's editorHeight alongside the base view state. The
 * parcel constructor and writeToParcel must keep the same order: superclass data first, then one
 * float.
 */
package tech.zenreren.life.ui.richeditor

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class RichEditorState : View.BaseSavedState {

    var editorHeight = 0f

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RichEditorState?> =
            object : Parcelable.Creator<RichEditorState?> {
                override fun createFromParcel(source: Parcel): RichEditorState? {
                    return RichEditorState(source)
                }

                override fun newArray(size: Int): Array<RichEditorState?> {
                    return arrayOfNulls(size)
                }
            }
    }

    constructor(superState: Parcelable?) : super(superState)
    constructor(`in`: Parcel) : super(`in`) {
        // Read after the superclass has consumed its part, matching the write order in
        // writeToParcel.
        editorHeight = `in`.readFloat()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(editorHeight)
    }
}
