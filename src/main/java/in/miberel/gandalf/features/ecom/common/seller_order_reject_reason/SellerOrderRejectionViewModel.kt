/*
 * Loads one forward or reverse ecom order by AWB from the Room database, publishes it with a
 * matching list of rejection remarks through LiveData, and writes the chosen remarks back to the
 * database. getOrderDataFromDb has to run first. It fills fwdOrderData or revOrderData, which the
 * other methods read, and it starts getRemarkData, which fills the subRemarks list that
 * updateBulkRemark searches. All database work runs on Dispatchers.IO inside viewModelScope, so
 * these fields are written from background coroutines. The tampered behaviour applies only when
 * both the remote config toggle and the order's isTamperedEnabled flag are true.
 */
package `in`.miberel.gandalf.features.ecom.common.seller_order_reject_reason

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.RemoteConfigManager
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.models.SubRemark
import `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.models.DeliveredOrdersStatusData
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderViewModel
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SellerOrderRejectionViewModel : ForwardOrderViewModel() {
    var fwdOrderData: EcomFwdOrderData? = null
    var revOrderData: EcomRevOrderData? = null
    val fwdOrderLiveData = MutableLiveData<EcomFwdOrderData>()
    val revOrderLiveData = MutableLiveData<EcomRevOrderData>()
    val remarksLiveData = MutableLiveData<List<SubRemark>>()
    private var subRemarks = arrayListOf<SubRemark>()
    /**
     * This is read once, when the view model is built, so later config changes do not affect an
     * existing instance.
     */
    val isTamperedFlowEnabled = RemoteConfigManager.getInstance().getBoolean("ECOM_SELLER_TAMPERED_FLOW_V2_TOGGLE")

    /**
     * This applies only to a forward order with tampering enabled. For each seller entry that has
     * a status, it sets the status image count to the number of tampered photos and clears
     * isTampered. It then saves the whole order. Entries with a null status are left untouched.
     */
    private suspend fun resetTamperedStatus() {
        fwdOrderData?.takeIf { it.isTamperedEnabled == true }?.let { orderData ->
            orderData.sellerOrderDataList?.forEach { sellerData ->
                sellerData.status?.let {
                    it.imageCount = sellerData.tamperedPhotos?.size ?: 0
                    sellerData.isTampered = false
                }
            }
            RoomDb.getInstance().getForwardOrderDao().updateOrders(orderData)
        }
    }

    /**
     * Selected entries are never checked. An unselected entry counts as incomplete when it has no
     * status. With the toggle on and a tampered forward order, it also counts when it has no
     * tampered photos. Example: an unselected entry with a status but zero photos on a tampered
     * order makes this return true.
     */
    fun hasIncompleteSelection(): Boolean = run {
        var hasIncomplete = false

        fwdOrderData?.sellerOrderDataList
            ?.filter { !it.isSelected }
            ?.forEach { orderData ->
                if (orderData.status == null) hasIncomplete = true

                if (isTamperedFlowEnabled) {
                    val isTamperedOrder = fwdOrderData!!.isTamperedEnabled == true
                    val imageCount = orderData.tamperedPhotos?.size ?: 0

                    if (isTamperedOrder && imageCount == 0) {
                        hasIncomplete = true
                    }
                }
            }

        revOrderData?.sellerOrderDataList
            ?.filter { !it.isSelected }
            ?.forEach { orderData ->
                if (orderData.status == null) hasIncomplete = true
            }

        hasIncomplete
    }

    fun getOrderDataFromDb(awb: String, isFwdOrder: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (!isFwdOrder) {
                val data = RoomDb.getInstance().getEcomRevOrderDao().getByAwb(awb)
                data?.let {
                    revOrderLiveData.postValue(it)
                    revOrderData = it
                }
                // Remark type 2 is used for reverse orders
                getRemarkData(2)
            } else {
                val data = RoomDb.getInstance().getForwardOrderDao().getByAwb(awb)
                data?.let {
                    fwdOrderLiveData.postValue(it)
                    fwdOrderData = it
                }
                // The reset runs before remarks load, so observers that read stored orders see the
                // cleared flags.
                resetTamperedStatus()
                // Remark type 3 is used for forward orders
                getRemarkData(3, data?.isTamperedEnabled)
            }
        }
    }

    /**
     * getRemarkData starts its own coroutine, so the caller does not wait for remarks. Type 2
     * posts every remark as a SubRemark made from its text and id, and it leaves subRemarks
     * unchanged. Type 3 posts only the sub-remarks under the remark with id 12 and text
     * "Cancelled". Any other type posts nothing.
     */
    private fun getRemarkData(type: Int, isTampered: Boolean? = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val remarkList = getRemarks(type)
            if (type == 2) {
                val remarks = arrayListOf<SubRemark>()
                remarkList.forEach {
                    remarks.add(SubRemark(it.remark, it.remarkId))
                }
                remarksLiveData.postValue(remarks)
            } else if (type == 3) {
                val filterRemarkData =
                    remarkList.firstOrNull { it.remarkId == 12 && it.remark == "Cancelled" }?.subremarkData
                // If no such "Cancelled" remark exists, nothing is posted and subRemarks keeps its
                // previous contents.
                filterRemarkData?.let {
                    subRemarks =
                        if (isTampered == true && isTamperedFlowEnabled) {
                            arrayListOf<SubRemark>()
                                .apply { addAll(it.filter { subRemark -> subRemark.isCancelledTampered }) }
                        } else {
                            arrayListOf<SubRemark>()
                                .apply { addAll(it.filter { subRemark -> !subRemark.isCancelledTampered }) }
                        }
                    remarksLiveData.postValue(subRemarks)
                }
            }
        }
    }

    /**
     * This works only on forward orders and matches the given text against subRemarks. Every
     * unselected entry gets a status with remark id 12, the same id as the "Cancelled" remark,
     * plus the matched sub-remark id.
     */
    fun updateBulkRemark(subRemark: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val sbr = subRemarks.firstOrNull { it.subremark == subRemark }
            sbr?.let { remark ->
                fwdOrderData?.sellerOrderDataList?.forEach {
                    if (!it.isSelected) {
                        it.status = DeliveredOrdersStatusData(
                            it.id,
                            it.awbNumber,
                            12,
                            remark.subremarkId,
                            0,
                            it.packetId
                        )
                    }
                }
            }
            // This save runs even when no sub-remark matched and no status changed.
            fwdOrderData?.let {
                RoomDb.getInstance().getForwardOrderDao().update(it)
            }
        }
    }

    /**
     * This copies the given status onto the first entry with the same AWB in each loaded order,
     * then saves that order. If no entry has that AWB, nothing is saved.
     */
    fun updateSingleRemark(ecomSellerOrderData: EcomSellerOrderData) {
        viewModelScope.launch(Dispatchers.IO) {
            if (fwdOrderData != null) {
                val data =
                    fwdOrderData?.sellerOrderDataList?.firstOrNull { it.awbNumber == ecomSellerOrderData.awbNumber }
                data?.let {
                    it.status = ecomSellerOrderData.status
                    RoomDb.getInstance().getForwardOrderDao().update(fwdOrderData!!)
                }
            }
            if (revOrderData != null) {
                val data =
                    revOrderData?.sellerOrderDataList?.firstOrNull { it.awbNumber == ecomSellerOrderData.awbNumber }
                data?.let {
                    it.status = ecomSellerOrderData.status
                    RoomDb.getInstance().getEcomRevOrderDao().update(revOrderData!!)
                }
            }
        }
    }
}
