package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field defaults to null, so a response may carry one slot, a list, or neither.
 */
@Keep
data class CancelledSlotData(
    @c("message") val message: String? = null,
    @c("slot") val slotData: SlotData? = null,
    @c("slots") val slotList: ArrayList<SlotData>? = null
)
