/*
 * Builds a delivery-confirmation request for an exchange order on a background coroutine and
 * passes it to submitDeliveredOrders inherited from ForwardOrderViewModel. Empty receiver name or
 * phone fall back to the order's stored customer details. When the order has an exchange AWB, the
 * matching stored order is read from the Room database, and its SKU QC results and pickup barcode
 * are copied into the request. The given Location supplies coordinates, accuracy and the settled
 * date.
 */
package `in`.miberel.gandalf.features.ecom.forward.recipient

import android.location.Location
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderViewModel
import `in`.miberel.gandalf.features.ecom.forward.models.CustomerOrderDeliveredRequestData
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.QcDetail
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.SkuDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.DateUtils
import kotlin.math.roundToInt

class RecipientDetailsViewModel : ForwardOrderViewModel() {

    fun createExchangeOrderRequest(order: EcomFwdOrderData,
                                   name: String,
                                   phone: String,
                                   otp: String?,
                                   deliveredOptionType: String,
                                   location: Location) {
        // The database read and the submit call both run inside this IO coroutine, so the caller
        // is not blocked and gets no result back.
        viewModelScope.launch(Dispatchers.IO) {
            var cName = name
            var cPhone = phone
            val skuDetails = mutableListOf<SkuDetail>()
            var pickupBarcode: String? = null

            // Only an empty argument is replaced; if the customer details or the name are null,
            // the empty string is kept.
            if (cName.isEmpty())
                order.customerDetails?.customerName?.let {
                    cName = it
                }

            if (cPhone.isEmpty())
                order.customerDetails?.customerContact?.let {
                    cPhone = it
                }

            // create sku detail list data
            order.exchangeAwbNumber?.let { orderId ->
                val response = roomDb.ecomDao().getOrderByAwb(awb = orderId)

                // If no stored order matches the exchange AWB, skuDetails stays empty and
                // pickupBarcode stays null, and the request is still submitted.
                response?.ecomSkuDetailData?.let { skuList ->

                    skuList.forEach { sku ->
                        val qcDetails = mutableListOf<QcDetail>()

                        // Each QC entry with photos overwrites this, so it ends as the photo count
                        // of the last such entry, not a sum.
                        var productImages = 0
                        sku.ecomQcDetailData.forEach { qcDetailData ->

                            qcDetailData.productPhotos?.let {
                                productImages = it.size
                            }
                            // A null value counts as both "no" and "yes".
                            val isNo = qcDetailData.value?.contains("no", ignoreCase = true) ?: true
                            val isYes = qcDetailData.value?.contains("yes", ignoreCase = true) ?: true
                            val isSuccess = qcDetailData.value == qcDetailData.ecomOperationData.expectedValue
                            // For example, value "No" with expected "Yes" gives isNo true and
                            // isSuccess false, so failed is true. Value "Yes" with expected "Yes"
                            // matches, so failed is false.
                            val failed = (isNo && !isSuccess) || (!isSuccess && !isYes)

                            qcDetails.add(
                                QcDetail(vGroup = qcDetailData.group,
                                    vOperationId = qcDetailData.id,
                                    vTitle = qcDetailData.ecomOperationData.name,
                                    vStatus = failed,
                                    vSequence = qcDetailData.sequence,
                                    vValue = qcDetailData.value)
                            )
                        }

                        // The SKU id is converted to Int and sent as vSuccess.
                        skuDetails.add(
                            SkuDetail(vSuccess = sku.id.toInt(),
                                vQcDetails = qcDetails,
                                vImagesCount = productImages,
                                vFailedRemark = sku.failedText)
                        )
                    }
                }

                //set pickup barcode data
                response?.pickupBarcode?.let {
                    pickupBarcode = it
                }
            }

            // The settled date comes from the location fix time rather than the submit time.
            // Accuracy is rounded to the nearest whole number, so 12.6 becomes 13.
            val request = CustomerOrderDeliveredRequestData(
                vLatitude = location.latitude,
                vLongitude = location.longitude,
                vLocationAccuracy = location.accuracy.roundToInt(),
                vSettledDate = DateUtils.epochTimeToString(location.time),
                vOms = null,
                vOrderId = order.id,
                vOtp = otp,
                vReceivedBy = cName,
                vReceivedByContact = cPhone,
                vReceivedByDescription = deliveredOptionType,
                vSkuData = skuDetails,
                vBarcode = pickupBarcode)
            // Only this one order is submitted, and null is passed as the third argument.
            submitDeliveredOrders(orders = listOf(order),
                requestData = request, null)
        }
    }
}
