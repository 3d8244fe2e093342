package tech.zenreren.life.ui.activity

import com.kongzue.dialogx.dialogs.BottomDialog

internal class DismissDialogAction(
    private val dialog: BottomDialog?
) : () -> Unit {
    override fun invoke() {
        // With a null dialog, invoking does nothing.
        dialog?.dismiss()
    }
}
