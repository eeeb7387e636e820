/*
 * Groups optional primary and secondary CallMaskingData, both null by default.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class CallMaskingBridgeNumbers(
    var primary: CallMaskingData? = null,
    var secondary: CallMaskingData? = null
)
