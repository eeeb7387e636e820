/*
 * Builds the rows of the delivery summary from Room on the IO dispatcher and publishes them
 * through two LiveData, bracketed by a loading flag. loadSummary reads every stored forward order
 * and the seller-delivery remarks once, then filters the orders and turns each kept order into one
 * ScannedDeliveryModel row. Observers reach both LiveData through the getters, and each call to
 * loadSummary launches a fresh read that replaces the posted list.
 */
package com.miberel.gandalf.ecom.forward.features.seller.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.core.data.common.Remark
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.SellerDeliveryScannerRepo
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The delivery summary: every stored forward order not yet delivered in which the rider has selected a seller
 * shipment, with its delivered and undelivered counts and, for each of those seller orders, the
 * stored seller-delivery remark whose id is its status remark code (null when none is stored).
 */
class DeliverySummaryViewModel : ViewModel() {
    /**
     * Set to true, then false, with postValue from a background thread. If the load finishes
     * before the main thread runs, observers may only ever see false, since postValue delivers
     * just the latest pending value.
     */
    private val loading = MutableLiveData<Boolean>()
    private val summary = MutableLiveData<ArrayList<ScannedDeliveryModel>>()

    fun getLoading() = loading

    fun getSummary() = summary

    fun loadSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            // A null result from the DAO becomes an empty list, so the loop adds nothing but an
            // empty list is still posted.
            val orders = RoomDb.getInstance().getPlaceAddressDao().getAllFwdOrders().orEmpty()
            // A null anywhere in this chain leaves remarks empty, and then every remark entry in
            // the rows is null.
            val remarks = RoomDb.getInstance().getVerticalDetailsDao().c()?.remarksListData?.sellerDeliveryRemarks.orEmpty()
            // Gives one entry per seller order, in list order: the first stored remark whose
            // remarkId equals that order's status remarks, or null. For example, three seller
            // orders where only the middle one matches a stored remark give [null, remark, null].
            fun remarksOf(list: List<EcomSellerOrderData>) =
                list.mapTo(ArrayList<Remark?>()) { s -> remarks.firstOrNull { it.remarkId == s.status?.remarks } }
            val rows = ArrayList<ScannedDeliveryModel>()
            for (order in orders) {
                val sellerOrders = order.sellerOrderDataList ?: continue
                // Keeps an order only if at least one seller order is selected and the order's
                // status is not delivered. Orders with a null seller list were already skipped
                // just above.
                if (!SellerDeliveryScannerRepo.hasSelectedOrder(sellerOrders) || order.orderStatus == EcomFwdOrderData.STATUS_DELIVERED) continue
                rows.add(
                    ScannedDeliveryModel(
                        seller = order.customerDetails?.customerName.orEmpty(),
                        awb = order.awbNumber,
                        total = EcomFwdOrderData.getSellerOrderCount(order),
                        deliveryCount = EcomFwdOrderData.countDeliveredSelected(order),
                        deliveryRemarkList = remarksOf(sellerOrders.filter { EcomFwdOrderData.isDeliveredSelected(it) }),
                        undeliveryCount = EcomFwdOrderData.countCancelled(order),
                        undeliveryRemarkList = remarksOf(sellerOrders.filter { EcomFwdOrderData.isCancelled(it) }),
                        isSelected = false,
                    )
                )
            }
            // Posted even when no order qualified, replacing whatever list observers held before.
            summary.postValue(rows)
            loading.postValue(false)
        }
    }
}
