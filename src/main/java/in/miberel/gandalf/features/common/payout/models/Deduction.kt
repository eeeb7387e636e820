/*
 * Holds a deduction's def, head and detail strings as Gson maps them from JSON; all may be null.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Deduction(
    @SerializedName("def")
    val def: String? = null,
    @SerializedName("head")
    val head: String? = null,
    @SerializedName("details")
    val details: List<String>? = null
)
