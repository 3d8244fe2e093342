/*
 * Binds the privacy consent dialog: agree runs PrivacyConfirmAction with the activity and dialog,
 * cancel runs PrivacyExitAction, and the privacy_content string is shown with two clickable spans,
 * terms at the first '《' and privacy at the last.
 */
package tech.zenreren.life.ui.activity

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.hilt.activity.PrivacySpan
import app.hilt.activity.TermsSpan
import colors.ContextColors.stringOf
import com.dylanc.longan.doOnClick
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import tech.zenreren.life.R

class PrivacyBindView(private val activity: MainActivity) :
    OnBindView<CustomDialog>(R.layout.dialog_privacy) {
    /**
     * Unlike the bottom dialogs, the dialog arrives nullable and is passed on to
     * PrivacyConfirmAction as is.
     */
    override fun onBind(dialog: CustomDialog?, v: View?) {
        v?.let { view ->
            view.findViewById<AppCompatTextView>(R.id.button_agree).doOnClick(block = PrivacyConfirmAction(activity, dialog))
            view.findViewById<AppCompatTextView>(R.id.button_cancel).doOnClick(block = PrivacyExitAction(activity))
            val text = stringOf(R.string.privacy_content, view)
            val privacyStartIndex = text.indexOf('《')
            // With a single '《' both indices are equal and the two spans cover the same text; the
            // string needs at least one '《' followed by six characters, since setSpan rejects a
            // start of -1 or an end past the text.
            val privacyEndIndex = text.indexOfLast { it == '《' }
            // Each link spans the six characters starting at a '《'
            val spannableString = SpannableStringBuilder()
                .apply {
                    append(text)
                    setSpan(
                        TermsSpan(view),
                        privacyStartIndex,
                        privacyStartIndex + 6,
                        0
                    )
                    setSpan(
                        PrivacySpan(view),
                        privacyEndIndex,
                        privacyEndIndex + 6,
                        0
                    )
                }
            view.findViewById<AppCompatTextView>(R.id.privacy_content)
                .apply {
                    // LinkMovementMethod routes touches to the spans; without it the clickable
                    // spans receive no clicks.
                    movementMethod = LinkMovementMethod.getInstance()
                    setText(spannableString, TextView.BufferType.SPANNABLE)
                }
        }
    }
}
