/*
 * Dismisses a bottom dialog when invoked, and does nothing if it was constructed with null.
 */
package tech.zenreren.life.util

import com.kongzue.dialogx.dialogs.BottomDialog

class DismissDialogAction(private val dialog: BottomDialog?) : () -> Unit {
        override fun invoke() {
            dialog?.dismiss()
        }
    }
