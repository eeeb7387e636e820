package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Constructing without arguments yields an empty list rather than null.
 */
@Keep
data class ReferralStatusEventListResponse(
    @c("events") val list:ArrayList<ReferralStatusEvent> = arrayListOf()
)
