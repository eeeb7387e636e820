/*
 * Holds a banner url and an app intent read by Gson, and both are mutable and nullable.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayoutBanner(
    @SerializedName("url") var url: String? = null,
    @SerializedName("app_intent") var appIntent: String?=null
)
