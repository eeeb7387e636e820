/*
 * Pairs an order id with an image count for Gson, both nullable and named by their annotations.
 */
package `in`.miberel.gandalf.features.ecom.forward.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TamperedOrderData(
    @SerializedName("id")
    var id: Long?,

    @SerializedName("image_count")
    var imageCount: Int?
)
