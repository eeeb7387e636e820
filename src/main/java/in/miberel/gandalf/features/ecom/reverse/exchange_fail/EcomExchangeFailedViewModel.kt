/*
 * Builds a delivered request for the forward order stored under a reverse AWB and passes it to the
 * inherited markOrdersDelivered. The request carries the QC answers and photo counts of the linked
 * exchange reverse order. All Room reads and the submission run on the IO dispatcher inside
 * viewModelScope. If no forward order is stored for the AWB, this method submits nothing and
 * reports nothing.
 */
package `in`.miberel.gandalf.features.ecom.reverse.exchange_fail

import android.location.Location
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderViewModel
import `in`.miberel.gandalf.features.ecom.forward.models.CustomerOrderDeliveredRequestData
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.QcDetail
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.SkuDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import datetime.DateUtils
import kotlin.math.roundToInt

class EcomExchangeFailedViewModel : ForwardOrderViewModel(){

    fun createExchangeOrderRequest(revAwb: String, otp: String?, location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            val qcList: ArrayList<SkuDetail> = ArrayList()
            var pickupBarcode: String? = null
            val order = roomDb.ecomFwdOrderDao().getFwdOrderByAwb(revAwb)
            order?.let {
                val reverseData = roomDb.ecomRevOrderDao().getRevOrderByAwb(revAwb)
                // The barcode starts from the reverse order under revAwb and is replaced by the
                // exchange order's barcode whenever that one is non-null.
                pickupBarcode = reverseData?.pickupBarcode
                val exchangeOrder = order.exchangeAwbNumber?.let { roomDb.ecomRevOrderDao().getRevOrderByAwb(it) }
                exchangeOrder?.pickupBarcode?.let { pickupBarcode = it }
                exchangeOrder?.ecomSkuDetailData?.forEach { skuDetail ->
                    val qcDetailList: ArrayList<QcDetail> = ArrayList()
                    // Each QC detail with photos overwrites this count, so it holds the size of
                    // the last non-null productPhotos list, not a sum.
                    var photoCount = 0
                    skuDetail.ecomQcDetailData.forEach { qcDetail ->
                        qcDetail.productPhotos?.let {
                            photoCount = it.size
                        }
                        // A null value counts as both no and yes. Examples with expected "Yes": an
                        // answer of "No" gives checked true, "Maybe" gives true through the second
                        // clause, and "Yes" gives false; an answer of "yes" against expected "no"
                        // gives false.
                        val containsNo = qcDetail.value?.contains("no", ignoreCase = true) ?: true
                        val containsYes = qcDetail.value?.contains("yes", ignoreCase = true) ?: true
                        val matchesExpectedValue = qcDetail.value == qcDetail.ecomOperationData.expectedValue
                        // An answer that differs from the expected value marks the question as checked
                        val questionChecked = (containsNo && !matchesExpectedValue) || (!matchesExpectedValue && !containsYes)
                        qcDetailList.add(
                            QcDetail(
                                group = qcDetail.group,
                                id = qcDetail.id,
                                name = qcDetail.ecomOperationData.name,
                                questionChecked = questionChecked,
                                sequence = qcDetail.sequence,
                                value = qcDetail.value
                            )
                        )
                    }
                    qcList.add(
                        SkuDetail(
                            id = skuDetail.id.toInt(),
                            ecomQcDetailData = qcDetailList,
                            productPhotosCount = photoCount,
                            failedText = skuDetail.failedText
                        )
                    )
                }

                val request = CustomerOrderDeliveredRequestData(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = location.accuracy.roundToInt(),
                    time = DateUtils.epochTimeToString(location.time),
                    null,
                    orderNumber = order.id,
                    otp = otp,
                    null,
                    null,
                    recordAudioUrl = "0",
                    skuDetail = qcList,
                    pickupBarcode = pickupBarcode
                )
                // The single forward order is wrapped in a list together with the request built
                // above.
                markOrdersDelivered(listOf(order), request, null)
            }
        }
    }
}
