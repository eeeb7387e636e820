/*
 * Wraps a nullable list of slot reporting locations that Gson reads from the reporting_locations
 * JSON key.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation

@Keep
data class ReportingLocationsList(
    @SerializedName("reporting_locations") val reportingLocations: ArrayList<SlotReportingLocation>?,
)
