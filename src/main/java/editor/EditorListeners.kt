/*
 * Keeps a RichEditor in step with its text items. Focus remembers the current EditText, backspace
 * at a bare cursor at the start removes the preceding image or badge view, and each edit triggers
 * a recount and the change callback.
 */
package editor

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import tech.zenreren.life.ui.richeditor.RichEditor

/**
 * The text item that gains focus becomes the editor's lastFocusEditText.
 */
class EditorFocusListener(private val editor: RichEditor) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus does not clear the field, so it stays recorded until another text item
        // gains focus.
        if (hasFocus) editor.lastFocusEditText = v as EditText
    }
}

/**
 * Backspace at the start of a text item deletes the image or time badge just above it.
 */
class EditorKeyListener(private val editor: RichEditor) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) return false
        val editText = v as EditText
        // Both ends at 0 means a bare cursor at the start; a selection starting there is left to
        // normal deletion.
        if (editText.selectionStart != 0 || editText.selectionEnd != 0) return false
        // For the first child the index is -1, and getChildAt returns null, which falls to the
        // else branch.
        when (val previous = editor.getChildAt(editor.indexOfChild(v) - 1)) {
            is RelativeLayout -> editor.deleteItem(previous)
            is LinearLayout -> editor.deleteTimeItem(previous)
            else -> return false
        }
        return true
    }
}

/**
 * Every text change recounts the editor and reports the change.
 */
class EditorTextWatcher(private val editor: RichEditor) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        editor.getContentAndImageCount()
        editor.onChangeListener?.onContentChanged()
    }
}
