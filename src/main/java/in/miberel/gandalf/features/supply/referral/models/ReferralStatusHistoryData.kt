/*
 * Pairs one referral's detailed data with its status events, which default to an empty list.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep

@Keep
data class ReferralStatusHistoryData (
    val referralDetailedData: ReferralData.ReferralDetailedData,
    val eventsList : ArrayList<ReferralStatusEvent> = arrayListOf()
)
