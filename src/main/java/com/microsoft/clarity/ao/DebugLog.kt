package com.microsoft.clarity.ao

import android.util.Log

/** Debug log and safe-call helpers. */
object DebugLog {
    private const val TAG = "Rider"

    /** Logs [message] at debug level. */
    @JvmStatic fun b(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    /** Runs [block]; null when it throws. */
    @JvmStatic fun <T> e(block: () -> T): T? = try {
        block()
    } catch (ex: Exception) {
        Log.w(TAG, ex)
        null
    }
}
