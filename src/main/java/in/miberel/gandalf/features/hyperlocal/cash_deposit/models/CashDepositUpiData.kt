package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * All fields default to null, so a missing key leaves its field null.
 */
@Keep
data class CashDepositUpiData(
    @c("message")
    var message: String?=null,

    @c("reference_id")
    var referenceId: String?=null,

    @c("upi_intent")
    var upiIntent: String?=null,

    @c("polling_config")
    var pollingConfig: PollingConfig?=null
    )
{
    /**
     * Both values are non-null Ints without defaults and must be supplied.
     */
    @Keep
    data class PollingConfig(
        @c("polling_timeout")
        val pollingTimeout: Int,
        @c("polling_frequency")
        val pollingFrequency:Int
    )
}
