/*
 * Gson model of a UPI deposit response: a message, reference id, intent string and nested polling
 * settings, each nullable.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CashDepositUpiData(
    @SerializedName("message")
    var message: String?=null,

    @SerializedName("reference_id")
    var referenceId: String?=null,

    @SerializedName("upi_intent")
    var upiIntent: String?=null,

    @SerializedName("polling_config")
    var pollingConfig: PollingConfig?=null
    )
{
    /**
     * Both polling values are non-null Kotlin Ints, but Gson leaves them 0 when their keys are
     * missing.
     */
    @Keep
    data class PollingConfig(
        @SerializedName("polling_timeout")
        val pollingTimeout: Int,
        @SerializedName("polling_frequency")
        val pollingFrequency:Int
    )
}
