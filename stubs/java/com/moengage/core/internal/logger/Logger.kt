// Stand-in for the MoEngage SDK's logger (see com.moengage.core.MoEngage): writes to the Android log.
package com.moengage.core.internal.logger

import android.util.Log

object Logger {
    /** The level the in-app copies pass with a failure. */
    const val ERROR = 1

    fun print(message: () -> String) {
        Log.d("MoEngage", message())
    }

    /** sdkInstance.logger.log(level, throwable) { message }: ERROR goes to the error log, the rest to debug. */
    fun log(logLevel: Int? = null, throwable: Throwable? = null, message: () -> String) {
        if (logLevel == ERROR) Log.e("MoEngage", message(), throwable) else Log.d("MoEngage", message(), throwable)
    }
}
