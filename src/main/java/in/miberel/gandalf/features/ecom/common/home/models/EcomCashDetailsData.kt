/*
 * Holds cash-collection and online-payment counts read from snake_case JSON keys; every field
 * defaults to zero.
 */
package `in`.miberel.gandalf.features.ecom.common.home.models

import androidx.annotation.Keep
import json.JsonName

/**
 * Keep stops shrinking from renaming or removing this class, so the JSON mapping still finds its
 * fields.
 */
@Keep
data class EcomCashDetailsData(
    @JsonName("amount_to_collect")
    var amountToCollect: Int = 0,

    @JsonName("cod_order")
    var codOrder: Int = 0,

    @JsonName("total_cod_amount")
    var totalCodAmount: Int = 0,

    @JsonName("online_payment_success")
    var onlinePaymentSuccess: Int = 0,

    @JsonName("online_payment_processing")
    var onlinePaymentProcessing: Int = 0
)
