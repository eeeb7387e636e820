/*
 * Describes a milestone incentive: title texts, milestone name and type, a target, a list of
 * milestone limits and amounts, a tip message, conditions, and whether to show decimals.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Each SerializedName maps a JSON key to a differently named property, such as milestone_message
 * to tipMsg and title_subtext to subtitle.
 */
@Keep
data class MgIncentivesData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("title_subtext")
    val subtitle: String?,
    @SerializedName("milestone_name")
    val milestoneName: String?,
    @SerializedName("milestone_type")
    val milestoneType: String?,
    @SerializedName("target")
    val targetData: PayoutWidgetTargetData?,
    @SerializedName("milestone_list")
    val milestoneList: ArrayList<MilestoneData>?,
    @SerializedName("milestone_message")
    val tipMsg: String?,
    @SerializedName("conditions")
    val conditionsText: String?,
    @SerializedName("show_decimal")
    val showDecimal: Boolean = false,
)
