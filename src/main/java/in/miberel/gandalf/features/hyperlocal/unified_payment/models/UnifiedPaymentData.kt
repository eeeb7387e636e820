/*
 * Gson model of a unified payment response: snake_case JSON keys map to the order amount, the
 * amounts to collect and already collected, the offered payment modes, a message and a transaction
 * id.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnifiedPaymentData(

    @SerializedName("message")
    val message: String,
    @SerializedName("order_amount")
    val orderAmount: Float,
    @SerializedName("payment_modes")
    val paymentModes: List<PaymentMode>,
    @SerializedName("to_collect")
    val toCollect: Float,
    @SerializedName("collected")
    val collected: Float,
    @SerializedName("transaction_id")
    val transactionId: Double
)
