/*
 * Maps the status response to a cash pendency request: a top-level message plus an optional Data
 * whose status, success flag and reference ID all arrive as strings, so callers compare text
 * rather than booleans.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CashPendencyStatus(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("status")
        val status: String,

        @SerializedName("message")
        val message: String,

        @SerializedName("response")
        val response: String,

        @SerializedName("success")
        val success: String,

        @SerializedName("reference_id")
        val referenceId: String
    )
}
