/*
 * Top-level Gson response pairing the nullable grouped order lists with a nullable is_ecom_orders
 * flag.
 */
package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderHistoryResponse(
    @SerializedName("orders")
    var orders: OrderHistoryLists?,
    @SerializedName("is_ecom_orders")
    var isEcomOrders: Boolean?
)
