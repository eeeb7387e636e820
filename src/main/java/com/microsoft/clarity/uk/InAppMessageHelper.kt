package com.microsoft.clarity.uk

import com.moengage.inapp.MoEInAppHelper
import `in`.miberel.gandalf.RiderApplication

/** In-app message helper (imported elsewhere as InAppMessageHelper). */
object InAppMessageHelper {
    @JvmField
    val a: InAppMessageHelper = this

    /** Shows the in-app message campaign of the screen on top, if there is one. */
    @JvmStatic
    fun b() {
        val activity = RiderApplication.getInstance()?.currentActivity ?: return
        MoEInAppHelper.getInstance().f(activity)
    }
}
