package com.microsoft.clarity.kf

import android.content.Intent
import com.microsoft.clarity.utils.buildIntentWithException

/** The file picker's failure results. */
object a {
    /** The result Intent of a pick that failed with [error]: the error and its message. */
    @JvmStatic
    fun b(error: Throwable): Intent = buildIntentWithException(error).putExtra("message", error.message)
}
