/*
 * Stand-in for the SpannableX DSL (com.brarelia.spannablex, not served; the rest of the library's copy is
 * in src/main/java/com/brarelia/spannablex): `spannable { text.span { color(..); style(..) } }`.
 * color/style span each literal match of replaceRule in the span's text.
 */
package com.brarelia.spannablex

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

fun spannable(builderAction: SpanDsl.() -> Unit): Spannable = SpanDsl("").apply(builderAction).spannable()

class SpanDsl internal constructor(text: CharSequence) {
  private val builder = SpannableStringBuilder(text)

  /** Appends this text, with the spans builderAction sets on it. A null text appends nothing. */
  fun CharSequence?.span(builderAction: SpanDsl.() -> Unit) {
    this ?: return
    builder.append(SpanDsl(this).apply(builderAction).spannable())
  }

  fun color(@ColorInt color: Int, replaceRule: String) = setSpan(replaceRule) { ForegroundColorSpan(color) }

  /** style: a Typeface style (Typeface.BOLD...). */
  fun style(style: Int, replaceRule: String) = setSpan(replaceRule) { StyleSpan(style) }

  fun spannable(): Spannable = builder

  private fun setSpan(replaceRule: String, span: () -> Any) {
    val ranges = Regex(Regex.escape(replaceRule)).findAll(builder).map { it.range }
    ranges.filter { !it.isEmpty() }.toList().forEach {
      builder.setSpan(span(), it.first, it.last + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
  }
}
