package com.miberel.gandalf.ecom.forward.features.seller.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.SellerDeliveryScannerRepo
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The delivery summary: every stored forward order in which the rider has selected a seller
 * shipment, with its delivered and undelivered counts.
 */
class DeliverySummaryViewModel : ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val summary = MutableLiveData<ArrayList<ScannedDeliveryModel>>()

    fun getLoading() = loading

    fun getSummary() = summary

    fun loadSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            val orders = RoomDb.getInstance().getPlaceAddressDao().getAllFwdOrders().orEmpty()
            val rows = ArrayList<ScannedDeliveryModel>()
            for (order in orders) {
                val sellerOrders = order.sellerOrderDataList ?: continue
                if (!SellerDeliveryScannerRepo.hasSelectedOrder(sellerOrders)) continue
                rows.add(
                    ScannedDeliveryModel(
                        seller = order.customerDetails?.customerName.orEmpty(),
                        awb = order.awbNumber,
                        total = EcomFwdOrderData.getSellerOrderCount(order),
                        deliveryCount = EcomFwdOrderData.countDeliveredSelected(order),
                        deliveryRemarkList = ArrayList(),
                        undeliveryCount = EcomFwdOrderData.countCancelled(order),
                        undeliveryRemarkList = ArrayList(),
                        isSelected = false,
                    )
                )
            }
            summary.postValue(rows)
            loading.postValue(false)
        }
    }
}
