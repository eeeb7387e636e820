package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class ShortSlotListWrapper(
    @c("id") val id: String,
    @c("slot_list") val slotList: ArrayList<SlotSummary>
)
