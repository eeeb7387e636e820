package com.microsoft.clarity.Hn

import com.google.gson.Gson
import `in`.miberel.gandalf.utils.locations.workers.models.RiderLocation

/** The rider's last location the server accepted, kept in the app's preferences. */
object LastAcceptedLocation {
    private const val KEY = "LAST_UPLOADED_RIDER_LOCATION"

    /** Also kept as LAST_LATITUDE/LAST_LONGITUDE: the rider's last fix, which home's calls and back to home read. */
    @JvmStatic
    fun e(location: RiderLocation) {
        com.microsoft.clarity.ti.PreferenceStore.v(KEY, Gson().toJson(location))
        location.latitude?.toDoubleOrNull()?.let { com.microsoft.clarity.ti.PreferenceStore.r("LAST_LATITUDE", it) }
        location.longitude?.toDoubleOrNull()?.let { com.microsoft.clarity.ti.PreferenceStore.r("LAST_LONGITUDE", it) }
    }

    /** Only the coordinates (LocationTrackingService keeps no other field of the fix). */
    @JvmStatic
    fun saveLocation(latitude: Double, longitude: Double) =
        e(RiderLocation(latitude = latitude.toString(), longitude = longitude.toString()))

}
