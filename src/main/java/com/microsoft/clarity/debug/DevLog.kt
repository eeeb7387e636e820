package com.microsoft.clarity.debug

import android.util.Log

/** Logs a misuse that a developer should see (an error-level log line). */
fun logDevError(message: String) {
    Log.e("DevError", message)
}
