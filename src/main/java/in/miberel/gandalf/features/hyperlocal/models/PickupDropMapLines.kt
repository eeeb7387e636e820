/*
 * Holds a from/to pair of integers as one value with data-class equality.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

@Keep
data class PickupDropMapLines(
    val from: Int,
    val to: Int
)
