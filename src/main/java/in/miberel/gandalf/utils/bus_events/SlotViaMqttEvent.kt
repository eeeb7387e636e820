/*
 * Pairs a required status flag with non-null SlotData, and neither has a default.
 */
package `in`.miberel.gandalf.utils.bus_events

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.common.slots.models.SlotData

@Keep
data class SlotViaMqttEvent (
    val isStatus: Boolean,
    val slotData: SlotData
)
