/*
 * Day and week order counts, both zero by default; @Keep protects it from code shrinking.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.domain

import androidx.annotation.Keep

@Keep
data class NumberOfAvailableOrders(
    val dayOrderCount: Int = 0,
    val weekOrderCount: Int = 0,
)
