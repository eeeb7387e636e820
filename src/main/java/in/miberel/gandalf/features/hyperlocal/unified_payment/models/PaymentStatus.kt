/*
 * Payment status of an order, with transaction_id typed as a Double, unlike PaymentStatusEcom.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment.models

import androidx.annotation.Keep

@Keep
data class PaymentStatus(
    val is_payment_complete: Boolean,
    val order_amount: Double,
    val to_collect: Double,
    val collected: Double,
    val message: String,
    val transaction_id: Double,
)
