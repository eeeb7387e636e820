/*
 * Links an order id to its non-null CallMaskingBridgeNumbers.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class CallMasks(
    var orderId: String,
    val callMaskingBridgeNumbers: CallMaskingBridgeNumbers
)
