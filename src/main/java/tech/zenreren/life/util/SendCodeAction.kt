/*
 * Handles a send-code tap: when the email field holds a well-formed address, it asks UserViewModel
 * for a verification code and starts a count-down on countDownView; otherwise it reports an error
 * through onError.
 */
package tech.zenreren.life.util

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.dylanc.longan.isEmail
import com.dylanc.longan.startCountDown
import tech.zenreren.life.vm.UserViewModel

class SendCodeAction(
    private val emailEditText: AppCompatEditText,
    private val userModel: tech.zenreren.life.vm.UserViewModel,
    private val countDownView: AppCompatTextView,
    private val activity: FragmentActivity,
    private val onError: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (emailEditText.text.toString().isEmail()) {
            // The request goes out before the count-down starts, and both steps use the field text
            // as read at the moment of the tap.
            userModel.getCode(emailEditText.text.toString())
            // Each tick shows the remaining seconds through CountDownTickAction, and
            // CountDownResetAction restores the label when the count-down finishes.
            countDownView.startCountDown(activity, onTick = CountDownTickAction, onFinish = CountDownResetAction)
        } else onError("请输入正确格式的邮箱！")
    }
}
