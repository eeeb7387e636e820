/*
 * One payment option; its mode must uppercase to a PaymentEnums name, or the adapter cannot find
 * an icon for it.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment.models

import androidx.annotation.Keep

@Keep
data class PaymentMode(

    val display_text: String,
    val max: Double,
    val mode: String,
    val recommended: Boolean,
    val display_message : String?
)
