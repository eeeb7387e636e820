package com.microsoft.clarity.Gn

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Limits of the location filter (Gn.LocationFilter), read from remote config; a limit that is not set (0) does
 * not apply.
 */
class LocationFilterLimits(private val remoteConfig: FirebaseRemoteConfig) {
    /** Largest accepted accuracy radius, metres. */
    val maxAccuracyMeters: Double get() = remoteConfig.getDouble("LOC_FILTER_MAX_ACCURACY")

    /** Largest accepted speed, metres per second. */
    val maxSpeedMetersPerSecond: Double get() = remoteConfig.getDouble("LOC_FILTER_MAX_SPEED")

    /** Oldest accepted fix, milliseconds before now. */
    val maxAgeMillis: Long get() = remoteConfig.getLong("LOC_FILTER_MAX_AGE_MS")
}
