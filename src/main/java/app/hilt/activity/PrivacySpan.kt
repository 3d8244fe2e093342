package app.hilt.activity

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dylanc.longan.a
import util.ContextColors

class PrivacySpan(val hostView: View) : ClickableSpan() {
    override fun onClick(widget: View) {
        a("https://app.example/privacy-policy-cn.html", false)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Calling super first lets these lines replace its default link colour and underline.
        super.updateDrawState(ds)
        ds.color = ContextColors.getColor(R.color.colorPrimary, hostView)
        ds.isUnderlineText = false
    }
}
