package com.microsoft.clarity.Hn

import com.google.gson.Gson
import `in`.miberel.gandalf.utils.locations.workers.models.RiderLocation

/** The rider's last location the server accepted, kept in the app's preferences. */
object b {
    private const val KEY = "LAST_UPLOADED_RIDER_LOCATION"

    @JvmStatic
    fun e(location: RiderLocation) = com.microsoft.clarity.ti.a.v(KEY, Gson().toJson(location))

    /** Only the coordinates (LocationTrackingService keeps no other field of the fix). */
    @JvmStatic
    fun saveLocation(latitude: Double, longitude: Double) =
        e(RiderLocation(latitude = latitude.toString(), longitude = longitude.toString()))

}
