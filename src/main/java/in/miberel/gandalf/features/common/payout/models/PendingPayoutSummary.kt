/*
 * Gives Gson the fields of a pending-payout summary, with every field nullable and defaulted.
 * Several keys also appear in PendingPayoutData, such as release_date, start_date, end_date,
 * cycle_string, message_colour, app_intent and pending_payout_dates. Here the amount is a Float
 * rather than a Double, and the type is not Parcelable.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PendingPayoutSummary(
    @SerializedName("pending_order")
    val pendingOrder: Int? = 0,
    @SerializedName("pending_amount")
    val pendingAmount: Float? = 0F,
    @SerializedName("pending_payout_dates")
    val pendingPayoutDates: List<String>? = null,
    @SerializedName("release_date")
    val releaseDate: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message_colour")
    val msgColour: String? = null,
    @SerializedName("app_intent")
    val pendingAppIntent: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("cycle_string")
    val cycleString: String? = null,
)
