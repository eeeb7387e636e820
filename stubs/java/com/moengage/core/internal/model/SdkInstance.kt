// Stand-in for the MoEngage SDK's SdkInstance (see com.moengage.core.MoEngage): the app id an SDK
// module works for, and the logger it logs through.
package com.moengage.core.internal.model

import com.moengage.core.internal.logger.Logger

class SdkInstance(val appId: String) {
    val logger = Logger
}
