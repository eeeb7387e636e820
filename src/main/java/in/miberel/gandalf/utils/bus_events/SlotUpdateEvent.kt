/*
 * Carries reassignable SlotData that defaults to null, so it needs no arguments.
 */
package `in`.miberel.gandalf.utils.bus_events

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.common.slots.models.SlotData

@Keep
data class SlotUpdateEvent (
    var slotData: SlotData? = null
)
