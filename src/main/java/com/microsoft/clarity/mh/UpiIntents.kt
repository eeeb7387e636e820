package com.microsoft.clarity.mh

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.miberel.payments.core.modes.upi.model.enums.UPIApp

/** UPI intent helper. */
object UpiIntents {
    /** The known UPI apps on this phone that can open the upi:// request [upiIntent]. */
    fun c(upiIntent: String, context: Context): List<UPIApp> {
        val handlers = context.packageManager
            .queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(upiIntent)), 0)
            .map { it.activityInfo.packageName }
            .toSet()
        return UPIApp.values().filter { it.packageName in handlers }
    }
}
