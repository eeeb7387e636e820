/*
 * Pairs an optional customer contact with an optional BridgeNo list.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep

@Keep
data class CallMaskingData(
   var customer_contact: String? = null,
    var call_masking_contacts: List<BridgeNo>? = null
)
