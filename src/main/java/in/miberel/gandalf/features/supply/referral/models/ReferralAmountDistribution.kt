package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.io.Serializable

/**
 * Counts and amount default to 0 when absent. serialVersionUID keeps stored instances readable
 * after field changes.
 */
@Keep
data class ReferralAmountDistribution(

    @c("order_count")
    var orderCount: Int = 0,

    @c("referral_count")
    var referralCount: Int = 0,

    @c("total_amount")
    var totalAmount: Int = 0,

    @c("display_text")
    var displayText: String? = null

) : Serializable {
    companion object {
        private const val serialVersionUID = -3140611617717670629L
    }
}
