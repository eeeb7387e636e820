/*
 * Maps the def, head and details JSON keys of a penalty.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave fields null.
 */
@Keep
data class Penalty(
    @SerializedName("def")
    val def: String? = null,
    @SerializedName("head")
    val head: String? = null,
    @SerializedName("details")
    val details: List<String>? = null
)
