/*
 * Immutable value grouping a message, a Float pending amount and a flag.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep

@Keep
data class AdjustAmountUpdate(
    val message: String,
    val pendingAmount: Float,
    val isOpenAdjustAmountScreen: Boolean
)
