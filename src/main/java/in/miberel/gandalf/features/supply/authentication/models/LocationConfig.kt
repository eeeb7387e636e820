/*
 * Gson model for location-tracking settings; every parameter has a default, so Kotlin also
 * generates a no-arg constructor through which missing keys keep these values.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationConfig(
    @SerializedName("location_inspector_frequency") val locInspectorInterval: Long = -1L,
    @SerializedName("location_frequency") val locFreq: Long = 0L,
    @SerializedName("location_inspector_buzzer_enabled") val isBuzzerEnabled: Boolean = false,
    @SerializedName("location_source") val locSource: String = "BALANCED_POWER",
)
