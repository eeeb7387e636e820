package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.io.Serializable
import java.util.ArrayList

@Keep
data class SummaryData (
    @c("earnings_total") var totalEarnings: Int = 0,
    @c("count_referred") var referredCount: Int = 0,
    @c("count_joined") var joinedCount: Int = 0,
    @c("count_bonus_met") private val referredBonusMetCount: Int = 0,
    @c("referring_rider_id") private val referringRiderID: Int = 0,
    @c("referral_amount_distribution") var referralAmountDistribution: ArrayList<ReferralAmountDistribution>? = null,
) : Serializable{
    /**
     * Counts and earnings default to 0, so a missing value reads as zero.
     */
    companion object {
        /**
         * A fixed ID keeps Java-serialized instances readable after rebuilds.
         */
        private const val serialVersionUID = 3286730959403030150L
    }
}
