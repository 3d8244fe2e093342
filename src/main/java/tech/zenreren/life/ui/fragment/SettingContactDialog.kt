package tech.zenreren.life.ui.fragment

import android.view.View
import com.dylanc.longan.a
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

class SettingContactDialog(val settingFragment: SettingFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_contact_us) {
    /**
     * Nothing is bound when the view is null; confirm and close both receive the dialog, which may
     * be null.
     */
    override fun onBind(dialog: BottomDialog?,v: View?) {
        if (v == null) return
        val btnConfirm = v.findViewById<View>(R.id.ok_btn)
        val btnClose = v.findViewById<View>(R.id.close_btn)
        btnConfirm.a(
            settingContactOkClick(settingFragment, dialog)
        )
        btnClose.a(
            settingContactCloseClick(dialog)
        )
    }
}
