package com.microsoft.clarity.Vn

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import bootstrap.ContextAttacher
import retrofit2.Response
import java.util.Locale

/** String helpers. */
object StringUtils {

    /** True for text that is neither null, blank nor the literal "null". */
    @JvmStatic
    fun i(s: String?): Boolean = !s.isNullOrBlank() && !s.trim().equals("null", ignoreCase = true)

    /** The app's string for [resId]. */
    @JvmStatic
    fun c(resId: Int): String = ContextAttacher.getContext().getString(resId)

    /** A usable id: non-empty text other than "null" and "0". */
    @JvmStatic
    fun e(id: String?): Boolean = i(id) && id!!.trim() != "0"

    /** Reads the error body of [response] as [cls]; null when there is none. A body that can't be read or parsed throws. */
    @JvmStatic
    @Throws(java.io.IOException::class, org.json.JSONException::class)
    fun <T> b(cls: Class<T>, response: Response<*>?): T? =
        response?.errorBody()?.string()?.let { Gson().fromJson(it, cls) }

    /** Text that may carry HTML markup, for a TextView. */
    @JvmStatic
    fun l(s: String?): Spanned = HtmlCompat.fromHtml(s ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** A ten-digit Indian mobile number (first digit 6 to 9). */
    @JvmStatic
    fun d(phone: String?): Boolean = phone != null && Regex("[6-9][0-9]{9}").matches(phone.trim())

    /** An amount as text with two decimals, e.g. "250" -> "250.00". */
    @JvmStatic
    fun j(amount: String?): String = String.format(Locale.ENGLISH, "%.2f", amount?.toDoubleOrNull() ?: 0.0)

    /** A positive amount. */
    @JvmStatic
    fun f(amount: String?): Boolean = (amount?.trim()?.toDoubleOrNull() ?: 0.0) > 0.0

    /** A code of digits only. */
    @JvmStatic
    fun g(code: String?): Boolean = !code.isNullOrEmpty() && code.all { it.isDigit() }

    /** Shows [text] in [view], with [part] drawn in [color]. */
    @JvmStatic
    fun k(view: TextView, text: String, color: Int, part: String?) {
        val spannable = SpannableString(text)
        val start = if (part == null) -1 else text.indexOf(part)
        if (part != null && start >= 0 && part.isNotEmpty()) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
    }

    /** The text with its first letter in upper case. */
    @JvmStatic
    fun a(s: String?): String = s?.lowercase()?.replaceFirstChar { it.titlecase(Locale.getDefault()) } ?: ""
}
