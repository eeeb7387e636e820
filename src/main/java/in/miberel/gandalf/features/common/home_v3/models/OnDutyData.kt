package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryModeToggleResponse

/**
 * Only sessionId is var, so it alone can change after construction. refreshTime is the only
 * property with a default (null).
 */
@Keep
data class OnDutyData(
    @c("id")
    var sessionId: Int?,
    @c("slot_id")
    val slotId: String?,
    @c("slot_data")
    val slotData: SlotData?,
    @c("locations_push_channel")
    val locationPushChannel: String?,
    @c("bike_taxi_response")
    val bikeTaxiResponse: DeliveryModeToggleResponse?,
    @c("refresh_time")
    val refreshTime: Int? = null
)
