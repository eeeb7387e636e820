/*
 * Holds one location fix in a shape that both Gson and Parcel can carry, with JSON names given by
 * SerializedName. Instances come either from a platform Location, where missing readings fall back
 * to sentinels, or from a stored LocationDetails copied field by field. writeToParcel and CREATOR
 * move the same twelve fields in one fixed order, so the two must change together.
 */
package `in`.miberel.gandalf.platform.location.taxi

import android.location.Location
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.location.database.LocationDetails

@Keep
data class BikeTaxiLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val altitude: Double = 0.0,
    @SerializedName("horizontal_accuracy") val horizontalAccuracyMeters: Float = 0f,
    @SerializedName("vertical_accuracy") var verticalAccuracyMeters: Float = 0f,
    val course: Float = -1f,
    val speed: Float = 0f,
    @SerializedName("course_accuracy") var courseAccuracy: Float = -1f,
    @SerializedName("speed_accuracy") var speedAccuracyMetersPerSecond: Float = 0f,
    @SerializedName("measured_at") val measuredAt: Long = 0,
    val provider: String? = "",
    @SerializedName("elapsed_realtime_nanos") val elapsedRealtimeNs: Long = 0,
): Parcelable {

    /**
     * Writes in constructor order. createFromParcel reads the values back positionally, so
     * reordering, adding or removing a field here without the same change there shifts every later
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeDouble(altitude)
        dest.writeFloat(horizontalAccuracyMeters)
        dest.writeFloat(verticalAccuracyMeters)
        dest.writeFloat(course)
        dest.writeFloat(speed)
        dest.writeFloat(courseAccuracy)
        dest.writeFloat(speedAccuracyMetersPerSecond)
        dest.writeLong(measuredAt)
        dest.writeString(provider)
        dest.writeLong(elapsedRealtimeNs)
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        fun fromLocation(location: Location): BikeTaxiLocation {
            // The first four fields are filled positionally, with altitude 0.0 when the fix has
            // none, and the rest are filled by name.
            return BikeTaxiLocation(
                location.latitude,
                location.longitude,
                if (location.hasAltitude()) location.altitude else 0.0,
                location.accuracy,
                course = location.bearing,
                speed = location.speed,
                measuredAt = location.time,
                provider = location.provider,
                elapsedRealtimeNs = location.elapsedRealtimeNanos,
            ).apply {
                // Each of the three accuracy readings needs API 26 and a has-check, otherwise it
                // becomes -1. A fix from an older device therefore ends with all three at -1, not
                // at the constructor's zero defaults for the vertical and speed accuracies.
                courseAccuracy = if (SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) {
                    location.bearingAccuracyDegrees
                } else {
                    -1f
                }
                verticalAccuracyMeters = if (SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
                    location.verticalAccuracyMeters
                } else {
                    -1f
                }
                speedAccuracyMetersPerSecond = if (SDK_INT >= Build.VERSION_CODES.O && location.hasSpeedAccuracy()) {
                    location.speedAccuracyMetersPerSecond
                } else {
                    -1f
                }
            }
        }

        /**
         * Copies every field with no fallback, so whatever sentinels the stored row holds pass
         * through unchanged.
         */
        fun fromLocationDetails(location: LocationDetails): BikeTaxiLocation{
            return BikeTaxiLocation(
                latitude = location.latitude,
                longitude = location.longitude,
                altitude = location.altitude,
                horizontalAccuracyMeters =  location.accuracy,
                verticalAccuracyMeters = location.verticalAccuracyMeters,
                course = location.course,
                speed = location.speed,
                courseAccuracy = location.courseAccuracy,
                speedAccuracyMetersPerSecond = location.speedAccuracyMetersPerSecond,
                measuredAt = location.time,
                provider = location.provider,
                elapsedRealtimeNs = location.elapsedRealtimeNs,
            )
        }
        @JvmField
        val CREATOR: Parcelable.Creator<BikeTaxiLocation> =
            object : Parcelable.Creator<BikeTaxiLocation> {
                override fun createFromParcel(parcel: Parcel): BikeTaxiLocation {
                    // The arguments follow the write order: three doubles, six floats, the
                    // timestamp, the nullable provider and the elapsed-realtime nanos.
                    return BikeTaxiLocation(
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readFloat(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readLong(),
                    )
                }

                override fun newArray(size: Int): Array<BikeTaxiLocation?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
