package `in`.miberel.gandalf.utils

import androidx.annotation.StringRes
import bootstrap.ContextAttacher

object ResourceHelper {
    @JvmStatic
    fun getString(@StringRes id: Int): String = ContextAttacher.getContext().getString(id)

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** A text is valid when it has something besides blanks and is not the text "null". */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank() && !text.equals("null", ignoreCase = true)
}
