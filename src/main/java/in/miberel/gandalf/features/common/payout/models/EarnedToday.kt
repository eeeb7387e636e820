/*
 * Gson model of today's earned amount and its accompanying message, both nullable and defaulting
 * to null.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EarnedToday(
    @SerializedName("amount")
    var amount: Float? = null,

    @SerializedName("message")
    var message: String? = null
)
