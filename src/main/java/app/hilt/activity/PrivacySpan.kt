/*
 * Clickable span that opens the privacy policy page, drawn in the theme color without an
 * underline.
 */
package app.hilt.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import colors.ContextColors
import com.dylanc.longan.browse
import tech.zenreren.life.R

class PrivacySpan(val hostView: View) : ClickableSpan() {
    override fun onClick(widget: View) {
        browse("https://app.example/privacy-policy-cn.html", false)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Runs first so the color and underline settings below override the default link styling.
        super.updateDrawState(ds)
        ds.color = ContextColors.getColor(R.color.colorTheme, hostView)
        ds.isUnderlineText = false
    }
}
