/*
 * Builds delivery-confirmation payloads from a forward order, the device Location and an optional
 * OTP, then passes them to the inherited send methods. The exchange path runs on the IO dispatcher
 * because it reads the reverse order from Room by the exchange AWB number. It turns each SKU's QC
 * answers into QcDetail entries with a failed flag and attaches the reverse order's pickup
 * barcode. The plain delivery path builds its request on the caller's thread, putting the order id
 * in rtoOrderId instead of forwardOrderId.
 */
package `in`.miberel.gandalf.features.ecom.forward.handover

import android.location.Location
import androidx.lifecycle.viewModelScope
import bk.PendingRequest
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderViewModel
import `in`.miberel.gandalf.features.ecom.forward.models.CustomerOrderDeliveredRequestData
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.QcDetail
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.SkuDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import to.DateUtils.epochTimeToString
import kotlin.math.roundToInt

class HandoverViewModel : ForwardOrderViewModel() {
    var pendingRequest: PendingRequest? = null

    fun createExchangeOrderRequest(order: EcomFwdOrderData, otp: String?, deliveredOptionType: String, location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            val skuDetails = ArrayList<SkuDetail>()
            val customerName = order.customerDetails?.customerName ?: ""
            val customerContact = order.customerDetails?.customerContact ?: ""
            // When exchangeAwbNumber is null, no lookup runs, skuDetails stays empty and
            // pickupBarcode is null. The also block fills skuDetails as a side effect, and its
            // order parameter is the reverse order, not the outer forward order.
            val pickupBarcode = order.exchangeAwbNumber?.let { awbNumber ->
                roomDb.revOrderDao().getByAwbNumber(awbNumber)
            }.also { order ->
                order?.ecomSkuDetailData?.forEach { sku ->
                    val qcDetails = ArrayList<QcDetail>()
                    // The result is the photo count of the last QC entry with non-null
                    // productPhotos, not a total across entries, and 0 if none has any.
                    var imageCount = 0
                    sku.ecomQcDetailData.forEach { qc ->
                        // Keeps the previous count when a QC entry has no photos
                        qc.productPhotos?.let { imageCount = it.size }
                        // A null value counts as both a yes and a no answer.
                        val isNoAnswer = qc.value?.contains("no", ignoreCase = true) ?: true
                        val isYesAnswer = qc.value?.contains("yes", ignoreCase = true) ?: true
                        val isDefaultAnswer = qc.value == qc.ecomOperationData.expectedValue

                        // For example, expected "Yes" and value "No" gives failed. Value "Yes"
                        // matching expected gives passed. Value "Yes" with expected "No" gives
                        // passed, since neither side of the or holds. Value "Maybe" with expected
                        // "Yes" gives failed.
                        val isFailed = (isNoAnswer && !isDefaultAnswer) || (!isDefaultAnswer && !isYesAnswer)

                        qcDetails.add(QcDetail(qc.group,qc.id, qc.ecomOperationData.name,isFailed, qc.sequence, qc.value))
                    }
                    skuDetails.add(SkuDetail(sku.id.toInt(), qcDetails, imageCount, sku.failedText))
                }
            }?.pickupBarcode

            // Accuracy is rounded to whole units, so 12.5f becomes 13. actionDateTime comes from
            // the location fix's own time, not the current clock.
            val requestData = CustomerOrderDeliveredRequestData(
                lat = location.latitude,
                lng = location.longitude,
                locationAccuracy = location.accuracy.roundToInt(),
                actionDateTime = epochTimeToString(location.time),
                rtoOrderId = null,
                forwardOrderId = order.id,
                secondaryAuthInputParams = otp,
                customerName = customerName,
                customerContact = customerContact,
                deliveredOptionType = deliveredOptionType,
                skuDetails = skuDetails,
                pickupBarcode = pickupBarcode
            )

            // Sent from the IO coroutine as a one-order list with a null third argument.
            this@HandoverViewModel.sendExchangeOrderRequest(orders = arrayListOf(order), requestData, null)
        }
    }


    /**
     * Carries no QC details or pickup barcode and does no database read.
     */
    fun submitDeliveredOrder(order: EcomFwdOrderData, otp: String?, deliveredOptionType: String, location: Location) {
        val customerName = order.customerDetails?.customerName ?: ""
        val customerContact = order.customerDetails?.customerContact ?: ""
        val requestData = CustomerOrderDeliveredRequestData(
            lat = location.latitude,
            lng = location.longitude,
            locationAccuracy = location.accuracy.roundToInt(),
            actionDateTime = epochTimeToString(location.time),
            rtoOrderId = arrayListOf(order.id),
            forwardOrderId = null,
            secondaryAuthInputParams = otp,
            customerName = customerName,
            customerContact = customerContact,
            deliveredOptionType = deliveredOptionType,
            skuDetails = null,
            pickupBarcode = null
        )

        this@HandoverViewModel.sendOrderRequest(orders = arrayListOf(order), requestData)
    }
}
