package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class PlanDetails(
    @c("cutthrough_price") val cutThroughPrice: Int,
    @c("amount") val amount: Int,
    @c("caption") val caption: String,
    @c("days") val days: Int,
    @c("price_str") val priceString: String,
    @c("new_end_date") val newEndDate: String,
)
