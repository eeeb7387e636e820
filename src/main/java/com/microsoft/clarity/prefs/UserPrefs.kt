package com.microsoft.clarity.prefs

/** The rider's preferences (ti.RiderPreferences), under the name the payout-structure screen uses. */
object UserPrefs {
    @JvmStatic
    fun getInstance(): com.microsoft.clarity.ti.RiderPreferences = com.microsoft.clarity.ti.RiderPreferences.B()
}
