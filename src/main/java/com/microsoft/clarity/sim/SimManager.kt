package com.microsoft.clarity.sim

import android.app.Activity
import com.miberel.call.phone.structure.CallingPhoneUtility

/** Places a phone call once the call permission is granted; on a dual-SIM phone the system picks the SIM. */
object SimManager {
    @JvmStatic
    fun placeCall(activity: Activity, number: String) {
        CallingPhoneUtility().callPhoneWithPermissionCheck(null, activity, number)
    }
}
