package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both lists are nullable, so callers must null-check before iterating.
 */
@Keep
data class HomeWidgetsPayoutsData (

    @c("mg_incentive_data")
    val mgIncentiveDataList: ArrayList<MgIncentivesData>?,

    @c("joining_bonus_data")
    var joiningBonusList: ArrayList<JoiningBonusData>?

    )
