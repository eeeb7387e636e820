/*
 * Bundles optional cash, inventory and order data with the required seller details of one return.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep

@Keep
data class SellerReturn(
    val cash_details: Cash?,
    val inventory: Inventory?,
    val order_details: OrderData?,
    val seller_details: SellerDetails
)
