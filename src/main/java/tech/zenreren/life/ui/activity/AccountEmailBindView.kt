/*
 * Wires the email-binding bottom dialog once its layout is inflated: the close icon dismisses it,
 * the code button hands the email field and itself to SendEmailCodeAction, and the bind button
 * hands the email and code fields to BindEmailCodeAction.
 */
package tech.zenreren.life.ui.activity

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dylanc.longan.doOnClick
import com.freddy.silhouette.widget.button.SleTextButton
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

class AccountEmailBindView(private val activity: AccountActivity) :
    OnBindView<BottomDialog>(R.layout.dialog_email_bind) {
    override fun onBind(dialog: BottomDialog, v: View?) {
        // The view can be null; then no listener is attached and none of the dialog's buttons
        // respond.
        v?.let { view ->
            view.findViewById<AppCompatImageView>(R.id.closeBtn).doOnClick(block = DismissDialogAction(dialog))
            val emailEditText = view.findViewById<AppCompatEditText>(R.id.email)
            val codeEditText = view.findViewById<AppCompatEditText>(R.id.emailText)
            val sendCodeButton = view.findViewById<AppCompatTextView>(R.id.getCodeBtn)
            sendCodeButton.doOnClick(block = SendEmailCodeAction(emailEditText, activity, sendCodeButton))
            val ok = view.findViewById<SleTextButton>(R.id.bind_email_btn)
            ok.doOnClick(block = BindEmailCodeAction(emailEditText, codeEditText, activity))
        }
    }
}
