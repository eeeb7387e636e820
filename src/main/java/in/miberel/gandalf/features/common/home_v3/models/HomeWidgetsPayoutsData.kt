/*
 * Gson-parsed payout section of the home widgets, holding incentive and joining-bonus lists; each
 * list is null when its key is absent.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeWidgetsPayoutsData (

    @SerializedName("mg_incentive_data")
    val mgIncentiveDataList: ArrayList<MgIncentivesData>?,

    @SerializedName("joining_bonus_data")
    var joiningBonusList: ArrayList<JoiningBonusData>?

    )
