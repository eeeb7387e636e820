/*
 * Wraps the JSON "events" array of referral status events in a mutable list that starts empty.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReferralStatusEventListResponse(
    @SerializedName("events") val list:ArrayList<ReferralStatusEvent> = arrayListOf()
)
