package com.microsoft.clarity.Gn

import android.location.Location

/**
 * Tells whether a location fix is fit to upload: real coordinates, and within the accuracy, speed
 * and age limits of [config] for whichever of these the fix carries.
 */
class LocationFilter(private val config: LocationFilterLimits) {
    fun a(location: Location): Boolean {
        val lat = location.latitude
        val lng = location.longitude
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0 || (lat == 0.0 && lng == 0.0)) return false
        val maxAccuracy = config.maxAccuracyMeters
        if (maxAccuracy > 0 && location.hasAccuracy() && location.accuracy > maxAccuracy) return false
        val maxSpeed = config.maxSpeedMetersPerSecond
        if (maxSpeed > 0 && location.hasSpeed() && location.speed > maxSpeed) return false
        val maxAge = config.maxAgeMillis
        if (maxAge > 0 && location.time > 0 && System.currentTimeMillis() - location.time > maxAge) return false
        return true
    }
}
