/*
 * Zero-argument callback that dismisses the held bottom dialog, or does nothing when the dialog is
 * null.
 */
package tech.zenreren.life.ui.activity

import com.kongzue.dialogx.dialogs.BottomDialog

internal class ReportDismissAction(
    private val dialog: BottomDialog?
) : () -> Unit {
    override fun invoke() {
        dialog?.dismiss()
    }
}
