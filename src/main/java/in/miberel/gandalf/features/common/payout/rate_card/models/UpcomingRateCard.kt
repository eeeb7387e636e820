/*
 * Holds one upcoming rate card as read from JSON by Gson; every field is a nullable String, so
 * absent keys leave null.
 */
package `in`.miberel.gandalf.features.common.payout.rate_card.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpcomingRateCard(
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("pdf_url")
    val pdfUrl: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("name")
    val name: String? = null
)
