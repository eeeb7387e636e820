/*
 * Groups several order IDs under one pickup or drop sequence step; completion starts false.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

@Keep
data class PickupDropSequence (
    val orderID: ArrayList<String>,
    val sequence: Int,
    val isPickup: Boolean,
    var isCompleted: Boolean = false
)
