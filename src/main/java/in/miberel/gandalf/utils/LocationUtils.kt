package `in`.miberel.gandalf.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import bootstrap.ContextAttacher

/** The device's location settings and its freshest last-known fix. */
object LocationUtils {

    private fun manager(context: Context): LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean =
        manager(context).isProviderEnabled(LocationManager.GPS_PROVIDER)

    @JvmStatic
    fun isNetworkLocationEnabled(context: Context): Boolean =
        manager(context).isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    /** Location is switched on for the device (any provider). */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(manager(context))

    /** The newest fix any provider still holds, or null without a fix or without permission. */
    @JvmStatic
    fun getLastKnownLocation(): Location? {
        val context = ContextAttacher.getContext() ?: return null
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) return null
        val lm = manager(context)
        return lm.getProviders(true)
            .mapNotNull { lm.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }
}
