/*
 * Marks reverse (return) orders as picked, QC-checked, not picked or seller-picked through the
 * remote API, then mirrors the outcome into the local Room records and queues photo uploads. Each
 * marking method follows the same path. It raises sellerOrderLoading, sends the request through
 * enqueueRoutine, and on Result.Error posts the error and a failure status. On success it updates
 * stored statuses through updateOrderStatus, pairs local photo paths with server-issued post
 * objects, and inserts the resulting S3ImgData rows into s3UploadDao. The UI learns the outcome
 * only through the LiveData fields declared at the top of the class.
 */
package com.miberel.gandalf.ecom.reverse.features.order

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.an.SingleLiveEvent
import com.miberel.gandalf.ecom.core.data.common.EcomFwdAwbDeliveredData
import com.miberel.gandalf.ecom.core.data.reverse.EcomMarkQcRequestData
import com.miberel.gandalf.ecom.core.data.reverse.EcomMarkSellerPickupRequest
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevPickupRequestData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData
import com.miberel.gandalf.ecom.core.data.reverse.OrderNotPickedRequestData
import com.miberel.gandalf.ecom.core.data.reverse.QcDetail
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import com.miberel.gandalf.ecom.core.data.reverse.SkuDetail
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Local status changes go through the injected roomDb. Upload-queue inserts and the seller-order
 * step call RoomDb.getInstance() instead.
 */
open class ReverseOrderViewModel(val roomDb: RoomDb) : ViewModel() {
    /**
     * Each marking method sets this true before its network call and false again on both its error
     * and success exits.
     */
    val sellerOrderLoading = SingleLiveEvent<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    /**
     * The first value says whether the marking call succeeded. The second is the QC-failed flag
     * from markQcRevOrderPicked; it is null after markRevOrderPicked or after an error.
     */
    var qcStatus = MutableLiveData<Pair<Boolean, Boolean?>>()
        private set
    /**
     * Posted only with true, after either pick method succeeds.
     */
    var pickedStatus = MutableLiveData<Boolean>()
        private set
    /**
     * Posted true after markRevOrdersUnpicked succeeds, even when no AWB numbers were sent, and
     * false on error.
     */
    var unpickedStatus = MutableLiveData<Boolean>()
        private set
    /**
     * Posted only with false, when markRevSellerOrder gets an error.
     */
    var sellerOrderStatus = MutableLiveData<Boolean>()
        private set

    /**
     * Walks every SKU, every QC item of that SKU, and every product photo of that item. A photo is
     * queued only if its path passes StringUtils.i and a post object matches its SKU id and
     * one-based position. For example, the second photo of SKU 42 looks for sequence "2" and is
     * labelled "AWB : 42 : 2". Photos without a match are silently dropped.
     */
    private fun buildProofImages(postObjects: Array<SignedPhotoUrlData.Post_objects>, data: EcomRevOrderData): List<S3ImgData> {
        val proofImages = mutableListOf<S3ImgData>()
        data.ecomSkuDetailData?.forEach { ecomSkuDetailData ->
            ecomSkuDetailData.ecomQcDetailData.forEach { ecomQcDetailData ->
                if (!ecomQcDetailData.productPhotos.isNullOrEmpty()) {
                    // The non-null assertion relies on the isNullOrEmpty check just above.
                    ecomQcDetailData.productPhotos!!.forEachIndexed { index, path ->
                        if (StringUtils.i(path)) {
                            // Server sequence numbers start at 1, while forEachIndexed starts at
                            // 0.
                            val postObj = findPostObject(ecomSkuDetailData.id, index + 1, postObjects)
                            if (postObj != null) {
                                proofImages.add(
                                    S3ImgData(path, postObj, 0, "Proof of Pickup", "",
                                            "${data.awbNumber} : ${ecomSkuDetailData.id} " +
                                                    ": ${index + 1}", System.currentTimeMillis())
                                )
                            }
                        }
                    }
                }
            }
        }
        return proofImages
    }

    /**
     * Both keys are compared as strings, ignoring case, so the Long id and Int sequence are
     * converted with toString first. If several post objects match, only the first is used.
     */
    private fun findPostObject(ecomSkuDetailId: Long, seq: Int, postObjects: Array<SignedPhotoUrlData.Post_objects>): SignedPhotoUrlData.Post_objects? {
        return postObjects.firstOrNull { it.sku_id.equals(ecomSkuDetailId.toString(), true) && it.sequence_no.equals(seq.toString(), true) }
    }

    /**
     * Runs on the IO dispatcher and does nothing if reportingDao.m returns null for the AWB. For
     * an exchange order, the linked forward record is updated before the reverse record's own
     * status is written back through W.
     */
    suspend fun updateOrderStatus(awbNumber: String, newStatus: String) = withContext(Dispatchers.IO) {
        val revOrder = roomDb.reportingDao.m(awbNumber)
        if (revOrder != null) {
            if (revOrder.isExchangeOrder == true) {
                updateStatusOfExchangeOrder(awbNumber, newStatus)
            }
            revOrder.status = newStatus
            roomDb.reportingDao.W(revOrder)
        }
    }

    /**
     * Maps the reverse status onto the forward record. "picked" becomes "Delivered", and any other
     * value, such as "qc_failed", is copied unchanged. Nothing happens when placeAddressDao.B
     * returns null.
     */
    suspend fun updateStatusOfExchangeOrder(awbNumber: String, newStatus: String) {
        val fwdOrder = roomDb.placeAddressDao.B(awbNumber)
        if (fwdOrder != null) {
            if (newStatus == "picked") {
                fwdOrder.orderStatus = "Delivered"
            } else {
                fwdOrder.orderStatus = newStatus
            }
            roomDb.placeAddressDao.W(fwdOrder)
        }
    }

    /**
     * Pairs POD photos with the server's post objects purely by position. A photo whose index has
     * no post object is skipped. The label index is zero-based, e.g. "AWB : 0" for the first
     * photo.
     */
    suspend fun uploadPodPhotos(data: EcomRevOrderData, awbDeliveredData: EcomFwdAwbDeliveredData) {
        val s3imgUploadList = mutableListOf<S3ImgData>()
        data.podPhotos?.forEachIndexed { index, podPath ->
            val post = SignedPhotoUrlData.Post_objects()
            val postObj = awbDeliveredData.postObjects
            if (postObj != null && postObj.size > index) {
                val podObj = postObj[index]
                post.url = podObj.url
                post.fields = podObj.fields
                s3imgUploadList.add(
                    S3ImgData(podPath, post, 0, "Proof of Pickup", "",
                            "${data.awbNumber} : $index", System.currentTimeMillis())
                )
            }
        }
        // The list is passed to insertAll even when it is empty.
        RoomDb.getInstance().s3UploadDao.insertAll(s3imgUploadList)
    }

    /**
     * Builds one SkuDetail per SKU, with a QcDetail and a qcFail flag for each QC item. The device
     * location is taken from the supplied Location.
     */
    fun buildQcRequest(awb: String, location: Location, ecomSkuDetails: List<EcomSkuDetailData>?, otp: String, barcodeValue: String?): EcomMarkQcRequestData {
        val skuDetails: MutableList<SkuDetail> = arrayListOf()
        ecomSkuDetails?.forEach { data ->
            val qcDetailData: MutableList<QcDetail> = arrayListOf()
            var imgCount = 0
            data.ecomQcDetailData.forEach { qcDetail ->
                // keeps the previous count when this QC item has no photo list
                qcDetail.productPhotos?.let { imgCount = it.size }
                // A null value counts as both "no" and "yes" here. The checks are case-insensitive
                // substring matches, so "None" also counts as "no".
                val isNo = if (qcDetail.value != null) qcDetail.value!!.contains("no", true) else true
                val isYes = if (qcDetail.value != null) qcDetail.value!!.contains("yes", true) else true
                val isEqual: Boolean = qcDetail.value == qcDetail.ecomOperationData.expectedValue
                // An item fails only when its value differs from the expected value and it either
                // contains "no" or lacks "yes". For example, "No" against "Yes" fails, "Yes"
                // against "No" passes, and "Damaged" against "Intact" fails. A null value fails
                // unless the expected value is also null.
                val isQcFail = isEqual.not() && (isNo || isYes.not())
                qcDetailData.add(
                    QcDetail(
                        group = qcDetail.group,
                        id = qcDetail.id,
                        name = qcDetail.ecomOperationData.name,
                        qcFail = isQcFail,
                        sequence = qcDetail.sequence,
                        value = qcDetail.value
                    )
                )
            }
            skuDetails.add(SkuDetail(id = data.id.toInt(), qcDetails = qcDetailData, qcImageCount = imgCount, qcRemarks = data.failedText))
        }
        val reqData = EcomMarkQcRequestData(
            awbNumber = awb,
            barcode = barcodeValue,
            locAccuracy = location.accuracy.toInt(),
            locTime = com.microsoft.clarity.Zn.DateTimeUtils.m(location.time),
            otp = otp,
            pickupLatitude = location.latitude,
            pickupLongitude = location.longitude,
            skuDetails = skuDetails
        )
        return reqData
    }

    /**
     *  Mark QC reverse order pickup
     */
    fun markQcRevOrderPicked(location: Location, revOrder: EcomRevOrderData, otp: String, barcodeValue: String?) {
        errorMessage.postValue(n.c0.getStringRes())
        // The work runs on Dispatchers.IO, which is why every LiveData update inside uses
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            sellerOrderLoading.o(true)
            val analyticsData = HashMap<String, String?>().apply {
                put("awb", revOrder.awbNumber)
            }
            com.microsoft.clarity.Mi.DefaultEventAnalytics.a.a("E_REV_MARKING_INIT", analyticsData)
            val reqData = buildQcRequest(revOrder.awbNumber, location, revOrder.ecomSkuDetailData, otp, barcodeValue)
            val result = enqueueRoutine {
                com.microsoft.clarity.Tm.b.a.r().markQCOrderPickedAsync(com.microsoft.clarity.ti.RiderPreferences.B().w0(), reqData)
            }
            // On error, no local status is changed and no images are queued.
            if (result is Result.Error) {
                sellerOrderLoading.o(false)
                errorMessage.postValue(result.errorMessage)
                qcStatus.postValue(Pair(false, null))
                analyticsData["error"] = result.errorMessage ?: ""
                com.microsoft.clarity.Mi.DefaultEventAnalytics.a.a("E_REV_MARKING_FAILURE", analyticsData)
                sellerOrderLoading.o(false)
                return@launch
            }
            // The success payload is cast to SignedPhotoUrlData; any other type would throw
            // ClassCastException here.
            val data = (result as Result.Success).data as SignedPhotoUrlData
            // The whole order counts as QC failed if any item of any SKU was flagged. The order is
            // then stored as "qc_failed" rather than "picked", and an exchange order's forward
            // record gets "qc_failed" instead of "Delivered".
            var isQcFailed = false
            reqData.skuDetails?.forEach { skuDetail ->
                skuDetail.qcDetails?.forEach { qcDetail ->
                    if (qcDetail.qcFail == true) {
                        isQcFailed = true
                    }
                }
            }
            if (isQcFailed) {
                updateOrderStatus(revOrder.awbNumber, "qc_failed")
            } else {
                updateOrderStatus(revOrder.awbNumber, "picked")
            }
            val s3ImgList = arrayListOf<S3ImgData>()
            val proofImages = buildProofImages(data.post_objects, revOrder)
            s3ImgList.addAll(proofImages)
            // The KYC front image uses the first KYC post object and the back image uses the
            // second. Each is added only when its path passes StringUtils.i and the server
            // returned enough objects.
            if (StringUtils.i(revOrder.kycFrontPath) && data.kyc_post_objects.isNotEmpty()) {
                s3ImgList.add(
                    S3ImgData(
                        revOrder.kycFrontPath!!, data.kyc_post_objects[0], 0,
                        "KYC: Front", "", "${revOrder.awbNumber} : Kyc Front", System.currentTimeMillis()
                    )
                )
            }
            if (StringUtils.i(revOrder.kycBackPath) && data.kyc_post_objects.size > 1) {
                s3ImgList.add(
                    S3ImgData(
                        revOrder.kycBackPath!!, data.kyc_post_objects[1], 0,
                        "KYC: Back", "", "${revOrder.awbNumber} : Kyc Back", System.currentTimeMillis()
                    )
                )
            }
            // The reported count covers proof and KYC images together, taken before the insert.
            trackQcImageResponse(revOrder.awbNumber, s3ImgList.size)
            RoomDb.getInstance().s3UploadDao.insert(s3ImgList)
            pickedStatus.postValue(true)
            qcStatus.postValue(Pair(true, isQcFailed))
            sellerOrderLoading.o(false)
            com.microsoft.clarity.Mi.DefaultEventAnalytics.a.a("E_REV_MARKING_SUCCESS", analyticsData)
            sellerOrderLoading.o(false)
        }
    }

    /**
     * The caller supplies the full request, and no QC evaluation happens here. A success therefore
     * always stores "picked" and posts a null QC flag.
     */
    fun markRevOrderPicked(reqData: EcomRevPickupRequestData, order: EcomRevOrderData) {
        errorMessage.postValue(n.c0.getStringRes())
        viewModelScope.launch(Dispatchers.IO) {
            sellerOrderLoading.o(true)
            val analyticsData = HashMap<String, String?>().apply {
                put("awb", order.awbNumber)
                put("location", "${reqData.pickupLatitude},${reqData.pickupLongitude}")
                put("accuracy", "${reqData.locAccuracy}")
            }
            com.microsoft.clarity.Mi.DefaultEventAnalytics.a.a("E_REV_MARKING_INIT", analyticsData)
            val result = enqueueRoutine {
                com.microsoft.clarity.Tm.b.a.r().markOrderPickedAsync(com.microsoft.clarity.ti.RiderPreferences.B().w0(), reqData)
            }
            if (result is Result.Error) {
                sellerOrderLoading.o(false)
                qcStatus.postValue(Pair(false, null))
                errorMessage.postValue(result.errorMessage)
                analyticsData["error"] = result.errorMessage ?: ""
                com.microsoft.clarity.Mi.DefaultEventAnalytics.a.a("E_REV_MARKING_FAILURE", analyticsData)
                sellerOrderLoading.o(false)
                return@launch
            }
            val data = (result as Result.Success).data as SignedPhotoUrlData
            updateOrderStatus(order.awbNumber, "picked")
            val s3ImgList = arrayListOf<S3ImgData>()
            // Proof photos and KYC images are matched to post objects the same way as in the QC
            // flow.
            val proofImages = buildProofImages(data.post_objects, order)
            s3ImgList.addAll(proofImages)
            if (StringUtils.i(order.kycFrontPath) && data.kyc_post_objects.isNotEmpty()) {
                s3ImgList.add(
                    S3ImgData(
                        order.kycFrontPath!!, data.kyc_post_objects[0], 0,
                        "KYC: Front", "", "${order.awbNumber} : Kyc Front", System.currentTimeMillis()
                    )
                )
            }
            if (StringUtils.i(order.kycBackPath) && data.kyc_post_objects.size > 1) {
                s3ImgList.add(
                    S3ImgData(
                        order.kycBackPath!!, data.kyc_post_objects[1], 0,
                        "KYC: Back", "", "${order.awbNumber} : Kyc Back", System.currentTimeMillis()
                    )
                )
            }
            RoomDb.getInstance().s3UploadDao.insert(s3ImgList)
            pickedStatus.postValue(true)
            qcStatus.postValue(Pair(true, null))
            com.microsoft.clarity.Mi.DefaultEventAnalytics.a.a("E_REV_MARKING_SUCCESS", analyticsData)
            sellerOrderLoading.o(false)
        }
    }

    /**
     * Launched on the view model's default dispatcher; updateOrderStatus switches to IO itself.
     * Success is still posted when awbNumbers is null or orderStatus is null, in which case no
     * local record changes.
     */
    fun markRevOrdersUnpicked(reqData: OrderNotPickedRequestData) {
        viewModelScope.launch {
            sellerOrderLoading.o(true)
            val result = enqueueRoutine {
                com.microsoft.clarity.Tm.b.a.r().markOrderNotPickedAsync(com.microsoft.clarity.ti.RiderPreferences.B().w0(), reqData)
            }
            if (result is Result.Error) {
                sellerOrderLoading.o(false)
                unpickedStatus.postValue(false)
                errorMessage.postValue(result.errorMessage)
                sellerOrderLoading.o(false)
                return@launch
            }
            if (reqData.awbNumbers == null) {
                unpickedStatus.postValue(true)
                sellerOrderLoading.o(false)
                return@launch
            }
            reqData.awbNumbers?.forEach { awbNumber ->
                reqData.orderStatus?.let { updateOrderStatus(awbNumber, it) }
            }
            unpickedStatus.postValue(true)
            sellerOrderLoading.o(false)
        }
    }

    /**
     * A suspend function, so it runs in the caller's coroutine. On success it queues POD photos
     * first, then calls reportingDao.h with the AWB of each entry in sellerOrderDataList.
     */
    suspend fun markRevSellerOrder(request: EcomMarkSellerPickupRequest, data: EcomRevOrderData) {
        sellerOrderLoading.o(true)
        val result = enqueueRoutine {
            com.microsoft.clarity.Tm.b.a.r().markRevSellerOrderPickedAsync(com.microsoft.clarity.ti.RiderPreferences.B().w0(), request)
        }
        if (result is Result.Error) {
            sellerOrderLoading.o(false)
            sellerOrderStatus.postValue(false)
            errorMessage.postValue(result.errorMessage)
            return
        }
        // The success payload is cast to EcomFwdAwbDeliveredData, which supplies the post objects
        // for the POD photos.
        val deliveredData = (result as Result.Success).data as EcomFwdAwbDeliveredData
        uploadPodPhotos(data, deliveredData)
        data.sellerOrderDataList?.forEach {
            RoomDb.getInstance().reportingDao.h(it.awbNumber)
        }
        sellerOrderLoading.o(false)
    }

    /**
     * Logs the AWB and the queued image count through analytics.Analytics, unlike the marking
     * events, which go through DefaultEventAnalytics.
     */
    fun trackQcImageResponse(awb: String, imageCount: Int) {
        val analyticsData = HashMap<String, String?>().apply {
            put("awb", awb)
            put("image_count", "$imageCount")
        }
        analytics.Analytics.logEvent("E_QC_IMAGE_RESPONSE_CHECK", analyticsData)
    }
}
