package `in`.miberel.gandalf.features.supply.feecollection.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.payments.core.data.api.PaymentConfig

/**
 * Built in code without a bonus, joiningBonus is an empty JoiningBonus rather than null.
 */
@Keep
data class FeeCollectionResponse(
    @c("message")
    val message: String? = null,

    @c("payment_config")
    val paymentConfig: PaymentConfig? = null,

    @c("joining_bonus")
    var joiningBonus: JoiningBonus? = JoiningBonus()
)
