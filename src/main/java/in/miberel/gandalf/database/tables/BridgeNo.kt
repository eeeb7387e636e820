/*
 * Pairs a required bridge number with an optional PIN, defaulting null.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class BridgeNo(
    var bridge_no: String,
    var pin_no: String? = null
)
