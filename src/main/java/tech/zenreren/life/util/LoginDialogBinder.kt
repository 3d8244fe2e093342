/*
 * Connects the views of the login bottom dialog to click handlers. The layout id goes to
 * OnBindView, and when onBind receives the root view it looks up the inputs and buttons. It gives
 * each button a click block built from the constructor's activity, WeChat API, view model and
 * result callback. The send, login and WeChat blocks all share the same callback.
 */
package tech.zenreren.life.util

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.button.SleTextButton
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mm.opensdk.openapi.IWXAPI
import tech.zenreren.life.R
import tech.zenreren.life.vm.UserViewModel

/**
 * 登录底部弹窗的视图绑定：关闭、发送、登录和微信登录按钮
 */
class LoginDialogBinder(
    private val activity: FragmentActivity,
    private val wxApi: IWXAPI,
    private val loginCallback: (result: String) -> Unit,
    private val viewModel: UserViewModel
) : OnBindView<BottomDialog>(R.layout.dialog_login) {

    override fun onBind(dialog: BottomDialog?, v: View?) {
        // Without a root view, nothing is looked up and no button gets a click handler.
        if (v == null) return
        // 关闭按钮
        val closeButton = v.findViewById<AppCompatImageView>(R.id.closeBtn)
        // The dialog may be null here and is passed on as received.
        closeButton.doOnClick(block = DismissDialogAction(dialog))

        // 输入框
        val inputEditText = v.findViewById<AppCompatEditText>(R.id.email)
        val codeEditText = v.findViewById<AppCompatEditText>(R.id.emailText)
        val sendButton = v.findViewById<AppCompatTextView>(R.id.getCodeBtn)
        val doLoginText = v.findViewById<SleTextButton>(R.id.register_button)
        val wechatLoginText = v.findViewById<View>(R.id.wechatLoginBtn)

        // The email field itself is passed rather than its text, so the action can read what is
        // typed at the time of the click.
        sendButton.doOnClick(block = SendCodeAction(inputEditText, viewModel, sendButton, activity, loginCallback))
        doLoginText.doOnClick(block = LoginSubmitAction(inputEditText, codeEditText, loginCallback, viewModel))
        wechatLoginText.doOnClick(block = WeChatLoginAction(wxApi, loginCallback))
    }
}
