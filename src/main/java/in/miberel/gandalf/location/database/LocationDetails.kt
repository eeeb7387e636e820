/*
 * Defines the Room row stored in retrieved_locations, one per location fix, and converts a
 * platform Location into it. Readings the fix lacks are stored as fixed placeholder values instead
 * of being left out, and Room assigns the id on insert because it starts at 0.
 */
package `in`.miberel.gandalf.location.database

import android.location.Location
import android.os.Build
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "retrieved_locations")
data class LocationDetails(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var altitude: Double = 0.0,
    var accuracy: Float = 0.0f, // In metres
    var speed: Float = 0.0f, // In m/s
    var time: Long = 0, // UTC time of the location fix Location.getTime()
    var verticalAccuracyMeters: Float = 0f, // In metres
    var speedAccuracyMetersPerSecond: Float = 0f,
    var course: Float = -1f,
    var courseAccuracy: Float = -1f,
    @ColumnInfo(name = "mProvider") var provider: String? = "",
    var elapsedRealtimeNs: Long = 0, // nanosec from reboot when location fix recorded
    @ColumnInfo(name = "currentTimeMillis") var timestamp: Long = System.currentTimeMillis() // Time of data recording
) {
    companion object {

        /**
         * Starts from a default row, so timestamp holds the wall-clock time of this conversion
         * rather than of the fix, and course and courseAccuracy stay at -1.
         */
        fun fromLocation(location: Location): LocationDetails {
            val locationDetails = LocationDetails()
            locationDetails.latitude = location.latitude
            locationDetails.longitude = location.longitude
            // A fix with no altitude stores 0.0.
            locationDetails.altitude = if (location.hasAltitude()) {
                location.altitude
            } else 0.0
            locationDetails.accuracy = location.accuracy
            locationDetails.speed = location.speed
            locationDetails.time = location.time
            // Vertical accuracy needs API 26 and an altitude, so if either is missing the row gets
            // -1 rather than the constructor default of 0.
            locationDetails.verticalAccuracyMeters =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    location.hasVerticalAccuracy() && location.hasAltitude()
                ) {
                    location.verticalAccuracyMeters
                } else -1f
            // Same API 26 guard: a missing speed accuracy is stored as -1.
            locationDetails.speedAccuracyMetersPerSecond =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    location.hasSpeedAccuracy()
                ) {
                    location.speedAccuracyMetersPerSecond
                } else -1f
            locationDetails.provider = location.provider
            // Counted from boot, so unlike time it does not shift when the wall clock is changed.
            locationDetails.elapsedRealtimeNs = location.elapsedRealtimeNanos

            return locationDetails
        }
    }
}
