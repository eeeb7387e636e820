package com.microsoft.clarity.ao

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** Location to map coordinates. */
object LocationLatLng {
    /** The fix's latitude and longitude; null without a fix. */
    @JvmStatic
    fun a(location: Location?): LatLng? = location?.let { LatLng(it.latitude, it.longitude) }
}
