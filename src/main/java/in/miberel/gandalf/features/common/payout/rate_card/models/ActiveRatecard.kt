/*
 * Holds the current rate card as Gson reads it from image_url, pdf_url, start_date and name. Any
 * missing key leaves its field null.
 */
package `in`.miberel.gandalf.features.common.payout.rate_card.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActiveRatecard(
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("pdf_url") val pdfUrl: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("name") val name: String? = null,
)
