/*
 * Request naming a return type and seller; rts_order_id may be null, and return_type can be
 * reassigned.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.por.otp

import androidx.annotation.Keep

@Keep
data class PorOtpSellerRequest (
    var return_type:String,
    val seller_id:Int,
    val rts_order_id:Int?
)
