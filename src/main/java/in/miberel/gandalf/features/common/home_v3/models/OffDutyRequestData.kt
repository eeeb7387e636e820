/*
 * Groups the fields of an off-duty record that Gson maps under the shown keys: a session id, a
 * distance, a battery status, coordinates held as strings, a reason and a Position.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so every value must be passed, though each may be null.
 */
@Keep
data class OffDutyRequestData(
    @SerializedName("session_id")
    var sessionId: Int?,
    @SerializedName("distance")
    var distance: String?,
    @SerializedName("off_duty_battery_status")
    var batteryStatus: String?,
    @SerializedName("off_duty_latitude")
    var latitude: String?,
    @SerializedName("off_duty_longitude")
    var longitude: String?,
    @SerializedName("off_duty_reason")
    var reason: String?,
    @SerializedName("position")
    var position: Position?
)
