/*
 * Cancellation reply read by Gson; each field defaults to null, so a missing message, slot or
 * slots key stays null.
 */
package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CancelledSlotData(
    @SerializedName("message") val message: String? = null,
    @SerializedName("slot") val slotData: SlotData? = null,
    @SerializedName("slots") val slotList: ArrayList<SlotData>? = null
)
