/*
 * Holds one plan offer parsed by Gson, with its prices, caption, length in days and resulting end
 * date, all non-null fields.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlanDetails(
    @SerializedName("cutthrough_price") val cutThroughPrice: Int,
    @SerializedName("amount") val amount: Int,
    @SerializedName("caption") val caption: String,
    @SerializedName("days") val days: Int,
    @SerializedName("price_str") val priceString: String,
    @SerializedName("new_end_date") val newEndDate: String,
)
