/*
 * Carries three non-null bike taxi flags, and @SerializedName ties each property to its JSON key,
 * so renaming a property keeps the key.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BikeTaxiModeDetails(
    @SerializedName("is_bike_taxi_mode_enabled")
    val isBikeTaxiModeEnabled: Boolean,
    @SerializedName("is_eligible_for_bike_taxi_mode")
    val isEligibleForBikeTaxiMode: Boolean,
    @SerializedName("bike_taxi_enrolled")
    val isBikeTaxiEnrolled: Boolean,
)
