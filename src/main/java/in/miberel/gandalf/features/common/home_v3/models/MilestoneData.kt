/*
 * Pairs one milestone's limit with its amount, read from the JSON keys "limit" and "amount";
 * either may be null.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MilestoneData(
    @SerializedName("limit")
    val milestoneLimit: Int?,
    @SerializedName("amount")
    val milestoneAmount: Float?,
)
