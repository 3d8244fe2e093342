package tech.zenreren.life.ui.activity

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.dylanc.longan.ViewKt
import com.freddy.silhouette.widget.button.SleTextButton
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

class AccountEmailBindView(private val activity: AccountActivity) :
    OnBindView<BottomDialog>(R.layout.dialog_change_email) {
    override fun onBind(dialog: BottomDialog, v: View?) {
        v?.let { view ->
            ViewKt.a(view.findViewById<AppCompatImageView>(R.id.closeBtn), AccountEmailCloseClick(dialog))
            val emailEditText = view.findViewById<AppCompatEditText>(R.id.email_edittext)
            val codeEditText = view.findViewById<AppCompatEditText>(R.id.code_edittext)
            val sendCodeButton = view.findViewById<AppCompatTextView>(R.id.update_button)
            ViewKt.a(sendCodeButton, AccountEmailSendCodeClick(emailEditText, activity, sendCodeButton))
            val ok = view.findViewById<SleTextButton>(R.id.ok)
            ViewKt.a(ok, AccountEmailSubmitClick(emailEditText, codeEditText, activity))
        }
    }
}
