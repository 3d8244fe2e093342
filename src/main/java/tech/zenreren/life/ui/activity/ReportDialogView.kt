/*
 * Binds the report bottom sheet. The submit button passes both text fields, the activity, the
 * callback and the dialog to ReportSubmitAction, and confirm_btn goes through ReportDismissAction.
 */
package tech.zenreren.life.ui.activity

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

/**
 * The report sheet: a description and a contact, submitted through ReportSubmitAction to callback.
 */
internal class ReportDialogView(
    private val activity: AboutActivity,
    private val callback: (content: String, contact: String) -> Unit
) : OnBindView<BottomDialog>(R.layout.dialog_report) {

    override fun onBind(dialog: BottomDialog?, v: View?) {
        // A null view leaves both buttons unbound.
        if (v == null) return
        val reportEt = v.findViewById<AppCompatEditText>(R.id.report_content)!!
        // The contact text is read from the report_title field. Each !! throws if dialog_report
        // lacks that id.
        val contactEt = v.findViewById<AppCompatEditText>(R.id.report_title)!!
        v.findViewById<View>(R.id.report_submit)!!
            .doOnClick(block = ReportSubmitAction(reportEt, activity, callback, contactEt, dialog))
        v.findViewById<View>(R.id.confirm_btn)!!.doOnClick(block = ReportDismissAction(dialog))
    }
}
