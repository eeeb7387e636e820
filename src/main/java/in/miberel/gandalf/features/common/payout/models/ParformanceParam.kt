/*
 * Holds cps and strike rate as strings read by Gson, and both default to null.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParformanceParam(
    @SerializedName("cps") val cps: String? = null,
    @SerializedName("strike_rate") val strikeRate: String? = null
)
