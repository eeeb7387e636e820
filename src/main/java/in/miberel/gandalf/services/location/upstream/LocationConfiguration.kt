package `in`.miberel.gandalf.services.location.upstream

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field defaults to null, so a key missing from the payload stays null rather than taking a
 * default.
 */
@Keep
data class LocationConfiguration(
    @c("feature_enabled")
    var featureEnabled: Boolean? = null,
    @c("time_threshold_in_seconds")
    var timeThresholdInSeconds: Int? = null,

    @c("displacement_threshold_in_meters")
    var displacementThresholdInMeters: Int? = null
)
