package tech.zenreren.life.ui.activity

import androidx.appcompat.widget.AppCompatEditText
import com.dylanc.longan.isTextEmpty

class BindEmailCodeAction(
    private val emailEditText: AppCompatEditText,
    private val codeEditText: AppCompatEditText,
    private val activity: AccountActivity
) : () -> Unit {
    /**
     * Binding is requested only when neither field is empty. The result comes back
     * through bind-email-result.
     */
    override fun invoke() {
        if (!emailEditText.isTextEmpty() && !codeEditText.isTextEmpty()) {
            // 关联邮箱
            activity.userViewModel.bindEmail(
                emailEditText.text.toString(),
                codeEditText.text.toString()
            )
        } else activity.showToast("请输入邮箱或验证码！")
    }
}
