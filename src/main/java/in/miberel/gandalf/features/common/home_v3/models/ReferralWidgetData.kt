/*
 * Holds the counts and amounts a referral widget shows, mapping JSON keys such as max_referer to
 * targetReferrals, plus an optional tip list.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Numbers default to zero and message to empty when omitted from the constructor; title and
 * tipList stay nullable.
 */
@Keep
data class ReferralWidgetData(
    @SerializedName("title") val title: String?,
    @SerializedName("referred") val referredCount: Int = 0,
    @SerializedName("max_referer") val targetReferrals: Int = 0,
    @SerializedName("earn_per_referral") val amtPerReferral: Float = 0f,
    @SerializedName("joined") val joinedCount: Int = 0,
    @SerializedName("earned_amount") val earnedAmount : Float = 0f,
    @SerializedName("max_earning") val targetAmount : Float = 0f,
    val message: String = "",
    @SerializedName("tip") val tipList: ArrayList<ReferralTipData>?
)
