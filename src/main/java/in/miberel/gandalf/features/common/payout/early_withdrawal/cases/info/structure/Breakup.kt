/*
 * Holds one sub-title and amount pair, both nullable, filled by Gson from snake_case JSON keys.
 */
package `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Breakup(
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @SerializedName("amount")
    var amount: Float? = null
)
