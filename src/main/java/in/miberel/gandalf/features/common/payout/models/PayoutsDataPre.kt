/*
 * Holds the payout screen payload as Gson parses it. Each property reads the JSON key named in its
 * SerializedName, and nested parts such as earnings, pending payouts, banners, deductions and
 * early-withdrawal settings come in as their own model types.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayoutsDataPre(
    @SerializedName("earning_summary")
    val earningSummary: EarningSummary?=null,
    @SerializedName("pending_payout_summary")
    val pendingPayoutSummary: PendingPayoutSummary?=null,
    @SerializedName("banner_url")
    val bannerUrl: List<PayoutBanner>? = null,
    @SerializedName("parformance_param")
    val parformanceParam: ParformanceParam?=null,
    @SerializedName("categories")
    val categories: Categories?=null,
    @SerializedName("ratecard_date")
    val rateCardDate: String?=null,
    @SerializedName("payout_history_date")
    val payoutHistoryDate: String?=null,
    @SerializedName("earned_today")
    val earnedToday: EarnedToday?,
    @SerializedName("release_date")
    val currentReleaseDate: String?=null,
    @SerializedName("deduction_data")
    val deductionCategoryList: List<CategoryWiseAmount>?=null,
    @SerializedName("show_pending_payout")
    val showPendingPayout: Boolean,
    @SerializedName("early_withdrawal")
    val earlyWithdrawalConfigData: EarlyWithdrawalConfigData?,
    @SerializedName("is_kiosk_rider")
    val isKioskRider:Boolean = false,
    @SerializedName("earning_page_messages")
    val earningPageMessages : String?=null
)
