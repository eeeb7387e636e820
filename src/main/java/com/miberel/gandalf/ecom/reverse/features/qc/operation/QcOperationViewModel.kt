/*
 * Loads a reverse order by AWB, keeps it with the chosen SKU, exposes that SKU and its QC entries
 * as LiveData, and publishes a validation result through a state flow. loadSkuData must run first:
 * it caches the order in revOrderData and sets selectedSkuId, which the other methods use to find
 * the SKU again. Updating QC data writes the new list, status and failed text into the cached SKU,
 * saves the whole order, then validates again. Each public method does its work in a
 * viewModelScope coroutine on the IO dispatcher.
 */
package com.miberel.gandalf.ecom.reverse.features.qc.operation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.formatter.FailedTextFormatter
import com.microsoft.clarity.tg.QcValidationState as QcValidationEvent
import com.miberel.gandalf.ecom.core.data.reverse.EcomQcDetailData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import `in`.miberel.gandalf.database.RoomDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class QcOperationViewModel(roomDb: RoomDb) : ReverseOrderViewModel(roomDb) {

    var revOrderData: EcomRevOrderData? = null
    var selectedSkuId: Long = 0

    var skuDetail = MutableLiveData<EcomSkuDetailData?>()
    var qcDetails = MutableLiveData<MutableList<EcomQcDetailData>>()

    var validationState: MutableLiveData<AfterQcState> = MutableLiveData()

    /**
     * Starts at QcValidationEvent.b; as a StateFlow it does not notify collectors again when an
     * emitted value equals the current one.
     */
    private val _validationEventFlow = MutableStateFlow<QcValidationEvent>(QcValidationEvent.b)
    val validationEventFlow: StateFlow<QcValidationEvent> = _validationEventFlow

    fun validateAll() {
        viewModelScope.launch(Dispatchers.IO) {
            val detailData = getSelectedSkuDetailFromCachedOrder()
            // nothing is emitted when no sku or qc list is available
            detailData?.ecomQcDetailData?.let { qcList ->
                val invalidQcIndex = qcList.indexOfFirst { !it.isValidated }
                // indexOfFirst gives -1 only when every entry is validated; for [validated, not,
                // not] it gives 1, which is emitted.
                if (invalidQcIndex != -1)
                    _validationEventFlow.emit(QcValidationEvent.a(invalidQcIndex))
                else
                    _validationEventFlow.emit(QcValidationEvent.c)
            }
        }
    }

    fun updateQcDataForEcomOrder(
        newQcDetailData: List<EcomQcDetailData>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val detailData = getSelectedSkuDetailFromCachedOrder()
            // Changes the SKU object held inside revOrderData in place, so saving revOrderData
            // below stores the new QC data.
            detailData?.apply {
                ecomQcDetailData = newQcDetailData
                qcStatus = computeQcStatus(this)
                failedText = FailedTextFormatter.format(detailData)
                // Blank formatter output is stored as null rather than as an empty string.
                if (failedText.isNullOrBlank())
                    failedText = null
            }
            revOrderData?.let {
                roomDb.reportingDao.updateEcomRevOrders(it)
            }
            revalidateAll()
        }
    }

    // load order and sku data from db
    fun loadSkuData(awb: String, skuId: Long) {
        // Set before the coroutine starts, so the SKU lookup can use the id at once.
        selectedSkuId = skuId
        viewModelScope.launch(Dispatchers.IO) {
            val order = roomDb.reportingDao.getRevOrderByAwb(awb)
            order?.let {
                revOrderData = it
                // update sku details
                it.ecomSkuDetailData?.find { data ->
                    data.id == skuId
                }?.let { sku ->
                    // update sku
                    selectedSkuId = sku.id
                    skuDetail.postValue(sku)
                    // update qcs
                    qcDetails.postValue(sku.ecomQcDetailData.toMutableList())
                }
            }
            // Runs even when no order or SKU was found, in which case nothing is emitted.
            revalidateAll()
        }
    }


    private fun revalidateAll() {
        // re-run validation and publish the result
        validateAll()
    }

    private fun getSelectedSkuDetailFromCachedOrder(): EcomSkuDetailData? {
        return (revOrderData?.ecomSkuDetailData
            ?.find { it.id == selectedSkuId })
    }

    companion object {
        /**
         * Gives 0 while any entry is unvalidated, e.g. one of three; once all are validated, or
         * the list is empty, 1 if the formatter returns blank text, otherwise -1.
         */
        fun computeQcStatus(skuDetailData: EcomSkuDetailData) =
            when {
                (skuDetailData.ecomQcDetailData.count { !it.isValidated } == 0)
                    ->
                        if (FailedTextFormatter.format(skuDetailData).isNotBlank()) -1 else 1
                else
                    -> 0
            }

    }
}
