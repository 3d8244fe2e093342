/*
 * Binds the privacy sheet opened from settings and stores its tab layout in
 * settingFragment.privacyView. Each selection is uploaded at once, as in NinePrivacyDialog.
 * Choosing index 1 while the cached user has hasContacts == 0 also opens SettingContactDialog.
 */
package tech.zenreren.life.ui.fragment

import android.view.View
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.DslTabLayoutConfig
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R
import tech.zenreren.life.remote.request.UserRequestBody
import tech.zenreren.life.util.CacheUtil as AuthManager

class SettingPrivacyDialog(val settingFragment: SettingFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_privacy_setting) {
    override fun onBind(dialog: BottomDialog?, v: View?) {
        if (v == null) return
        val btnClose = v.findViewById<View>(R.id.close_btn)
        // Every bind overwrites privacyView with this sheet's tab layout.
        settingFragment.privacyView = v.findViewById<View>(R.id.privacy_view) as DslTabLayout
        btnClose.doOnClick(500, settingPrivacyCloseClick(dialog))
        // The tab is preselected before the listener is installed, so the preselection does not go
        // through onSelectIndexChange.
        settingFragment.privacyView.setCurrentItem(AuthManager.currentUser().journalPrivacy, true, false)
        settingFragment.privacyView.configTabLayoutConfig(privacyTabListener(v,settingFragment))
    }

}

fun settingPrivacyCloseClick(dialog: BottomDialog?): () -> Unit = privacyCloseClick(dialog)

/**
 * 选中的档位立即提交；选半公开（通讯录可见）而还没上传过通讯录时，接着征求通讯录授权
 */
fun privacyTabListener(v: View, settingFragment: SettingFragment): DslTabLayoutConfig.() -> Unit = {
    onSelectIndexChange = { _, selectList, _, _ ->
        settingFragment.userViewModel.updateMyInfo(UserRequestBody(journalPrivacy = selectList[0]))
        if (selectList[0] == 1 && AuthManager.currentUser().hasContacts == 0) {
            // Posting defers opening the contact sheet until the current selection callback has
            // returned.
            v.post { settingFragment.showDialog(SettingContactDialog(settingFragment)) }
        }
    }
}
