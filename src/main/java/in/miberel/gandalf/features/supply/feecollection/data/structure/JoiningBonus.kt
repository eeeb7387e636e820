/*
 * Gson model for the joining bonus texts; both fields are nullable and mutable, so either can be
 * absent from the response or set later.
 */
package `in`.miberel.gandalf.features.supply.feecollection.data.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JoiningBonus(
    @SerializedName("joining_bonus_details")
    var joiningBonusDetails: String? = null,

    @SerializedName("joining_bonus_banner")
    var joiningBonusBanner: String? = null
)
