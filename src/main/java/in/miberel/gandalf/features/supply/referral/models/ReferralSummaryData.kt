package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

import `in`.miberel.gandalf.features.common.home_v3.models.ReferralTipData

import java.io.Serializable

/**
 * Every field has a default, so a no-argument instance is possible; list fields stay null until
 * set.
 */
@Keep
data class ReferralSummaryData(
    @c("summary") var summaryData: SummaryData? = null,
    @c("total_referral_count") var totalReferrals: Int = 0,
    @c("referrals") var referralDetailedData: ArrayList<ReferralData.ReferralDetailedData>? = null,
    @c("successful_referrals") var successfulReferrals: ArrayList<ReferralStatusMessage>? = null,
    @c("failure_referrals") var failedReferrals: ArrayList<ReferralStatusMessage>? = null,
    @c("lead_expiry_date") var leadExpiryDate: String? = null,
    @c("banners") var bannerDataList: ArrayList<BannerData>? = null,
    @c("earn_per_referral") var earnPerReferral: Float = 0F,
    @c("referral_tips") var tipList: ArrayList<ReferralTipData>? = null
) : Serializable {

    companion object {
        /**
         * Fixed serialVersionUID keeps stored instances readable; incompatible field changes need
         * a new value.
         */
        private const val serialVersionUID = -9138944461339973233L
    }
}
