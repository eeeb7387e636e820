/*
 * Describes one order shown within a trip, read by Gson from snake_case JSON keys. Only orderId is
 * declared non-nullable, and skuCount is held as text.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TripOrdersDisplay(
    @SerializedName("coid") var coid: String?,
    @SerializedName("order_id") var orderId: String,
    @SerializedName("sku_count") var skuCount: String? = null,
    @SerializedName("pigeon_hole_info") var pigeonHoleInfo: ArrayList<PigeonInfo>? = null
)
