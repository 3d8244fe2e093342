package tech.zenreren.life.ui.fragment

import android.view.View
import com.angcyo.tablayout.DslTabLayout
import com.dylanc.longan.a
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R
import util.AuthManager

class SettingPrivacyDialog(val settingFragment: SettingFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_privacy_setting) {
    override fun onBind(dialog: BottomDialog?, v: View?) {
        if (v == null) return
        val btnClose = v.findViewById<View>(R.id.close_btn)
        // The fragment keeps this view, and each bind replaces it with the new dialog's tab
        // layout.
        settingFragment.privacyView = v.findViewById<View>(R.id.privacy_view) as DslTabLayout
        btnClose.a(settingPrivacyCloseClick(dialog))
        settingFragment.privacyView.m(AuthManager.currentUser().journalPrivacy, true, false)
        // The listener gets the dialog view as well as the fragment.
        settingFragment.privacyView.c(privacyTabListener(v,settingFragment))
    }

}
