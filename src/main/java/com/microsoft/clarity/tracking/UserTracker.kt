package com.microsoft.clarity.tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.ti.c

/** The signed-in rider's identity: kept in the rider's preferences and on crash reports; [reset] forgets it (logout). */
object UserTracker {
    @JvmStatic
    fun setUserId(riderId: Int) {
        c.B().setRiderId(riderId)
        FirebaseCrashlytics.getInstance().setUserId(riderId.toString())
    }

    @JvmStatic
    fun reset() {
        c.B().a()
        FirebaseCrashlytics.getInstance().setUserId("")
    }
}
