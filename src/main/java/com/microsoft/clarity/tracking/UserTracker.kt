package com.microsoft.clarity.tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.ti.RiderPreferences

/** The signed-in rider's identity: kept in the rider's preferences and on crash reports; [reset] forgets it (logout). */
object UserTracker {
    @JvmStatic
    fun setUserId(riderId: Int) {
        RiderPreferences.B().setRiderId(riderId)
        FirebaseCrashlytics.getInstance().setUserId(riderId.toString())
    }

    @JvmStatic
    fun reset() {
        RiderPreferences.B().a()
        FirebaseCrashlytics.getInstance().setUserId("")
    }
}
