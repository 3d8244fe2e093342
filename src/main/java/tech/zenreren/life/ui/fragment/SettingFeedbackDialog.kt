package tech.zenreren.life.ui.fragment

import android.view.View
import com.dylanc.longan.a
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

class SettingFeedbackDialog(val settingFragment: SettingFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_setting_feedback) {
    /**
     * Nothing is bound when the view is null. Only the copy handler also gets the dialog.
     */
    override fun onBind(dialog: BottomDialog?,v: View?) {
        if (v == null) return
        val btnClose = v.findViewById<View>(R.id.close_btn)
        val email = v.findViewById<View>(R.id.email_btn)
        val copyEmail = v.findViewById<View>(R.id.copy_btn)

        // Close uses a plain listener, unlike the email and copy buttons.
        btnClose.setOnClickListener(  closeClickListener(dialog))
        email.a(
           emailClick(settingFragment)
        )
        copyEmail.a(copyClick(settingFragment,dialog))
    }
}
