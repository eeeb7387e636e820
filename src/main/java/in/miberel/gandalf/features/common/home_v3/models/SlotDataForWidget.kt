/*
 * Immutable record of one slot's name, id, optional tag, expected in and out times, stars and
 * status.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

@Keep
data class SlotDataForWidget(
    val name: String,
    val slotId: Int,
    val tagName: String?,
    val expectedInTime: String,
    val expectedOutTime: String,
    val stars: Int,
    val status: String
)
