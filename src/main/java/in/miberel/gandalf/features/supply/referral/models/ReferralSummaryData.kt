/*
 * Maps a referral summary response through Gson field names. It holds counts, referral details,
 * success and failure messages, banners, tips and earnings per referral. All fields are mutable
 * vars. Only the total count and the earnings are non-null and default to zero, so callers must
 * null-check every list and string.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.miberel.gandalf.features.common.home_v3.models.ReferralTipData

import java.io.Serializable

@Keep
data class ReferralSummaryData(
    @SerializedName("summary") var summaryData: SummaryData? = null,
    @SerializedName("total_referral_count") var totalReferrals: Int = 0,
    @SerializedName("referrals") var referralDetailedData: ArrayList<ReferralData.ReferralDetailedData>? = null,
    @SerializedName("successful_referrals") var successfulReferrals: ArrayList<ReferralStatusMessage>? = null,
    @SerializedName("failure_referrals") var failedReferrals: ArrayList<ReferralStatusMessage>? = null,
    @SerializedName("lead_expiry_date") var leadExpiryDate: String? = null,
    @SerializedName("banners") var bannerDataList: ArrayList<BannerData>? = null,
    @SerializedName("earn_per_referral") var earnPerReferral: Float = 0F,
    @SerializedName("referral_tips") var tipList: ArrayList<ReferralTipData>? = null
) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps streams written by older builds readable after compatible
         * changes to the class.
         */
        private const val serialVersionUID = -9138944461339973233L
    }
}
