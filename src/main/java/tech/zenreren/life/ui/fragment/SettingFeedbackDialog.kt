/*
 * Binds the settings feedback sheet. One button opens a mail client addressed to FEEDBACK_EMAIL,
 * another copies that address to the clipboard and closes the sheet, and the close button
 * dismisses it.
 */
package tech.zenreren.life.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.dylanc.longan.doOnClick
import com.dylanc.longan.toast
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

class SettingFeedbackDialog(val settingFragment: SettingFragment) :
    OnBindView<BottomDialog>(R.layout.dialog_feedback) {
    override fun onBind(dialog: BottomDialog?,v: View?) {
        if (v == null) return
        val btnClose = v.findViewById<View>(R.id.close_btn)
        val email = v.findViewById<View>(R.id.email_btn)
        val copyEmail = v.findViewById<View>(R.id.copy_btn)

        // The close button uses a plain listener, without the 500 interval argument the other two
        // buttons pass to doOnClick.
        btnClose.setOnClickListener(  closeClickListener(dialog))
        email.doOnClick(500,
           emailClick(settingFragment)
        )
        copyEmail.doOnClick(500, copyClick(settingFragment,dialog))
    }
}

const val FEEDBACK_EMAIL = "feedback@studio.example"

fun closeClickListener(dialog: BottomDialog?) = View.OnClickListener { dialog?.dismiss() }

/**
 * 交给邮件客户端写反馈邮件
 */
fun emailClick(settingFragment: SettingFragment): () -> Unit = {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(FEEDBACK_EMAIL))
    intent.setType("message/rfc822")
    intent.putExtra(Intent.EXTRA_SUBJECT, "EverJournal 反馈")
    settingFragment.startActivity(Intent.createChooser(intent, "请选择邮件客户端"))
}

/**
 * 把反馈邮箱复制到剪贴板
 */
fun copyClick(settingFragment: SettingFragment, dialog: BottomDialog?): () -> Unit = {
    val context = settingFragment.requireContext()
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, FEEDBACK_EMAIL))
    context.toast("已复制：$FEEDBACK_EMAIL")
    dialog?.dismiss()
}
