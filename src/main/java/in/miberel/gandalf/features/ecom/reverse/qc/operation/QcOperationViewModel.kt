/*
 * Loads a reverse order by AWB through getRoomDb and picks the SKU whose id equals selectedSkuId.
 * It publishes that SKU and its QC list through LiveData. updateQcDataForEcomOrder works on the
 * cached revOrderData, so it changes no SKU until getSkuDataFromDb has loaded an order. Updates
 * replace the SKU's QC list, recompute its status and failure text, and then save the whole order.
 * Both paths finish by emitting a validation event on the events StateFlow. All work runs in
 * Dispatchers.Default coroutines, which is why LiveData is set with postValue.
 */
package `in`.miberel.gandalf.features.ecom.reverse.qc.operation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.miberel.gandalf.features.ecom.reverse.ReverseOrderViewModel
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomQcDetailData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSkuDetailData

import qcevent.QcEvent
import qcformat.FailedTextFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class QcOperationViewModel : ReverseOrderViewModel() {

    /**
     * The SKU entry inside this order is changed in place and the whole order is written back.
     */
    var revOrderData: EcomRevOrderData? = null
    var selectedSkuId: Long = 0L

    val skuDetail = MutableLiveData<EcomSkuDetailData>()
    val qcDetails = MutableLiveData<List<EcomQcDetailData>>()

    private val _events = MutableStateFlow<QcEvent>(QcEvent.Idle)
    val events: StateFlow<QcEvent> = _events
    val validationResult = MutableLiveData<Boolean>()

    fun getSkuDataFromDb(awb: String, skuId: Long) {
        // Set before the lookup, so if no SKU matches, later lookups still use the requested id.
        selectedSkuId = skuId

        viewModelScope.launch(Dispatchers.Default) {
            val data = getRoomDb().ecomRevOrderDao().getRevOrderDataByAwb(awb)

            data?.let { rev ->
                revOrderData = rev

                // Find sku for this screen
                val sku = rev.ecomSkuDetailData
                    ?.firstOrNull { it.id == skuId }

                // When no SKU matches, nothing is posted and observers keep their previous values.
                sku?.let {
                    selectedSkuId = it.id

                    // Publish the selected SKU
                    skuDetail.postValue(it)

                    // Publish its QC list too
                    qcDetails.postValue(it.ecomQcDetailData)
                }
            }


            // validateAll starts its own coroutine after revOrderData is assigned. If no order was
            // found, it returns without emitting and events keeps its last value.
            validateAll()

        }
    }
    fun updateQcDataForEcomOrder(list: List<EcomQcDetailData>) {
        viewModelScope.launch(Dispatchers.Default) {

            revOrderData
                ?.ecomSkuDetailData
                ?.firstOrNull { it.id == selectedSkuId }
                ?.apply {
                    // Update QC list
                    ecomQcDetailData = list

                    // Re-evaluate QC status
                    qcStatus = computeQcStatus(this)

                    // Update failure text, cleared when blank
                    val newFailedText = FailedTextFormatter.format(this)
                    // A blank formatter result is stored as null, not as an empty string.
                    failedText = newFailedText.ifBlank { null }
                }

            // Persist the updated order
            revOrderData?.let {
                // Saves the order even when no SKU matched selectedSkuId, in which case nothing in
                // it changed.
                getRoomDb().ecomRevOrderDao().updateOrders(revOrderData!!)
            }

            validateAll()
        }
    }




    /**
     * Emits ValidationFailed with the index of the first item whose isValidated is false, or
     * AllValidated otherwise. For example, flags true, false, false give ValidationFailed(1). A
     * StateFlow does not re-notify collectors for a value equal to its current one.
     */
    private fun validateAll() {
        viewModelScope.launch(Dispatchers.Default) {
            val sku = revOrderData
                ?.ecomSkuDetailData
                ?.firstOrNull { it.id == selectedSkuId }
                ?: return@launch

            val qcList = sku.ecomQcDetailData ?: return@launch

            val firstInvalid = qcList.firstOrNull { !it.isValidated }

            if (firstInvalid != null) {
                val index = qcList.indexOf(firstInvalid)
                _events.emit(QcEvent.ValidationFailed(index))
            } else {
                _events.emit(QcEvent.AllValidated)
            }
        }
    }

    companion object {
        /**
         * Computes the QC status:
         * 1 → All items validated and no failure detected
         * -1 → All items validated but some failed
         * 0 → Some items still pending (not validated)
         */
        fun computeQcStatus(skuDetailData: EcomSkuDetailData): Int {
            // The QC list must be non-null or this throws. In updateQcDataForEcomOrder it has just
            // been assigned.
            val qcList = skuDetailData.ecomQcDetailData!!

            val notValidatedCount = qcList.count { !it.isValidated }

            // The formatter is only consulted once nothing is pending. An empty list counts as
            // fully validated, so it yields 1 or -1 depending on the formatter text.
            return if (notValidatedCount == 0) {
                val failedText = FailedTextFormatter.format(skuDetailData)

                // If we have some failed QC text → -1 (Failed)
                if (failedText.isNotBlank()) -1 else 1
            } else {
                // Some QC pending → 0
                0
            }

        }
    }
}
