/*
 * Pairs a read-only message, empty by default, with optional read-only SlotData.
 */
package `in`.miberel.gandalf.utils.bus_events

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.common.slots.models.SlotData

@Keep
data class SlotAlertEvent (
    val message: String = "",
    val slotData: SlotData? = null
)
