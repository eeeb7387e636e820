/*
 * Gson-mapped settings for a location feature: an on/off flag plus time and distance thresholds,
 * all nullable so missing JSON keys stay null.
 */
package `in`.miberel.gandalf.services.location.upstream

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationConfiguration(
    @SerializedName("feature_enabled")
    var featureEnabled: Boolean? = null,
    @SerializedName("time_threshold_in_seconds")
    var timeThresholdInSeconds: Int? = null,

    @SerializedName("displacement_threshold_in_meters")
    var displacementThresholdInMeters: Int? = null
)
