/*
 * Nests the data classes for a returns order list: a list of per-seller RTS entries, each holding
 * its orders.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models

import androidx.annotation.Keep

@Keep
class OrderListData {

    @Keep
    data class ReturnOrderListData(val rts_order_list: List<RtsOrder>)

    /**
     * Holds one seller's entry with its orders, amount to collect and coordinates; chain_logo,
     * return_eta and both RTS trip figures may be null.
     */
    @Keep
    data class RtsOrder(
        val chain_logo: String?,
        val orders_list: List<Orders>,
        val seller_id: Int,
        val return_eta: String?,
        val seller_name: String,
        val to_collect: Double,
        val is_returnable: Boolean,
        val inventory_count: Int,
        val latitude: Double,
        val longitude: Double,
        val rts_trip_count: Double?,
        val rts_lm_trip_distance: Double?
    )

    @Keep
    data class Orders(
        val no_of_skus: Int,
        val order_id: Long,
        val coid: String?,
        val rts_order_id: Long,
        val rts_order_count: Double?,
        val order_distance: Double?
    )
}
