// Stand-in for the MoEngage in-app module's InAppLifeCycleListener (see
// com.moengage.inapp.MoEInAppHelper), under the obfuscated member names its implementers override:
// a = onDismiss, b = onShown.
package com.moengage.inapp.listeners

import com.moengage.inapp.model.InAppData

interface InAppLifeCycleListener {
    /** onDismiss */
    fun a(inAppData: InAppData)

    /** onShown */
    fun b(inAppData: InAppData)
}
