/*
 * Handles a login submit by checking that both the email and code fields hold text, then passing
 * their strings to UserViewModel.login; otherwise it sends an error message to onError.
 */
package tech.zenreren.life.util

import androidx.appcompat.widget.AppCompatEditText
import com.dylanc.longan.isTextEmpty
import tech.zenreren.life.vm.UserViewModel

class LoginSubmitAction(
    private val emailEditText: AppCompatEditText,
    private val codeEditText: AppCompatEditText,
    private val onError: (String) -> Unit,
    private val userModel: tech.zenreren.life.vm.UserViewModel
) : () -> Unit {
    /** 登录请求 */
    override fun invoke() {
        // If either field is empty, the check stops here with the error and no login request is
        // made.
        if (emailEditText.isTextEmpty() || codeEditText.isTextEmpty()) onError("请输入邮箱或验证码！")
        else userModel.login(emailEditText.text.toString(), codeEditText.text.toString())
    }
}
