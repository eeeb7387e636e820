/*
 * Holds referral widget entries and reporting slots, read by Gson from the JSON keys "referral"
 * and "slots".
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HomeWidgetsSupplyData(
    @SerializedName("referral")
    val referralWidgetList: ArrayList<ReferralWidgetData>,
    @SerializedName("slots")
    val slotsList: ReportingLocationsList?,
)
