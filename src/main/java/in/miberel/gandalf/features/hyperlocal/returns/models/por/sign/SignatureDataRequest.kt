/*
 * Request body carrying a return type and seller id, with an optional rts_order_id.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.por.sign

import androidx.annotation.Keep

@Keep
data class SignatureDataRequest (
    val return_type: String,
    val seller_id: Int,
    val rts_order_id: Int?
)
