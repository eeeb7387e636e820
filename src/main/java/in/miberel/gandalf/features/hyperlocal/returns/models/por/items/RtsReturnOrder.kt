/*
 * Groups return_list, a var that can be reassigned after construction, with an order and an
 * inventory that may each be null.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.por.items

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Inventory
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.OrderData

@Keep
data class RtsReturnOrder(
    var return_list: List<Int>,
    val order: OrderData?,
    val inventory: Inventory?
)
