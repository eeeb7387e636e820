// Stand-in for the MoEngage SDK's logger (see com.moengage.core.MoEngage): writes to the Android log.
package com.moengage.core.internal.logger

import android.util.Log

object Logger {
    fun print(message: () -> String) {
        Log.d("MoEngage", message())
    }
}
