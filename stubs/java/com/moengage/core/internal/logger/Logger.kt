// Stand-in for the MoEngage SDK's logger (see com.moengage.core.MoEngage): writes to the Android log.
package com.moengage.core.internal.logger

import android.util.Log

object Logger {
    fun print(message: () -> String) {
        Log.d("MoEngage", message())
    }

    /** log(logLevel, throwable, message): level 1 (as the SDK's catch blocks log) is an error. */
    fun log(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) {
        if (logLevel == 1) Log.e("MoEngage", message(), throwable) else Log.d("MoEngage", message(), throwable)
    }
}
