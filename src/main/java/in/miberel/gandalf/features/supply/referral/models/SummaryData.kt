/*
 * Carries referral counts and earnings decoded by Gson; absent keys leave counts at 0 and the list
 * null.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * The two private counts have no public getter, so only reflection reads them.
 */
@Keep
data class SummaryData (
    @SerializedName("earnings_total") var totalEarnings: Int = 0,
    @SerializedName("count_referred") var referredCount: Int = 0,
    @SerializedName("count_joined") var joinedCount: Int = 0,
    @SerializedName("count_bonus_met") private val referredBonusMetCount: Int = 0,
    @SerializedName("referring_rider_id") private val referringRiderID: Int = 0,
    @SerializedName("referral_amount_distribution") var referralAmountDistribution: ArrayList<ReferralAmountDistribution>? = null,
) : Serializable{
    companion object {
        /**
         * A fixed value keeps stored copies loadable after class changes; const compiles it to a
         * static field.
         */
        private const val serialVersionUID = 3286730959403030150L
    }
}
