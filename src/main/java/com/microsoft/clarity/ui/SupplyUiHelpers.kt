package com.microsoft.clarity.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.microsoft.clarity.Vn.UiHelpers

/** The error card with a retry action (the app's layout-state helper, U.H). */
object ErrorViews {
    fun showError(context: Context?, type: Int, layout: View?, message: String?, showRetry: Boolean, retry: () -> Unit) =
        UiHelpers.H(context, type, layout, message, showRetry, Runnable { retry() })
}

/** Text with each of [parts] (its first occurrence) drawn in a color, as the app's highlighter StringUtils.k does for one part. */
object TextHighlighter {
    fun highlight(view: TextView, text: String, color: Int, vararg parts: String?) {
        val spannable = SpannableString(text)
        parts.filterNotNull().filter { it.isNotEmpty() }.forEach { part ->
            val start = text.indexOf(part)
            if (start >= 0) spannable.setSpan(ForegroundColorSpan(color), start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
    }
}
