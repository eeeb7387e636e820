/*
 * Drives the rider's forward-delivery actions: marking customer, exchange and seller orders
 * delivered or undelivered through server calls wrapped in enqueueRoutine, then updating local
 * Room rows and queuing proof photos for upload. Each action runs in viewModelScope on
 * Dispatchers.Default and reports progress through state, loading, toastMessage and the
 * allDelivered, undeliverySuccess and sellerDone LiveData. Local data is changed only after a
 * result that is not Result.Error. Photo queuing pairs local image paths with signed upload
 * targets from the response, matched by index, by SKU and position, or by order id. It builds
 * S3ImgData rows and hands the whole list to s3UploadDao.t in one call. The companion functions
 * need no ViewModel instance and take all their input as parameters.
 */
package com.miberel.gandalf.ecom.forward.features.order

import com.miberel.gandalf.ecom.base.utils.*
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.location.Location
import android.os.Build
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.moengage.core.internal.utils.getSystemService
import com.microsoft.clarity.Vn.StringUtils
import androidx.lifecycle.MutableLiveData
import com.miberel.gandalf.ecom.base.utils.EcomUtilitiesDelegateImpl
import com.miberel.gandalf.ecom.core.data.common.EcomFwdAwbDeliveredData
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.core.data.forward.CustomerOrderDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.ImageUrlData
import com.miberel.gandalf.ecom.core.data.forward.OrderNotDeliveredRequestData
import com.miberel.gandalf.ecom.core.data.forward.SellerOrderDeliveryRequestData
import com.miberel.gandalf.ecom.core.data.forward.delivery.DeliveryResponseData
import com.miberel.gandalf.ecom.core.data.forward.undelivery.UndeliveryResponseData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeViewModel
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Inherits database, loading, toastMessage, forwardOrder, callMaskingResponse and the
 * order-loading functions from EcomHomeViewModel; being open, subclasses may override
 * syncAwbStatus, which markFwdSellerOrder calls after a successful delivery.
 */
open class ForwardOrderViewModel (roomDb: RoomDb) : EcomHomeViewModel(roomDb) {

    companion object {

        /**
         * Pairs each POD photo path with the signed target at the same index in data.postObjects
         * and skips a photo that has no target at its index, so three photos and two targets queue
         * two rows tagged "<awb> : 0" and "<awb> : 1". Tampered photos of every seller order are
         * then appended, and the list is written even when it is empty.
         */
        suspend fun saveDeliveryPhotos(
            orderData: EcomFwdOrderData,
            data: EcomFwdAwbDeliveredData,
        ) {
            val s3ImgData = arrayListOf<S3ImgData>()
            orderData.podPhotos?.forEachIndexed { idx, imgPath ->
                val postObject = SignedPhotoUrlData.Post_objects()
                data.postObjects?.getOrNull(idx)?.let {
                    postObject.url = it.url
                    postObject.fields = it.fields
                    s3ImgData.add(
                        S3ImgData(
                            imgPath,
                            postObject,
                            0,
                            "Proof of Delivery",
                            "",
                            orderData.awbNumber + " : " + idx,
                            System.currentTimeMillis(),
                        ),
                    )
                }
            }
            // A seller order contributes nothing when it has no tampered photos or no entry in
            // imagePostObjects carries its id.
            orderData.sellerOrderDataList?.forEach {
                s3ImgData.addAll(buildTamperedPhotos(data, it))
            }
            RoomDb.getOrCreateInstance().s3UploadDao.t(s3ImgData)
        }

        /**
         * Returns one row per tampered photo of the seller order, using the target at the same
         * index of the matched entry's postObjects, tagged with a zero-based index, for example
         * "<awb> : tampered : 0". It returns an empty list when no entry matches or the order has
         * no tampered photos.
         */
        fun buildTamperedPhotos(
            data: EcomFwdAwbDeliveredData,
            sellerOrder: EcomSellerOrderData,
        ): ArrayList<S3ImgData> {
            val s3ImgData = arrayListOf<S3ImgData>()
            // The upload targets for tampered photos are matched to the seller order by its id
            data.imagePostObjects?.firstOrNull {
                it.orderId == sellerOrder.id
            }?.let { imageData ->
                sellerOrder.tamperedPhotos?.forEachIndexed { index, imgPath ->
                    val postObject = SignedPhotoUrlData.Post_objects()
                    // When the matched entry's postObjects is null, url and fields both stay null
                    // and the row is still added.
                    postObject.url = imageData.postObjects?.get(index)?.url
                    postObject.fields = imageData.postObjects?.get(index)?.fields
                    s3ImgData.add(
                        S3ImgData(
                            imgPath,
                            postObject,
                            0,
                            "Tampered Delivery",
                            "",
                            sellerOrder.awbNumber + " : tampered : " + index,
                            System.currentTimeMillis(),
                        ),
                    )
                }
            }
            return s3ImgData
        }
    }

    /**
     * Idle is the starting value, Loading is emitted before a server call, Completed after the
     * local updates, and FailedState carries the server's errorMessage, which may be null.
     */
    sealed class UiState {
        object Loading : UiState()
        object Completed : UiState()
        data class FailedState(val message: String?) : UiState()
        object Idle : UiState()
    }

    private val utilitiesDelegate = EcomUtilitiesDelegateImpl()
    /**
     * Posted only as true, and only when the count checked after a marking action is exactly 0.
     */
    var allDelivered = MutableLiveData<Boolean>()
        private set
    private val mutableState = MutableStateFlow<UiState>(UiState.Idle)
    /**
     * Read-only view of mutableState. Only customer and exchange marking emit to it; the
     * undelivered and seller flows report through loading, toastMessage and their own LiveData.
     */
    val state = mutableState as StateFlow<UiState>
    /**
     * Posted false after a failed undelivery call and true once local statuses are updated and
     * images queued.
     */
    var undeliverySuccess = MutableLiveData<Boolean>()
        private set
    /**
     * Posted false after a failed seller delivery call and true after photos, status, sync and the
     * screen-closed event are handled.
     */
    var sellerDone = MutableLiveData<Boolean>()
        private set

    /**
     * Builds a header line "*** client *** awb ***", one detail line per seller order with its
     * AWB, connected AWB and packet id, a separator, and then the bare seller AWBs one per line.
     * The text goes on the clipboard as plain text with an empty label, so two seller orders give
     * six lines in all.
     */
    fun copyData(orderData: EcomFwdOrderData) {
        viewModelScope.launch(Dispatchers.Default) {
            buildString {
                append("*** ${orderData.client} *** ${orderData.awbNumber} ***\n")
                orderData.sellerOrderDataList?.forEach {
                    append("AWB: ${it.awbNumber} | Connect AWB: ${it.connectedAwbNumber} | Packet : ${it.packetId}")
                    append("\n")
                }
                append("X----------X---------X\n")
                orderData.sellerOrderDataList?.forEach {
                    append(it.awbNumber)
                    append("\n")
                }
            }.apply {
                val clipboard =
                    getSystemService(RiderApplication.getAppContext(), Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("", this)
                clipboard.setPrimaryClip(clip)

                // On API 33 and above the system shows its own clipboard confirmation, so the
                // toast appears only on API 32 and below.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    showToast("Data Copied")
                }
            }
        }
    }

    /**
     * Delegates to EcomUtilitiesDelegateImpl.deleteOrderFromNcTable with the caller's scope and
     * database.
     */
    open fun syncAwbStatus(awbNumber: String, viewModelScope: CoroutineScope, roomDb: RoomDb) {
        utilitiesDelegate.deleteOrderFromNcTable(awbNumber, viewModelScope, roomDb)
    }

    /**
     * Returns the first target whose sku_id and sequence_no strings equal the decimal forms of
     * skuId and imageIndex, ignoring case, or null. For example, skuId 42 and imageIndex 2 match
     * sku_id "42" with sequence_no "2".
     */
    private fun findPostObject(
        skuId: Long,
        imageIndex: Int,
        postObjects: Array<SignedPhotoUrlData.Post_objects>,
    ) = postObjects.find {
        it.sku_id.equals(skuId.toString(), true) && it.sequence_no.equals(
            imageIndex.toString(),
            true,
        )
    }

    /**
     * Logs a start event, emits Loading and sends the request. On error it emits FailedState and
     * logs failure. Otherwise it logs success, sets each order to "Delivered" and passes it to
     * fwdOrderDao.W, then queues the first order's POD photos. It checks the count from
     * fwdOrderDao.d, passes the first order's AWB to sellerDao.H and emits Completed.
     */
    fun markCustomerOrdersDelivered(
        orders: ArrayList<EcomFwdOrderData>,
        requestBody: CustomerOrderDeliveredRequestData,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val map = HashMap<String, Any?>()
            // The awb key is left out when the list is empty or its first AWB is null; the same
            // map is reused for the outcome event, so all three events carry identical fields.
            orders.firstOrNull()?.awbNumber?.let { map["awb"] = it }
            map["location"] =
                "${requestBody.deliveryLatitude},${requestBody.deliveryLongitude}"
            map["locAccuracy"] = requestBody.locAccuracy.toString()
            map["locTime"] = requestBody.locTime
            com.microsoft.clarity.Mi.DefaultEventAnalytics.a(
                "E_FWD_MARKING_INIT",
                map,
            )
            mutableState.emit(UiState.Loading)
            val response = enqueueRoutine {
                com.microsoft.clarity.Tm.b.r().markCustomerOrderDeliveredAsync(com.microsoft.clarity.ti.RiderPreferences.B().w0(), requestBody)
            }
            // Every result that is not Result.Error is handled as Result.Success in the branch
            // below.
            if (response is com.miberel.network.api.sync.Result.Error) {
                mutableState.emit(UiState.FailedState(response.errorMessage))
                com.microsoft.clarity.Mi.DefaultEventAnalytics.a(
                    "E_FWD_MARKING_FAILURE",
                    map,
                )
            } else {
                com.microsoft.clarity.Mi.DefaultEventAnalytics.a(
                    "E_FWD_MARKING_SUCCESS",
                    map,
                )
                orders.forEach {
                    it.orderStatus = "Delivered"
                    RoomDb.getOrCreateInstance().fwdOrderDao.W(it)
                }
                // Only the first order's POD photos and the first image-target entry are used,
                // even when several orders are marked at once.
                orders.firstOrNull()?.let { data ->
                    (response as com.miberel.network.api.sync.Result.Success<DeliveryResponseData>).data.imagePostObject?.firstOrNull()
                        ?.let {
                            uploadImageUrls(
                                it,
                                data.podPhotos,
                                data.awbNumber,
                                "Customer Delivery Image",
                            )
                        }
                }
                // A null count posts nothing; only exactly 0 posts true.
                RoomDb.getOrCreateInstance().fwdOrderDao.d()
                    ?.let {
                        if (it == 0) allDelivered.postValue(true)
                    }
                isNotEmpty(orders)
                RoomDb.getOrCreateInstance().sellerDao.H(orders[0].awbNumber)

                mutableState.emit(UiState.Completed)
            }
            // Posted false after both outcomes; this method does not post true itself.
            loading.postValue(false)
        }
    }

    /**
     * Sends the exchange request; on success it queues pickup photos for the exchange AWB against
     * the returned post_objects, checks the remaining count, and records the QC result on the
     * reporting row and on every forward order.
     */
    fun markExchangeOrder(
        orders: ArrayList<EcomFwdOrderData>,
        requestBody: CustomerOrderDeliveredRequestData,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            mutableState.emit(UiState.Loading)
            val response = enqueueRoutine {
                com.microsoft.clarity.Tm.b.r().markExchangeOrderAsync(requestBody)
            }
            if (response is com.miberel.network.api.sync.Result.Error) {
                mutableState.emit(UiState.FailedState(response.errorMessage))
            } else {
                val postObjects =
                    (response as com.miberel.network.api.sync.Result.Success<SignedPhotoUrlData>).data.post_objects
                orders[0].exchangeAwbNumber?.let {
                    // uploadRevPhotos launches its own coroutine, so photo queuing runs apart from
                    // the status updates below.
                    uploadRevPhotos(postObjects!!, it)
                }
                database.fwdOrderDao.d()?.let {
                    if (it == 0) allDelivered.postValue(true)
                }
                // True when any QC detail of any SKU has qcFail true; a null qcDetails list or a
                // null qcFail counts as passed. Two SKUs with one failing check on the second give
                // "qc_failed" here and "Not Attempted" below.
                var isQcFailed = false
                requestBody.skuDetails?.forEach { data ->
                    isQcFailed = isQcFailed || data.qcDetails?.any { qcDetailData ->
                        qcDetailData.qcFail == true
                    }
                        ?: false
                }
                orders[0].exchangeAwbNumber?.let {
                    // Nothing is updated when no reporting row is returned for the exchange AWB.
                    database.reportingDao.m(
                        it,
                    )?.apply {
                        status = if (isQcFailed) {
                            "qc_failed"
                        } else {
                            "picked"
                        }
                        RoomDb.getOrCreateInstance().reportingDao.W(this)
                    }
                }
                // A failed QC leaves the exchange delivery not attempted
                orders.forEach { data ->
                    data.orderStatus = if (isQcFailed) {
                        "Not Attempted"
                    } else {
                        "Delivered"
                    }
                    RoomDb.getOrCreateInstance().fwdOrderDao.W(data)
                }
                mutableState.emit(UiState.Completed)
            }
            loading.postValue(false)
        }
    }

    /**
     * Posts loading true and sends the request. On error it clears loading, toasts the message and
     * posts undeliverySuccess false. On success each order id is looked up, given remark as its
     * status (remark may be null) and passed back to fwdOrderDao.W. Photos are then queued, the
     * count from fwdOrderDao.e is checked, and success is posted.
     */
    fun markFwdOrdersUndelivered(
        remark: String?,
        reqData: OrderNotDeliveredRequestData,
        podPhotos: ArrayList<String>? = null,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            loading.postValue(true)
            val response = enqueueRoutine {
                com.microsoft.clarity.Tm.b.r().markOrderNotDeliveredAsync(com.microsoft.clarity.ti.RiderPreferences.B().w0(), reqData)
            }
            if (response is com.miberel.network.api.sync.Result.Error) {
                loading.postValue(false)
                toastMessage.postValue(response.errorMessage)
                undeliverySuccess.postValue(false)
            } else {
                // Ids whose lookup returns null are skipped.
                reqData.orderIds?.forEach {
                    RoomDb.getOrCreateInstance().fwdOrderDao.O(it)?.apply {
                        orderStatus = remark
                        RoomDb.getOrCreateInstance().fwdOrderDao.W(this)
                    }
                }
                // No photos are queued when the request has no AWB, the response has no image
                // targets, or podPhotos is null.
                reqData.awbNumber?.let { awb ->
                    (response as com.miberel.network.api.sync.Result.Success<UndeliveryResponseData>).data.imagePostObject?.firstOrNull()
                        ?.let {
                            uploadImageUrls(
                                it,
                                podPhotos,
                                awb,
                                "Customer UnDelivery Image",
                            )
                        }
                }
                RoomDb.getOrCreateInstance().fwdOrderDao.e()
                    ?.let {
                        if (it == 0) allDelivered.postValue(true)
                    }
                undeliverySuccess.postValue(true)
                loading.postValue(false)
            }
        }
    }

    /**
     * Gathers each seller order's status, skipping orders whose status is null, into a request
     * with location, requestType, runsheet, podCount, otp and timeStamp. On success it queues
     * delivery and tampered photos and marks the stored parent order "Delivered". It then syncs
     * the AWB, posts ScreenClosedEvent and sets sellerDone.
     */
    fun markFwdSellerOrder(
        orderData: EcomFwdOrderData,
        location: Location,
        otp: String?,
        podCount: Int,
        timeStamp: String,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            loading.postValue(true)
            val orders = arrayListOf<DeliveredOrdersStatusData>()
            orderData.sellerOrderDataList?.forEach { order ->
                order.status?.let {
                    if (order.isImageRequired == true) {
                        // Logs a missing-image event when an image-required status has no images
                        // and no upload flag; the status is still sent.
                        if (it.imageCount == 0 && it.isUploaded == null) {
                            val payload = mapOf(
                                "awbNumber" to order.awbNumber,
                                "orderDataAwb" to (it.awbNumber ?: "No AWB"),
                                "isImageRequiredNull" to (order.isImageRequired == null),
                            )
                            analytics.Analytics.logEvent("ECOM_MIS_IMG_FAILURE", payload)
                        }
                    }
                    // Already uploaded images are not resent: imageUrls is cleared and imageCount
                    // set to 0 on the status object the seller order itself holds.
                    if (it.isUploaded == true) {
                        it.imageUrls = null
                        it.imageCount = 0
                    }
                    orders.add(
                        it,
                    )
                }
            }
            val data = SellerOrderDeliveryRequestData(
                location.latitude.toString(),
                location.longitude.toString(),
                orderData.requestType,
                orderData.runsheet,
                orders,
                podCount,
                otp,
                timeStamp,
            )
            val response = enqueueRoutine {
                val request = com.microsoft.clarity.ti.RiderPreferences.B().w0()
                com.microsoft.clarity.Tm.b.r().markFwdSellerOrderDeliveredAsync(request, data)
            }
            if (response is com.miberel.network.api.sync.Result.Error) {
                loading.postValue(false)
                toastMessage.postValue(response.errorMessage)
                sellerDone.postValue(false)
            } else {
                val resp =
                    (response as com.miberel.network.api.sync.Result.Success<EcomFwdAwbDeliveredData>).data
                // Photos are queued before the order row is looked up, so they are queued even if
                // that lookup returns null.
                saveDeliveryPhotos(orderData, resp)
                // The stored row is re-read by id and only its orderStatus is changed, so its
                // other fields keep their stored values rather than those of the in-memory
                // orderData.
                RoomDb.getOrCreateInstance().fwdOrderDao.O(orderData.id)?.apply {
                    orderStatus = "Delivered"
                    RoomDb.getOrCreateInstance().fwdOrderDao.W(this)
                }
                syncAwbStatus(orderData.awbNumber, viewModelScope, database)
                // Posted on the default EventBus before sellerDone is posted.
                EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())
                sellerDone.postValue(true)
                loading.postValue(false)
            }
        }
    }

    /**
     * Clears each seller order's status, order status, selection, tampered photos and tampered
     * flag on the very objects the caller holds, then passes the whole parent order to
     * fwdOrderDao.W.
     */
    fun resetActions(orderData: EcomFwdOrderData) {
        viewModelScope.launch(Dispatchers.Default) {
            orderData.sellerOrderDataList?.forEach {
                it.status = null
                it.orderStatus = null
                it.isSelected = false
                it.tamperedPhotos = null
                it.isTampered = false
            }
            RoomDb.getOrCreateInstance().fwdOrderDao.W(orderData)
        }
    }

    /**
     * Walks the server's urls and pairs each with the local photo at the same index, dropping
     * extra urls or extra photos. Each target carries sequenceNo and urlId as strings in
     * sequence_no and sku_id. The tag uses the zero-based index; a null awbNumber yields the text
     * "null" in it through String concatenation.
     */
    private suspend fun uploadImageUrls(
        data: ImageUrlData,
        podPhotos: ArrayList<String>?,
        awbNumber: String?,
        imageIdentifierType: String,
    ) {
        val s3ImgData = arrayListOf<S3ImgData>()
        data.urls.forEachIndexed { index, urlData ->
            podPhotos?.getOrNull(index)?.let { imagePath ->
                val postObject = SignedPhotoUrlData.Post_objects()
                postObject.sequence_no = urlData.sequenceNo.toString()
                postObject.url = urlData.url
                postObject.fields = urlData.fields
                postObject.sku_id = urlData.urlId.toString()
                s3ImgData.add(
                    S3ImgData(
                        imagePath,
                        postObject,
                        0,
                        imageIdentifierType,
                        "",
                        awbNumber + " : " + index,
                        System.currentTimeMillis(),
                    ),
                )
            }
        }
        RoomDb.getOrCreateInstance().s3UploadDao.t(s3ImgData)
    }

    /**
     * A photo is queued only when StringUtils.i accepts its path and a signed target exists for its SKU and
     * 1-based position. The tag is "<awb> : <skuId> : <position>".
     */
    private fun buildPickupPhotos(
        postObjects: Array<SignedPhotoUrlData.Post_objects>,
        order: EcomRevOrderData,
    ): List<S3ImgData> {
        val s3ImgData = arrayListOf<S3ImgData>()
        order.ecomSkuDetailData?.forEach { skuDetail ->
            skuDetail.ecomQcDetailData.forEach { data ->
                data.productPhotos?.let {
                    if (it.isNotEmpty()) {
                        // The lookup and the tag both use index + 1, so the first photo of SKU 42
                        // on AWB "A1" matches sequence_no "1" and is tagged "A1 : 42 : 1".
                        it.forEachIndexed { index, imgPath ->
                            if (StringUtils.i(
                                    imgPath,
                                )
                            ) {
                                val postObject = findPostObject(
                                    skuDetail.id,
                                    index + 1,
                                    postObjects,
                                )
                                postObject?.let { optedPostObject ->
                                    s3ImgData.add(
                                        S3ImgData(
                                            imgPath,
                                            optedPostObject,
                                            0,
                                            "Proof of Pickup",
                                            "",
                                            order.awbNumber + " : " + skuDetail.id + " : " + (index + 1),
                                            System.currentTimeMillis(),
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        return s3ImgData
    }

    /**
     * Loads the reverse order by AWB through reportingDao.f and builds its pickup photo rows; when
     * no order is returned, an empty list is still passed to s3UploadDao.t.
     */
    private fun uploadRevPhotos(
        postObjects: Array<SignedPhotoUrlData.Post_objects>,
        revOrderAwb: String,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            val s3ImgData = arrayListOf<S3ImgData>()
            database.reportingDao.f(
                revOrderAwb,
            )?.let {
                s3ImgData.addAll(buildPickupPhotos(postObjects, it))
            }
            RoomDb.getOrCreateInstance().s3UploadDao.t(s3ImgData)
        }
    }

    // The names ForwardOrderFragment (moved from the older copy) calls, handing on to
    // EcomHomeViewModel's order and call-masking members.
    val fwdOrderLiveData get() = forwardOrder
    val callMaskingLiveData get() = callMaskingResponse

    /** Whether the shown order asks for the customer's OTP (its is_otp_req flag). */
    val otpRequiredLiveData by lazy { forwardOrder.map { order: EcomFwdOrderData? -> order?.isOtpReq } }

    /**
     * Thin wrappers that return whatever the inherited EcomHomeViewModel functions return for the
     * given order id.
     */
    fun loadOrderFromDb(orderId: Long) = getFwdOrderFromDb(orderId)
    fun loadOrderFromServer(orderId: Long) = getFwdOrderFromServer(orderId)
    fun getCallMaskedNumber(orderId: Long) = getDeliveryCallMaskedNumber(orderId)
}
