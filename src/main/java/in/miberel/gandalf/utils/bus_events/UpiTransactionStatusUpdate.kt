/*
 * Wraps one required, read-only UpiTransactionData; @Keep shields the class from removal and
 * renaming during code shrinking.
 */
package `in`.miberel.gandalf.utils.bus_events

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.UpiTransactionData

@Keep
data class UpiTransactionStatusUpdate(
    val upiTransactionData: UpiTransactionData
)
