/*
 * Attaches spans to, or splices text into, the parts of a CharSequence picked by rules.
 * setOrReplaceSpan accepts no rules, a String, a Regex or a ReplaceRule, or an array or list of
 * one of those, and routes them to replaceByRules or replaceByRegexList. Both apply their rules in
 * turn, each to the previous output, through replaceRegex, which calls transform once per match.
 */
package com.brarelia.spannablex

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import spans.replaceWith

object SpanInternal {

    fun setOrReplaceSpan(
        self : CharSequence,
        replaceRules: Any?,
        transform: ((content: String) -> Any?),
    ) : Spannable {
        // With no rules, transform sees the whole text once and its result goes to replaceWith.
        if(replaceRules == null) {
            return self.replaceWith(transform(self.toString()))
        }
        val result: Spannable? = when(replaceRules) {
            is String -> {
                // Escaping makes the String match literally, so "a.b" matches only that text and
                // not "axb".
                val regex = Regex(Regex.escape(replaceRules))
                self.replaceRegex(regex) { transform(it.value) }
            }
            is Regex -> {
                self.replaceRegex(replaceRules) { transform(it.value) }
            }
            is ReplaceRule -> {
                replaceByRules(self, listOf(replaceRules), transform)
            }
            is Array<*> -> {
                // An empty array is treated like no rules, and the type of the first element alone
                // decides how the whole array is cast.
                if(replaceRules.isEmpty()) {
                    self.replaceWith(transform(self.toString()))
                } else if (replaceRules[0] is String) {
                    @Suppress("UNCHECKED_CAST")
                    val r = (replaceRules as Array<String>).map { Regex(Regex.escape(it)) }
                    replaceByRegexList(self, r, transform)
                } else if(replaceRules[0] is Regex) {
                    @Suppress("UNCHECKED_CAST")
                    replaceByRegexList(self, (replaceRules as Array<Regex>).toList(), transform)
                } else if(replaceRules[0] is ReplaceRule) {
                    @Suppress("UNCHECKED_CAST")
                    replaceByRules(self, (replaceRules as Array<ReplaceRule>).toList(), transform)
                } else {
                    // 啊？有没有可能传了个Array<Any> ...
                    throw IllegalArgumentException("Unknown replace rules. please use `String(list/array)`, `Regex(list/array)`, `ReplaceRule(list/array)`.")
                }
            }
            is List<*> -> {
                if(replaceRules.isEmpty()) {
                    self.replaceWith(transform(self.toString()))
                } else if(replaceRules[0] is String) {
                    @Suppress("UNCHECKED_CAST")
                    val r = (replaceRules as List<String>).map { Regex(Regex.escape(it)) }
                    replaceByRegexList(self, r, transform)
                } else if(replaceRules[0] is Regex) {
                    @Suppress("UNCHECKED_CAST")
                    replaceByRegexList(self, replaceRules as List<Regex>, transform)
                } else if(replaceRules[0] is ReplaceRule) {
                    @Suppress("UNCHECKED_CAST")
                    replaceByRules(self, replaceRules as List<ReplaceRule>, transform)
                } else {
                    throw IllegalArgumentException("Unknown replace rules. please use `String(list/array)`, `Regex(list/array)`, `ReplaceRule(list/array)`.")
                }
            }
            else ->
                throw IllegalArgumentException("Unknown replace rules. please use `String(list/array)`, `Regex(list/array)`, `ReplaceRule(list/array)`.")
        }
        return result ?: self.replaceWith(transform(self.toString()))
    }

    /**
     * Per rule, idx numbers the matches from 0, and when matchRange is set only matches whose
     * number it contains are transformed. With four matches and a range of 1..2, the second and
     * third are handled and the rest are left as they are, because returning null makes
     * replaceRegex skip a match.
     */
    @Suppress("DuplicatedCode")
    private fun replaceByRules(
        self: CharSequence,
        replaceRules : List<ReplaceRule>,
        transform: (content: String) -> Any?,
    ) : Spannable {
        var result: CharSequence? = null
        replaceRules.forEach { rule ->
            // 匹配计数在同一规则的所有匹配之间共享
            var idx = 0
            result = (result ?: self).replaceRegex(rule.replaceRules) {
                val range = rule.matchRange
                if(range != null && !range.contains(idx++)) {
                    return@replaceRegex null
                }

                rule.replacementMatch?.onMatch()
                val span = transform(it.value)
                // With newString set, its replaceWith result for the span is returned, so
                // replaceRegex may splice text. Otherwise, or when that result is null, the span
                // itself is used.
                return@replaceRegex rule.newString?.replaceWith(span) ?: span
            }
        }

        if(result !is Spannable) {
            result = SpannableString.valueOf(result)
        }
        return result as Spannable
    }

    @Suppress("DuplicatedCode")
    private fun replaceByRegexList(
        self: CharSequence,
        replaceRules : List<Regex>,
        transform: (content: String) -> Any?,
    ) : Spannable {
        var result: CharSequence? = null
        replaceRules.forEach { regex ->
            result = (result ?: self).replaceRegex(regex) {
                transform(it.value)
            }
        }

        if(result !is Spannable) {
            result = SpannableString.valueOf(result)
        }

        return result as Spannable
    }

    /**
     * Matches are positions in the receiver's text and are handled in order. A Spannable receiver
     * gets its spans in place, and any other text is copied into a SpannableStringBuilder.
     */
    fun CharSequence.replaceRegex(
        regex: Regex,
        l: (MatchResult) -> Any?,
    ): Spannable {
        var result: Spannable = if(this is Spannable) this else SpannableStringBuilder(this)

        // offset is the total length change from earlier splices, and it is added to the match
        // positions when splicing. For example, in "a-b-c" with each "-" replaced by "==", the
        // first match at 1 makes offset 1, so the second match, found at 3, is replaced at 4.
        var offset = 0
        regex.findAll(this).forEach {
            // 特别注意，如果有字符串替换，则findAll之后，后续全是错的。
            val range = it.range
            // A null from l leaves this match untouched.
            val span = l(it) ?: return@forEach
            if(span is List<*>) {
                for (item in span) {
                    item ?: continue
                    // IntRange ends are inclusive but setSpan ends are exclusive, hence last + 1.
                    // Each non-null item becomes its own span.
                    result.setSpan(item, range.first, range.last + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else if(span is Array<*>) {
                for (item in span) {
                    item ?: continue
                    result.setSpan(item, range.first, range.last + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else if(span is CharSequence) {
                val groups = it.destructured.toList()
                val shouldReplace = it.value.length
                // FIXME 目前无法判断 span为CharSequence 的情况下，是仅替换规则，还是可能包含了span。需要更优化的算法。 现在默认不应该改变字符串（无论加空格还是什么的）。
                if (result !is SpannableStringBuilder) {
                    // A plain Spannable cannot change length, so it is copied into a builder
                    // before the first splice.
                    result = SpannableStringBuilder(result)
                }
                (result as SpannableStringBuilder).replace(range.first + offset, range.first + offset + shouldReplace, span)
                offset += span.length - shouldReplace
            } else {
                result.setSpan(span, range.first, range.last + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }


        return result
    }
}
