/*
 * Reads and updates a single forward order by AWB through the Room DAO and publishes each result
 * as LiveData for the fragment to observe.
 */
package `in`.miberel.gandalf.features.ecom.common.orders_validation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.base.BaseViewModel
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import kotlinx.coroutines.launch

internal class OrderValidationViewModel: BaseViewModel() {
    val orders = MutableLiveData<List<EcomFwdOrderData>>()
    val updatedOrder = MutableLiveData<EcomFwdOrderData>()

    /**
     * Emits a one-element list, or nothing at all if no order matches the AWB.
     */
    fun fetchFwdOrderList(awb: String) {
        viewModelScope.launch {
            RoomDb.getInstance().forwardOrderDao().getForwardOrder(awb)?.let {
                val list = ArrayList<EcomFwdOrderData>()
                list.add(it)
                orders.value = list
            }
        }
    }

    /**
     * Sets scanned, writes the row back, and then emits it on updatedOrder. If no order matches,
     * nothing is emitted and the screen stays open.
     */
    fun updateOrderDetailsInDb(awb: String) {
        viewModelScope.launch {
            val fwdOrder = RoomDb.getInstance().forwardOrderDao().getForwardOrder(awb)
            fwdOrder?.let {
                fwdOrder.scanned = true
                RoomDb.getInstance().forwardOrderDao().updateOrders(fwdOrder!!)
                updatedOrder.value = fwdOrder!!
            }
        }
    }
}
