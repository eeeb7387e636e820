/*
 * Describes one offer in the choose-order list as Gson parses it from JSON, with each property
 * bound to a snake_case key by @SerializedName. Besides the seller, distances, clusters, earnings
 * and priority flags, an offer can carry a trip: tripId, totalTripDistance and the list of
 * TripOrder entries in orders.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class DeliveryItem(
    @SerializedName("chain_logo") val chainLogo: String?,
    @SerializedName("seller_name") val sellerName: String,
    @SerializedName("pickup_distance") val pickupDistance: Double = 0.0,
    @SerializedName("earning") val earning: Double?,
    @SerializedName("pickup_cluster") val pickupCluster: String?,
    @SerializedName("is_trip") val isTrip: Boolean,
    @SerializedName("prime_order_surge") val primeOrderSurge: Int?,
    @SerializedName("is_priority_order") val isPriorityOrder: Boolean,
    @SerializedName("restaurant_wait_time") val restaurantWaitTime: String?,
    @SerializedName("normalized_order_count") val normalizedOrderCount: Double?,
    @SerializedName("id") val id: Int,
    @SerializedName("drop_distance") val dropDistance: Double?,
    @SerializedName("drop_cluster") val dropCluster: String,
    @SerializedName("mode") val mode: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("trip_id") val tripId: Int?,
    @SerializedName("total_trip_distance") val totalTripDistance: Double?,
    @SerializedName("orders") val orders: ArrayList<TripOrder>?
)
