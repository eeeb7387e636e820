package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.util.ArrayList

@Keep
data class DeliveryItem(
    @c("chain_logo") val chainLogo: String?,
    @c("seller_name") val sellerName: String,
    @c("pickup_distance") val pickupDistance: Double = 0.0,
    @c("earning") val earning: Double?,
    @c("pickup_cluster") val pickupCluster: String?,
    @c("is_trip") val isTrip: Boolean,
    @c("prime_order_surge") val primeOrderSurge: Int?,
    @c("is_priority_order") val isPriorityOrder: Boolean,
    @c("restaurant_wait_time") val restaurantWaitTime: String?,
    @c("normalized_order_count") val normalizedOrderCount: Double?,
    @c("id") val id: Int,
    @c("drop_distance") val dropDistance: Double?,
    @c("drop_cluster") val dropCluster: String,
    @c("mode") val mode: String,
    @c("amount") val amount: Double,
    @c("trip_id") val tripId: Int?,
    @c("total_trip_distance") val totalTripDistance: Double?,
    @c("orders") val orders: ArrayList<TripOrder>?
)
