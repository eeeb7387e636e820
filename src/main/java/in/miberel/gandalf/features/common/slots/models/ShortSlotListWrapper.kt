/*
 * Pairs an id with its list of slot summaries, mapped from JSON by Gson.
 */
package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShortSlotListWrapper(
    @SerializedName("id") val id: String,
    @SerializedName("slot_list") val slotList: ArrayList<SlotSummary>
)
