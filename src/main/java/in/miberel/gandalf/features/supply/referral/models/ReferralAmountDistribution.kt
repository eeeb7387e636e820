/*
 * Holds referral payout figures and display text read by Gson. Every field has a default, so an
 * instance can be built empty, with zeros and a null text.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ReferralAmountDistribution(

    @SerializedName("order_count")
    var orderCount: Int = 0,

    @SerializedName("referral_count")
    var referralCount: Int = 0,

    @SerializedName("total_amount")
    var totalAmount: Int = 0,

    @SerializedName("display_text")
    var displayText: String? = null

) : Serializable {
    companion object {
        private const val serialVersionUID = -3140611617717670629L
    }
}
