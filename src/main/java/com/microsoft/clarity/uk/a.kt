package com.microsoft.clarity.uk

import com.moengage.inapp.MoEInAppHelper
import `in`.miberel.gandalf.RiderApplication

/** In-app message helper (imported elsewhere as InAppMessageHelper). */
object a {
    @JvmField
    val a: a = this

    /** Shows the in-app message campaign of the screen on top, if there is one. */
    @JvmStatic
    fun b() {
        val activity = RiderApplication.getInstance()?.currentActivity ?: return
        MoEInAppHelper.getInstance().f(activity)
    }
}
