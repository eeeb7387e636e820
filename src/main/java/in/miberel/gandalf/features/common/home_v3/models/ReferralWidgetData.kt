package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

import java.util.ArrayList

/**
 * Counts and amounts default to zero and message to empty; title and tipList have no default and
 * must be passed.
 */
@Keep
data class ReferralWidgetData(
    @c("title") val title: String?,
    @c("referred") val referredCount: Int = 0,
    @c("max_referer") val targetReferrals: Int = 0,
    @c("earn_per_referral") val amtPerReferral: Float = 0f,
    @c("joined") val joinedCount: Int = 0,
    @c("earned_amount") val earnedAmount : Float = 0f,
    @c("max_earning") val targetAmount : Float = 0f,
    val message: String = "",
    @c("tip") val tipList: ArrayList<ReferralTipData>?
)
