/*
 * Loads a reverse order by AWB from the Room database, finds the forward order stored under the
 * same AWB, and records captured KYC image paths on the reverse order before saving it back.
 * getSkuDataFromDb has to finish setting orderData first, because the other two methods do nothing
 * while orderData is null. All work runs on the IO dispatcher, and the forward order reaches
 * observers through forwardOrderData.
 */
package com.miberel.gandalf.ecom.reverse.features.qc.kyc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QcKycViewModel(roomDb: RoomDb) : ReverseOrderViewModel(roomDb) {

    var orderData: EcomRevOrderData? = null
    var awbNumber: String? = null

    var kycSubmitted = false
    var dataLoaded = false
    var retryCount = 0

    /**
     * Filled with postValue from a background coroutine, so observers get it on the main thread;
     * it stays unchanged when no forward order matches.
     */
    var forwardOrderData = MutableLiveData<EcomFwdOrderData?>()

    fun findForwardExchangeOrder() {
        // Looks up the forward order stored under the same AWB as the current reverse order.
        viewModelScope.launch(Dispatchers.IO) {
            val ecomOrderData = orderData ?: return@launch
            val forwardData =
                roomDb.getPlaceAddressDao().getForwardOrderByAwb(ecomOrderData.awbNumber)
            forwardData?.let {
                forwardOrderData.postValue(it)
            }
        }

    }

    fun getSkuDataFromDb(awb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = roomDb.getReportingDao().getOrderByAwb(awb)
            data?.let {
                // If no row matches the AWB, any earlier orderData stays in place.
                orderData = it
            }
        }

    }

    fun updateOrderData(path: String) {
        viewModelScope.launch(Dispatchers.IO) {

            // The first image goes to the front slot, the second to the back slot.
            if (orderData?.kycFrontPath.isNullOrEmpty()) {
                orderData?.kycFrontPath = path
            } else {
                // Once both slots hold a path, a third image is dropped, but the order is still
                // saved unchanged.
                if (orderData?.kycBackPath.isNullOrEmpty()) {
                    orderData?.kycBackPath = path
                }
            }

            orderData?.let {
                roomDb.getReportingDao().saveOrders(it)
            }

        }
    }


}
