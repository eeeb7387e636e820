package `in`.miberel.gandalf.features.hyperlocal.unified_payment.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class UnifiedPaymentData(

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
    val transactionId: Double
)
