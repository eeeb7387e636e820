/*
 * Holds cash amounts and counts for collection, COD and online payments, mapped by Gson. Since
 * every field has a default, a key missing from the JSON leaves that field at 0.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EcomCashDetailsData(
    @SerializedName("amount_to_collect")
    var amountToCollect: Int = 0,
    @SerializedName("cod_order")
    var codOrder: Int = 0,
    @SerializedName("total_cod_amount")
    var totalCodAmount: Int = 0,
    @SerializedName("online_payment_success")
    var onlinePaymentSuccess: Int = 0,
    @SerializedName("online_payment_processing")
    var onlinePaymentProcessing: Int = 0
)
