/*
 * Pairs an order tag type with the text shown for it.
 */
package `in`.miberel.gandalf.features.ecom.common.adapters

import androidx.annotation.Keep

@Keep
data class EcomOrderTagData(val type: EcomOrderTag, val text: String)
