package tech.zenreren.life.ui.fragment

import android.view.View
import com.angcyo.tablayout.DslTabLayout
import com.dylanc.longan.a
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R
import util.AuthManager

class NinePrivacyDialog(val nineFragment: NineFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_nine_privacy) {
    override fun onBind(dialog: BottomDialog?,v: View?) {
        if (v == null) return
        val btnClose = v.findViewById<View>(R.id.close_btn)
        val btnOk = v.findViewById<View>(R.id.ok_btn)
        // The cast throws if privacy_view in this layout is not a DslTabLayout.
        val tabLayout = v.findViewById<View>(R.id.privacy_view) as DslTabLayout
        btnClose.a(privacyCloseClick(dialog))
        btnOk.a(privacyOkClick(dialog))
        // The current user's journalPrivacy is applied before privacyTabListener is attached.
        tabLayout.m(AuthManager.currentUser().journalPrivacy, true, false)
        tabLayout.c(  privacyTabListener(nineFragment))
    }
}
