package `in`.miberel.gandalf.features.supply.feecollection.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Every field defaults to null, so an empty instance carries no bonus.
 */
@Keep
data class JoiningBonus(
    @c("joining_bonus_details")
    var joiningBonusDetails: String? = null,

    @c("joining_bonus_banner")
    var joiningBonusBanner: String? = null
)
