/*
 * Describes an on-duty session as Gson maps it. It holds the session id from the "id" key, a slot
 * id and its SlotData, a location push channel, a DeliveryModeToggleResponse and a refresh time.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryModeToggleResponse

/**
 * sessionId is the only var, so it alone can change after parsing, and only refreshTime has a
 * default.
 */
@Keep
data class OnDutyData(
    @SerializedName("id")
    var sessionId: Int?,
    @SerializedName("slot_id")
    val slotId: String?,
    @SerializedName("slot_data")
    val slotData: SlotData?,
    @SerializedName("locations_push_channel")
    val locationPushChannel: String?,
    @SerializedName("bike_taxi_response")
    val bikeTaxiResponse: DeliveryModeToggleResponse?,
    @SerializedName("refresh_time")
    val refreshTime: Int? = null
)
