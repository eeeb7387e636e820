package `in`.miberel.gandalf.features.common.orderhistory.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * isEcomOrders is Boolean?, so null differs from false; test it with == true.
 */
@Keep
data class OrderHistoryResponse(
    @c("orders")
    var orders: OrderHistoryLists?,
    @c("is_ecom_orders")
    var isEcomOrders: Boolean?
)
