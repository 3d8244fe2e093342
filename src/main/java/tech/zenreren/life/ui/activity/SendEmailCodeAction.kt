/*
 * Sends an email verification code and puts the code button on a countdown. PushManager.isEmail
 * gates the request; an invalid address only produces a toast, and nothing is sent.
 */
package tech.zenreren.life.ui.activity

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.push.PushManager
import colors.ContextColors
import com.dylanc.longan.startCountDown
import tech.zenreren.life.R

class SendEmailCodeAction(
    private val emailEditText: AppCompatEditText,
    private val activity: AccountActivity,
    private val codeButton: AppCompatTextView
) : () -> Unit {
    /**
     * The countdown starts right after getCode is called, without waiting for its result. The
     * button shows the remaining seconds in the disabled color, then shows the retry text in the
     * highlight color.
     */
    override fun invoke() {
        // 校验邮箱格式
        if (PushManager.isEmail(emailEditText.text.toString())) {
            // 发送验证码
            activity.userViewModel.getCode(emailEditText.text.toString())
            // 发送验证码按钮倒计时结束后才可以再次使用
            codeButton.startCountDown(activity, onTick = {
                // 正在倒计时的时候执行此方法
                text = "$it s"
                setTextColor(ContextColors.getColorStateList(R.color.colorDisabled, this))
            }, onFinish = {
                // 倒计时结束时恢复按钮
                text = "重新获取"
                setTextColor(ContextColors.getColorStateList(R.color.colorHighlight, this))
            })
        } else activity.showToast("请输入正确格式的邮箱！")
    }
}
