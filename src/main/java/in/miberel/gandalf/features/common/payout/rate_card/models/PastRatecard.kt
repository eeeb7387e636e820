/*
 * Holds one past rate card as Gson reads it. It has the same fields as the active card plus
 * end_date, and each missing key leaves its field null.
 */
package `in`.miberel.gandalf.features.common.payout.rate_card.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PastRatecard(
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("pdf_url") val pdfUrl: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("name") val name: String? = null,
)
