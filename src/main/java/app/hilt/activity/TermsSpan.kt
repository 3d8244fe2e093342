/*
 * Clickable span that opens the terms and conditions page, drawn in the theme color without an
 * underline.
 */
package app.hilt.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import colors.ContextColors
import com.dylanc.longan.browse
import tech.zenreren.life.R

class TermsSpan(val hostView: View) : ClickableSpan() {
    override fun onClick(widget: View) {
        browse("https://app.example/terms-and-conditions-cn.html", false)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The theme color is looked up through hostView, the view passed in at construction.
        ds.color = ContextColors.getColor(R.color.colorTheme, hostView)
        ds.isUnderlineText = false
    }
}
