package tech.zenreren.life.ui.activity

import androidx.appcompat.widget.AppCompatEditText
import com.dylanc.longan.c_2

class BindEmailCodeAction(
    private val emailEditText: AppCompatEditText,
    private val codeEditText: AppCompatEditText,
    private val activity: AccountActivity
) : () -> Unit {
    /**
     * Binding is requested only when c_2.a returns false for both fields. The result comes back
     * through bind-email-result.
     */
    override fun invoke() {
        if (!c_2.a(emailEditText) && !c_2.a(codeEditText)) {
            // 关联邮箱
            activity.userViewModel.bindEmail(
                emailEditText.text.toString(),
                codeEditText.text.toString()
            )
        } else activity.showToast("请输入邮箱或验证码！")
    }
}
