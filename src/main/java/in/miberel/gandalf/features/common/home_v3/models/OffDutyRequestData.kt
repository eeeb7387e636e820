package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * No defaults here, so every field must be passed, though any may be null. Coordinates and battery
 * status are carried as strings.
 */
@Keep
data class OffDutyRequestData(
    @c("session_id")
    var sessionId: Int?,
    @c("distance")
    var distance: String?,
    @c("off_duty_battery_status")
    var batteryStatus: String?,
    @c("off_duty_latitude")
    var latitude: String?,
    @c("off_duty_longitude")
    var longitude: String?,
    @c("off_duty_reason")
    var reason: String?,
    @c("position")
    var position: Position?
)
