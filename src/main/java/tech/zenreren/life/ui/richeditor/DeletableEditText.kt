/*
 * Gives the editor one lazily created DeletableInputConnection that wraps whatever connection the
 * platform builds, so a backspace listener can be attached to it.
 */
package tech.zenreren.life.ui.richeditor

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText

import inputconnection.DeletableInputConnection

/**
 * 一个可以监听后退按钮的 EditText
 */
class DeletableEditText : AppCompatEditText {
    constructor(context: Context) : super(context)

    /**
     * The same instance is returned by every onCreateInputConnection call and only its target is
     * swapped, so the listener set here stays on the connection the keyboard receives.
     */
    private val inputConnection by lazy { DeletableInputConnection() }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs))
        return inputConnection
    }

    /**
     * Passing null clears the listener.
     */
    fun setBackSpaceListener(listener: DeletableInputConnection.BackspaceListener?) {
        inputConnection.backspaceListener = listener
    }
}
