package com.microsoft.clarity.Vn

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import bootstrap.ContextAttacher
import java.util.concurrent.TimeUnit

/** Location helpers: the last known fix, its age, distances, and whether providers are on. */
object LocationHelpers {

    private fun manager(context: Context): LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The newest fix any provider of the phone still holds, for use when a fresh request fails;
     * with none (or no location permission) an empty fix of provider "none".
     */
    @JvmStatic
    fun d(): Location {
        val lm = manager(ContextAttacher.getContext())
        val newest = lm.allProviders.mapNotNull {
            try {
                lm.getLastKnownLocation(it)
            } catch (e: SecurityException) {
                null
            }
        }.maxByOrNull { it.elapsedRealtimeNanos }
        return newest ?: Location("none")
    }

    /** Whole minutes since a fix taken at [elapsedRealtimeNanos]. */
    @JvmStatic
    fun a(elapsedRealtimeNanos: Long): Long =
        TimeUnit.NANOSECONDS.toMinutes(SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos)

    /** Distance in metres between two points. */
    @JvmStatic
    fun c(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, result)
        return result[0]
    }

    /** True when the network location provider is on. */
    @JvmStatic
    fun e(context: Context): Boolean = manager(context).isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    /** True when the GPS provider is on. */
    @JvmStatic
    fun f(context: Context): Boolean = manager(context).isProviderEnabled(LocationManager.GPS_PROVIDER)
}
