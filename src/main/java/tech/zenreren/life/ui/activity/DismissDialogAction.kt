/*
 * Dismisses the given bottom dialog when invoked; a null dialog is ignored.
 */
package tech.zenreren.life.ui.activity

import com.kongzue.dialogx.dialogs.BottomDialog

class DismissDialogAction(
    private val dialog: BottomDialog?
) : () -> Unit {
    override fun invoke() {
        dialog?.dismiss()
    }
}
