/*
 * Submits the outcome of an exchange delivery for one forward order, then updates local records
 * and queues proof-of-pickup photos. createExchangeOrderRequest reads the forward order and its
 * linked reverse order from Room, turns each SKU's QC answers into pass/fail flags, and passes a
 * request to markExchangeOrder. On success, markExchangeOrder queues photo uploads matched to the
 * server's post objects and sets both orders' statuses from whether any QC item failed. All
 * database and network work runs on the IO dispatcher inside viewModelScope, so results reach
 * observers through postValue.
 */
package com.miberel.gandalf.ecom.reverse.features.exchange_fail

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.b
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Zn.DateTimeUtils
import com.miberel.gandalf.ecom.core.data.forward.CustomerOrderDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.QcDetail
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import com.miberel.gandalf.ecom.core.data.reverse.SkuDetail
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderViewModel
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * sellerOrderLoading, errorMessage and pickedStatus are not declared here and come from the
 * ReverseOrderViewModel parent chain.
 */
class EcomExchangeFailedViewModel(roomDb: RoomDb) : ReverseOrderViewModel(roomDb) {
    /**
     * Posted false when the API call errors and true only after both orders' local statuses are
     * saved.
     */
    val exchangeCompleted = MutableLiveData<Boolean>()
    /**
     * Only ever posted true, and only when the count from placeAddressDao.d() is zero after a
     * successful call.
     */
    val pickupCompleted = MutableLiveData<Boolean>()
    /** True once proof photos are queued, so the screen starts the media upload. */
    val uploadMediaTrigger = MutableLiveData<Boolean>()

    /**
     * If no forward order exists for fwdAwb, nothing is sent and no LiveData changes. Without an
     * exchange AWB, the request carries an empty SKU list and a null pickup barcode.
     */
    fun createExchangeOrderRequest(fwdAwb: String, otp: String?, location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            val skuDetailList = ArrayList<SkuDetail>()
            val fwdOrder = roomDb.placeAddressDao.B(fwdAwb)
            var pickupBarcode: String? = null
            if (fwdOrder != null) {
                if (fwdOrder.exchangeAwbNumber != null) {
                    val revOrder =
                        roomDb.reportingDao.f(fwdOrder.exchangeAwbNumber!!)
                    pickupBarcode = revOrder?.pickupBarcode

                    revOrder?.ecomSkuDetailData?.forEach { ecomSkuData ->
                        val qcDetails = ArrayList<QcDetail>()
                        // Ends as the size of the last QC item that has a photo list, for example
                        // lists of 2, none and 3 photos give 3.
                        var photoCount = 0

                        ecomSkuData.ecomQcDetailData.forEach { qcData ->
                            // Keeps the previous count when this QC item has no photo list
                            qcData.productPhotos?.let { photoCount = it.size }
                            var isQcFailed = false
                            val valueText = qcData.value
                            // A null value counts as both "yes" and "no".
                            val isNo = valueText?.endsWith("no", true) ?: true
                            val isYes = valueText?.endsWith("yes", true) ?: true
                            val isMatch =
                                valueText == qcData.ecomOperationData.expectedValue
                            // A mismatch fails when the value ends in "no" or does not end in
                            // "yes": "no" against expected "yes" fails, "maybe" against "ok"
                            // fails, "Yes" against "No" passes, and null fails unless the expected
                            // value is also null.
                            isQcFailed = if (isNo && !isMatch) {
                                true
                            } else !isMatch && !isYes

                            qcDetails.add(
                                QcDetail(
                                    qcData.group,
                                    qcData.id,
                                    qcData.ecomOperationData.name,
                                    isQcFailed,
                                    qcData.sequence,
                                    qcData.value
                                )
                            )
                        }

                        skuDetailList.add(
                            SkuDetail(
                                ecomSkuData.id.toInt(),
                                qcDetails,
                                photoCount,
                                ecomSkuData.failedText
                            )
                        )

                    }
                }

                // Accuracy is rounded to a whole number and the fix time is formatted from its
                // epoch milliseconds.
                val data =
                    CustomerOrderDeliveredRequestData(
                        location.latitude,
                        location.longitude,
                        location.accuracy.roundToInt(),
                        DateTimeUtils.epochTimeToString(location.time),
                        null,
                        fwdOrder.id,
                        otp,
                        null,
                        null,
                        "0",
                        skuDetailList,
                        pickupBarcode,
                        null,
                        null,
                        null,
                        null
                    )
                // The otp already sits in the request body; the separate otp argument is passed as
                // null.
                markExchangeOrder(arrayListOf(fwdOrder), data, null)
            }

        }
    }

    /**
     * Reads the exchange AWB only from orders[0], so the list must not be empty.
     */
    fun markExchangeOrder(
        orders: ArrayList<EcomFwdOrderData>,
        requestBody: CustomerOrderDeliveredRequestData,
        otp: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sellerOrderLoading.postValue(true)
            val result = enqueueRoutine {
                b.a.r().markExchangeOrderAsync(requestBody)
            }
            when (result) {
                is Result.Error -> {
                    sellerOrderLoading.postValue(false)
                    errorMessage.postValue(result.errorMessage)
                    exchangeCompleted.postValue(false)
                    sellerOrderLoading.postValue(false)
                }
                is Result.Success -> {
                    val post_object = result.data.post_objects
                    if (orders[0].exchangeAwbNumber != null) {
                        // A success without post_objects throws here when the order has an
                        // exchange AWB.
                        uploadRevPhotos(post_object!!, orders[0].exchangeAwbNumber!!)
                    }

                    val pendingCount = roomDb.placeAddressDao.d()

                    if (pendingCount == 0) {
                        pickupCompleted.postValue(true)
                    }

                    // A failed QC item in any SKU decides the order status
                    var isFailed = false
                    // The failure flag comes from the request just sent, not from the database.
                    requestBody.skuDetails?.forEach { s ->
                        s.qcDetails?.forEach { q ->
                            if (q.qcFail == true) {
                                isFailed = true
                            }
                        }
                    }

                    if (orders[0].exchangeAwbNumber != null) {
                        // The reverse order is read again through m(), given status "qc_failed" or
                        // "picked", and saved with W.
                        val revOrderData =
                            roomDb.reportingDao.m(orders[0].exchangeAwbNumber!!)?.apply {
                                status = if (isFailed) {
                                    "qc_failed"
                                } else {
                                    "picked"
                                }
                            }
                        revOrderData?.apply {
                            RoomDb.getInstance().reportingDao.W(this)
                        }
                    }

                    orders.forEach {
                        // For example, one failed QC item in any SKU marks every listed order "Not
                        // Attempted"; otherwise each becomes "Delivered".
                        it.orderStatus = if(isFailed) "Not Attempted" else "Delivered"
                        RoomDb.getInstance().placeAddressDao.W(it)
                    }
                    // Posted after both saves, with loading cleared last.
                    pickedStatus.postValue(true)
                    exchangeCompleted.postValue(true)
                    sellerOrderLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Runs as its own coroutine, so it may finish after markExchangeOrder has posted completion.
     * When the reverse order is missing, an empty list is still inserted and the upload trigger
     * still fires.
     */
    private fun uploadRevPhotos(postObjects: Array<SignedPhotoUrlData.Post_objects>, revOrderAwb : String) {
        viewModelScope.launch(Dispatchers.IO) {
            val s3ImgDataList: MutableList<S3ImgData> = ArrayList<S3ImgData>()
            roomDb.reportingDao.f(revOrderAwb)?.let { revOrderData ->
                s3ImgDataList.addAll(buildProofImages(postObjects, revOrderData))
            }
            RoomDb.getInstance().s3UploadDao.t(s3ImgDataList)
            uploadMediaTrigger.postValue(true)
        }
    }


    /**
     * Produces one upload entry for each photo path that passes StringUtils.i and has a matching
     * post object; any other photo is skipped without notice.
     */
    private fun buildProofImages(
        postObjects: Array<SignedPhotoUrlData.Post_objects>,
        revOrder: EcomRevOrderData
    ): List<S3ImgData> {
        val proofList: MutableList<S3ImgData> = mutableListOf()

        revOrder.ecomSkuDetailData?.forEach { sku ->
            val qcList = sku.ecomQcDetailData
            qcList.forEach outer@{ qc ->
                val photos: MutableList<String>? = qc.productPhotos
                if (photos.isNullOrEmpty()) return@outer

                // Photo sequence numbers start at 1
                qc.productPhotos?.forEachIndexed { index, original ->
                    if (!StringUtils.i(original)) return@forEachIndexed
                    // For the third photo of SKU 42 this looks for sku_id "42" with sequence_no
                    // "3", and the entry is labelled "<awb> : 42 : 3".
                    val post = findPostObject(
                        sku.id, index + 1,
                        postObjects
                    ) ?: return@forEachIndexed
                    proofList.add(
                        S3ImgData(
                            original,
                            post,
                            0,
                            "Proof of Pickup",
                            "",
                            "${revOrder.awbNumber} : ${sku.id} : ${index + 1}",
                            System.currentTimeMillis()
                        )
                    )
                }
            }
        }

        return proofList
    }

    /**
     * Scans linearly and returns the first post whose sku_id and sequence_no equal the numbers as
     * text, ignoring case; returns null when none match.
     */
    private fun findPostObject(
        skuId: Long,
        sequence: Int,
        postObjects: Array<SignedPhotoUrlData.Post_objects>
    ): SignedPhotoUrlData.Post_objects? {
        for (post in postObjects) {
            if (post.sku_id.equals(skuId.toString(), ignoreCase = true) && post.sequence_no.equals(sequence.toString(), ignoreCase = true)) {
                return post
            }
        }
        return null
    }

}
