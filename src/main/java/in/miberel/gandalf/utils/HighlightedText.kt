package `in`.miberel.gandalf.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Shows [text] with each of [highlights] (its first occurrence) bold in the colour [colorHex]
 * (a colour int).
 */
fun TextView.setHighlightedText(text: String, colorHex: Int, vararg highlights: String) {
    val spannable = SpannableString(text)
    for (part in highlights) {
        if (part.isEmpty()) continue
        val start = text.indexOf(part)
        if (start < 0) continue
        val end = start + part.length
        spannable.setSpan(ForegroundColorSpan(colorHex), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(spannable)
}
