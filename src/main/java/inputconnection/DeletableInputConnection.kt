/*
 * Intercepts two InputConnection calls on their way to the wrapped connection: DEL key events may
 * be taken by backspaceListener, and single-character deletes are turned into key events. It
 * starts with no target and is mutable, so the real connection must be set with setTarget before
 * calls are forwarded.
 */
package inputconnection

import android.view.KeyEvent
import android.view.inputmethod.InputConnectionWrapper

/**
 * Input connection of DeletableEditText: a soft-keyboard backspace arrives as a DEL key event, so the
 * editor's key listener sees it; backspaceListener may take it first.
 */
class DeletableInputConnection : InputConnectionWrapper(null, true) {

    interface BackspaceListener {
        fun onBackspace(): Boolean
    }

    var backspaceListener: BackspaceListener? = null

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
            backspaceListener?.onBackspace() == true
        ) return true
        return super.sendKeyEvent(event)
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        // Larger deletes, such as a whole word, pass straight through.
        if (beforeLength == 1 && afterLength == 0) {
            return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
        return super.deleteSurroundingText(beforeLength, afterLength)
    }
}
