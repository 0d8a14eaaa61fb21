package com.gb.meltetia.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.util.regex.Pattern

object KeywordUtil {
    fun findSearch(color: Int, text: String, keyword: String): SpannableString {
        val spannableString = SpannableString(text)
        if (keyword.isEmpty()) return spannableString
        // The keyword is matched as literal text. Every match, not just the first,
        // gets its own color span.
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher = pattern.matcher(spannableString)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }
}
