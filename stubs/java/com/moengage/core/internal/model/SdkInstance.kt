// Stand-in for the MoEngage SDK's SdkInstance (see com.moengage.core.MoEngage): the app id an SDK
// module works for, its logger and the main-thread handler its modules post UI work to.
package com.moengage.core.internal.model

import android.os.Handler
import android.os.Looper
import com.moengage.core.internal.logger.Logger

class SdkInstance(val appId: String) {
    val logger: Logger get() = Logger

    val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }
}
