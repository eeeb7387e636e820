/*
 * Gson response model carrying a message, a payment config and a joining bonus; because every
 * field has a default, a missing joining_bonus key leaves an empty JoiningBonus, while an explicit
 * null sets it to null.
 */
package `in`.miberel.gandalf.features.supply.feecollection.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.payments.core.data.api.PaymentConfig

@Keep
data class FeeCollectionResponse(
    @SerializedName("message")
    val message: String? = null,

    @SerializedName("payment_config")
    val paymentConfig: PaymentConfig? = null,

    @SerializedName("joining_bonus")
    var joiningBonus: JoiningBonus? = JoiningBonus()
)
