package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * All fields default to 0, so a missing count or amount reads as zero.
 */
@Keep
data class EcomCashDetailsData(
    @c("amount_to_collect")
    var amountToCollect: Int = 0,
    @c("cod_order")
    var codOrder: Int = 0,
    @c("total_cod_amount")
    var totalCodAmount: Int = 0,
    @c("online_payment_success")
    var onlinePaymentSuccess: Int = 0,
    @c("online_payment_processing")
    var onlinePaymentProcessing: Int = 0
)
