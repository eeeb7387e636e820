package `in`.miberel.gandalf.features.hyperlocal.unified_payment.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * paymentCompleted is the only nullable, reassignable field; the rest are fixed once built.
 */
@Keep
data class EcomUnifiedPaymentData(

    @c("message")
    val message: String,

    @c("order_amount")
    val orderAmount: Float,

    @c("payment_modes")
    val paymentModes: List<PaymentMode>,

    @c("to_collect")
    val toCollect: Float,

    @c("collected")
    val collected: Float,

    @c("transaction_id")
    val transactionId: String,

    @c("payment_completed")
    var paymentCompleted: Boolean?

)
