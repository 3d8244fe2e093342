/*
 * Binds NineFragment's dark privacy sheet: a tab layout preselected with the cached user's
 * journalPrivacy, whose selection changes are sent straight to userViewModel.updateMyInfo. Both
 * buttons only dismiss, so OK confirms nothing itself.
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
import tech.zenreren.life.util.DismissDialogAction

class NinePrivacyDialog(val nineFragment: NineFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_privacy_dark) {
    override fun onBind(dialog: BottomDialog?,v: View?) {
        if (v == null) return
        val btnClose = v.findViewById<View>(R.id.close_btn)
        val btnOk = v.findViewById<View>(R.id.ok_btn)
        val tabLayout = v.findViewById<View>(R.id.privacy_view) as DslTabLayout
        btnClose.doOnClick(500, privacyCloseClick(dialog))
        btnOk.doOnClick(500, privacyOkClick(dialog))
        // The preselection is made before configTabLayoutConfig installs onSelectIndexChange.
        tabLayout.setCurrentItem(AuthManager.currentUser().journalPrivacy, true, false)
        tabLayout.configTabLayoutConfig(  privacyTabListener(nineFragment))
    }
}

/**
 * Returns CacheUtil.user; SettingPrivacyDialog reads the privacy level and hasContacts through it
 * too.
 */
internal fun AuthManager.currentUser() = user

fun privacyCloseClick(dialog: BottomDialog?): () -> Unit = DismissDialogAction(dialog)

fun privacyOkClick(dialog: BottomDialog?): () -> Unit = DismissDialogAction(dialog)

/**
 * 选中的隐私档位立即写入用户信息并提交服务器
 */
fun privacyTabListener(nineFragment: NineFragment): DslTabLayoutConfig.() -> Unit = {
    onSelectIndexChange = { _, selectList, _, _ ->
        nineFragment.userViewModel.updateMyInfo(UserRequestBody(journalPrivacy = selectList[0]))
    }
}
