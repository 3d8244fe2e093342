/*
 * Binds the WeChat follow sheet. copy_wechat runs WechatOpenAction with the activity and dialog,
 * and confirm_btn goes through WechatDismissAction.
 */
package tech.zenreren.life.ui.activity

import android.view.View
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

/**
 * The WeChat official account sheet: its button opens WeChat (the name is already copied).
 */
internal class WechatFollowView(private val activity: ContactActivity) :
    OnBindView<BottomDialog>(R.layout.dialog_wechat_follow) {

    override fun onBind(dialog: BottomDialog?, v: View?) {
        // A null view leaves the buttons unbound, and a missing id throws at !!.
        if (v == null) return
        v.findViewById<View>(R.id.copy_wechat)!!.doOnClick(block = WechatOpenAction(activity, dialog))
        v.findViewById<View>(R.id.confirm_btn)!!.doOnClick(block = WechatDismissAction(dialog))
    }
}
