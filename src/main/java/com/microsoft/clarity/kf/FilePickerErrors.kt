package com.microsoft.clarity.kf

import android.content.Intent
import com.microsoft.clarity.utils.buildIntentWithException

/** The file picker's failure results. */
object FilePickerErrors {
    /** The result Intent of a pick that failed with [error]: the error and its message. */
    @JvmStatic
    fun b(error: Throwable): Intent = buildIntentWithException(error).putExtra("message", error.message)

    /** The share of [original]'s size that compressing it into [compressed] saved (0 when nothing was saved). */
    @JvmStatic
    fun c(original: java.io.File, compressed: java.io.File): Float =
        if (original.length() == 0L) 0f else (original.length() - compressed.length()).toFloat() / original.length()
}
