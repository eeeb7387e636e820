/*
 * Holds the same fields as PaymentStatus, except that transaction_id is a String rather than a
 * Double.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment.models

import androidx.annotation.Keep

@Keep
data class PaymentStatusEcom(
    val is_payment_complete: Boolean,
    val order_amount: Double,
    val to_collect: Double,
    val collected: Double,
    val message: String,
    val transaction_id: String,
)
