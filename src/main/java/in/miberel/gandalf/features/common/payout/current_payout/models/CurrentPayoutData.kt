/*
 * Top-level payout response that Gson fills from JSON, holding only the optional earning_details
 * object.
 */
package `in`.miberel.gandalf.features.common.payout.current_payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CurrentPayoutData(

    @SerializedName("earning_details")
    val earningDetails: EarningDetails? = null

)
