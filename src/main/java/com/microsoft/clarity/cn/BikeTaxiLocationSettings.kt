package com.microsoft.clarity.cn

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Bike-taxi location settings, from remote config and the rider's bike-taxi mode. */
object BikeTaxiLocationSettings {
    private fun config() = FirebaseRemoteConfig.getInstance()

    /** Whether bike-taxi location tracking is on: the rider is in bike-taxi mode and the feature is enabled. */
    @JvmStatic
    fun a(): Boolean = com.microsoft.clarity.ti.PreferenceStore.b("IS_BIKE_TAXI_MODE_ENABLED") && config().getBoolean("BIKE_TAXI_LOCATION_ENABLED")

    /** Delay between watchdog ticks, milliseconds. */
    @JvmStatic
    fun e(): Long = config().getLong("BIKE_TAXI_WATCHDOG_DELAY_MS")

    /** The location request the location service makes in bike-taxi mode. */
    @JvmStatic
    fun c(): LocationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY, config().getLong("BIKE_TAXI_LOC_INTERVAL_MS")
    ).setMinUpdateIntervalMillis(config().getLong("BIKE_TAXI_MIN_LOC_INTERVAL_MS")).build()
}
