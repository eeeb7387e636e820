/*
 * Event wrapper holding one non-null SlotData.
 */
package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep

@Keep
data class ChangeSlotDateEvent(val slotData: SlotData)
