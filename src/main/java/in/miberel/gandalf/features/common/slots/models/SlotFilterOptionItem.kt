/*
 * Holds one filter option's id, display value and a mutable selection flag.
 */
package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep

@Keep
data class SlotFilterOptionItem(
    val slotFilterOptionId: String,
    val slotFilterOptionValue: String,
    var isSelected: Boolean = false
)
