/*
 * Submit callback for the report dialog. A blank description only shows a prompt through the
 * activity and leaves the dialog open; otherwise both texts go to the callback and the dialog is
 * then dismissed.
 */
package tech.zenreren.life.ui.activity

import androidx.appcompat.widget.AppCompatEditText
import com.kongzue.dialogx.dialogs.BottomDialog

internal class ReportSubmitAction(
    private val reportEt: AppCompatEditText,
    private val activity: AboutActivity,
    private val callback: (content: String, contact: String) -> Unit,
    private val contactEt: AppCompatEditText,
    private val dialog: BottomDialog?
) : () -> Unit {
    override fun invoke() {
        if (reportEt.text.toString().trim().isEmpty()) {
            activity.showMessage("🙁 请输入问题描述")
        } else {
            // Both texts are passed untrimmed and contact may be empty, so " x " is sent with its
            // spaces.
            callback.invoke(reportEt.text.toString(), contactEt.text.toString())
            dialog?.dismiss()
        }
    }
}
