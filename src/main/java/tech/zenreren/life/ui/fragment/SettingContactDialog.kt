/*
 * Binds the settings consent sheet for uploading contacts, which SettingPrivacyDialog opens.
 * Confirm calls the shared uploadContacts with an empty callback, so a successful upload only
 * records hasContacts. Both buttons dismiss the sheet.
 */
package tech.zenreren.life.ui.fragment

import android.view.View
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R
import tech.zenreren.life.base.BaseBindingActivity

class SettingContactDialog(val settingFragment: SettingFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_get_contact_list) {
    override fun onBind(dialog: BottomDialog?,v: View?) {
        if (v == null) return
        val btnConfirm = v.findViewById<View>(R.id.ok_btn)
        val btnClose = v.findViewById<View>(R.id.close_btn)
        btnConfirm.doOnClick(500,
            settingContactOkClick(settingFragment, dialog)
        )
        btnClose.doOnClick(500,
            settingContactCloseClick(dialog)
        )
    }
}

/**
 * 同意后上传通讯录
 */
fun settingContactOkClick(settingFragment: SettingFragment, dialog: BottomDialog?): () -> Unit = {
    uploadContacts(settingFragment.requireActivity() as BaseBindingActivity<*>, settingFragment.userViewModel) {}
    dialog?.dismiss()
}

/**
 * Reuses NineContactDialog's close action, which only dismisses.
 */
fun settingContactCloseClick(dialog: BottomDialog?): () -> Unit = contactCloseClick(dialog)
