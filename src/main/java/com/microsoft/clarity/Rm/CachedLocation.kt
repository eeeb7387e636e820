package com.microsoft.clarity.Rm

import android.location.Location

/** The rider's last location as cached in the app's preferences (LOC_LATITUDE, LOC_LONGITUDE, ...). */
class CachedLocation private constructor() {

    /** The cached value of [key]; 0.0 when nothing is cached. */
    fun c(key: String): Double = com.microsoft.clarity.ti.PreferenceStore.d(key)

    /** The cached fix (provider "cache"). */
    fun b(): Location = Location("cache").apply {
        latitude = c("LOC_LATITUDE")
        longitude = c("LOC_LONGITUDE")
        accuracy = c("LOC_ACCURACY").toFloat()
    }

    companion object {
        @JvmField
        val a = CachedLocation()
    }
}
