/*
 * One order inside a trip, listed in DeliveryItem.orders; the JSON key order_id fills id.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TripOrder(
    @SerializedName("order_id") val id: Int,
    @SerializedName("mode") val mode: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("drop_cluster") val dropCluster: String,
)
