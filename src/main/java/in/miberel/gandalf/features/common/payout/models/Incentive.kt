/*
 * Holds a def, a head and a list of detail strings read by Gson, and any of them may be null.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Incentive(
    @SerializedName("def") val def: String? = null,
    @SerializedName("head") val head: String? = null,
    @SerializedName("details") val details: List<String>? = null
)
