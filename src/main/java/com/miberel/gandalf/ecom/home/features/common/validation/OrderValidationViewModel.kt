/*
 * Reads and updates forward orders by AWB through the Room DAO in viewModelScope, so the work is
 * cancelled when the view model is cleared. getFwdOrderList publishes a one-element list for the
 * fragment to display. updateOrderDetailsInDb sets isScanned, writes the order back, and publishes
 * it, which the fragment treats as the signal to close.
 */
package com.miberel.gandalf.ecom.home.features.common.validation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.launch

class OrderValidationViewModel : ViewModel() {
    var orderListLiveData = MutableLiveData<List<EcomFwdOrderData>>()

    var validatedOrderLiveData = MutableLiveData<EcomFwdOrderData>()
    
    val lookupLiveData = MutableLiveData<Any>()
    
    fun getFwdOrderList(awb: String) {
        viewModelScope.launch {
            val order = RoomDb.getInstance().getPlaceAddressDao().m(awb)
            // When m returns null, nothing is posted, so the list on screen stays as it was.
            order?.let {
                val orderList = ArrayList<EcomFwdOrderData>()
                orderList.add(it)
                orderListLiveData.value = orderList
            }
        }
    }
    
    fun updateOrderDetailsInDb(awb: String) {
        viewModelScope.launch {
            val order = RoomDb.getInstance().getPlaceAddressDao().m(awb)
            order?.let {
                order.isScanned = true
                RoomDb.getInstance().getPlaceAddressDao().W(order)
                // This is posted only after the W call in the same coroutine, and only for a
                // non-null order.
                validatedOrderLiveData.value = order
            }
        }
    }
}
