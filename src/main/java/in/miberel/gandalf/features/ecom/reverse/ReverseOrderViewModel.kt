/*
 * Records the outcome of reverse (return) pickups: QC pickups, plain pickups, not-picked marks and
 * seller pickups. Each public method turns on the inherited remarks flag, sends its request
 * through resultBasedApiCall and branches on the Result. On success it rewrites the local Room
 * order rows through updateOrderStatus, which also moves the linked forward order for exchange
 * orders. The pickup paths also store S3ImgData rows that pair each local photo path with a signed
 * post object from the response. The LiveData fields below report each outcome to observers.
 */
package `in`.miberel.gandalf.features.ecom.reverse

import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.resultBasedApiCall

import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.EcomBaseViewModel
import `in`.miberel.gandalf.features.ecom.common.models.EcomFwdAwbDeliveredData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomMarkSellerPickupRequest
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevPickupRequestData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSkuDetailData
import `in`.miberel.gandalf.features.ecom.reverse.models.OrderNotPickedRequestData
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.EcomMarkQcRequestData
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.QcDetail
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.SignedPhotoUrlData
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.SkuDetail
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.network.factory.ECOMAPIService
import `in`.miberel.gandalf.utils.ValidationUtils
import `in`.miberel.gandalf.utils.extensions.getStringResource
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import preferences.UserPreferences
import timeutils.DateTimeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Relies on remarks, errorMessage2 and roomDb inherited from EcomBaseViewModel; remarks is set
 * true while a call is running and false once it ends.
 */
class ReverseOrderViewModel : EcomBaseViewModel() {

    /**
     * Set false when either pickup call fails and true once its rows and images are saved.
     */
    var uploadFinished = MutableLiveData<Boolean>()
    /**
     * Only ever posted true, after a successful pickup, so observers never see a false here from
     * this class.
     */
    var pickupDone = MutableLiveData<Boolean>()
    /**
     * The name reads inverted against its use: markRevOrdersUnpicked posts false when the call
     * fails and true when it succeeds.
     */
    var unpickFailure = MutableLiveData<Boolean>()
    /**
     * Posted only on a failed seller pickup (false); the success path leaves it untouched.
     */
    var sellerOrderFlag = MutableLiveData<Boolean>()

    /**
     * Builds the QC request from the SKUs the user has checked; a null selection yields an empty
     * skuDetails list rather than failing.
     */
    private fun buildMarkQcRequest(
        awbNumber: String,
        location: Location,
        selectedValues: List<EcomSkuDetailData>?,
        otp: String,
        barcodeValue: String?
    ): EcomMarkQcRequestData {

        val skuDetails = mutableListOf<SkuDetail>()
        selectedValues?.forEach { d ->
            val qcDetails = mutableListOf<QcDetail>()
            // Each detail that has a photo list overwrites this value, so it ends up as the size
            // of the last such list, not a sum.
            var imagesCount = 0
            d.ecomQcDetailData.forEach {
                it.productPhotos?.let { photos ->
                    imagesCount = photos.size
                }
                // Elvis binds tighter than && and ||, so this reads (contains "no" or value null)
                // and differs from expected, OR does not contain "yes" and differs from expected.
                // For value "No" with expected "Yes" it is true; for "Yes"/"Yes" it is false; for
                // "Yes"/"No" both halves are false, so it is not a failure; for "Damaged"/"Good"
                // the second half makes it true.
                val qcFail = it.value?.contains("no", ignoreCase = true) ?: true
                        && it.value != it.ecomOperationData.expectedValue
                        || !(it.value?.contains("yes", ignoreCase = true) ?: true)
                        && it.value != it.ecomOperationData.expectedValue
                qcDetails.add(
                    QcDetail(
                        it.group, it.id, it.ecomOperationData.name,
                        qcFail, it.sequence, it.value
                    )
                )
            }
            // The SKU id is narrowed from Long to Int here.
            skuDetails.add(SkuDetail(d.id.toInt(), qcDetails, imagesCount, d.failedText))
        }
        // Location accuracy is truncated to whole metres and the fix time is formatted as a
        // timestamp string.
        return EcomMarkQcRequestData(
            awbNumber,
            barcodeValue, location.accuracy.toInt(), DateTimeUtils.formatTimestamp(location.time), otp,
            location.latitude, location.longitude, skuDetails
        )
    }

    fun markQcRevOrderPicked(
        location: Location, revOrder: EcomRevOrderData,
        otp: String, barcodeValue: String?
    ) {

        // Posted before the coroutine starts, so the uploading message shows even if the launch is
        // delayed.
        errorMessage2.postValue(getStringResource(R.string.all_uploading))
        viewModelScope.launch(Dispatchers.IO) {
            remarks.postValue(true)
            // The request is kept in a local so the success branch can read the same qcFail flags
            // that were sent.
            val request = buildMarkQcRequest(
                revOrder.awbNumber, location, revOrder.ecomSkuDetailData,
                otp, barcodeValue
            )
            val uploadDataResult = resultBasedApiCall {
                ECOMAPIService.ecomApiAlternate.markQCOrderPickedAsync(
                    UserPreferences.getInstance()
                        .getUserId(),
                    request
                )
            }
            when (uploadDataResult) {
                is Result.Error -> {
                    remarks.postValue(false)
                    errorMessage2.postValue(uploadDataResult.errorMessage)
                    uploadFinished.postValue(false)
                    remarks.postValue(false)
                    return@launch
                }

                is Result.Success -> {
                    // post_objects are signed upload targets matched to product photos by SKU and
                    // sequence; kyc_post_objects are read by position.
                    val data = uploadDataResult.data
                    var qcFailure = false
                    // A failed QC detail in any SKU decides the failure status
                    request.skuDetails?.forEach {
                        it.qcDetails?.forEach { detail ->
                            if (detail.qcFail == true) {
                                qcFailure = true
                            }
                        }
                    }
                    // A single failed detail anywhere marks the whole order qc_failed instead of
                    // picked.
                    if (qcFailure) {
                        updateOrderStatus(
                            revOrder.awbNumber,
                            "qc_failed"
                        )
                    } else {
                        updateOrderStatus(
                            revOrder.awbNumber,
                            "picked"
                        )
                    }
                    val d = mutableListOf<S3ImgData>()
                    d.addAll(
                        buildProofOfPickupImages(
                            data.post_objects,
                            revOrder
                        )
                    )
                    // Index 0 of kyc_post_objects is for the front image and index 1 for the back,
                    // so each is added only when its path is valid and its slot exists.
                    if (ValidationUtils.isValidString(revOrder.kycFrontPath) &&
                        data.kyc_post_objects.isNotEmpty()
                    ) {
                        d.add(
                            S3ImgData(
                                revOrder.kycFrontPath!!,
                                data.kyc_post_objects[0],
                                0,
                                "KYC: Front",
                                "",
                                "${revOrder.awbNumber} : Kyc Front",
                                System.currentTimeMillis()
                            )
                        )
                    }
                    if (ValidationUtils.isValidString(revOrder.kycBackPath) &&
                        data.kyc_post_objects.size > 1
                    ) {
                        d.add(
                            S3ImgData(
                                revOrder.kycBackPath!!,
                                data.kyc_post_objects[1],
                                0,
                                "KYC: Back",
                                "",
                                "${revOrder.awbNumber} : Kyc Back",
                                System.currentTimeMillis()
                            )
                        )
                    }
                    // The image rows are written only after the order status has been updated.
                    RoomDb.getInstance().s3ImgDataDao().insertAll(d)

                    pickupDone.postValue(true)
                    uploadFinished.postValue(true)
                    remarks.postValue(false)
                }

                else -> {
                    remarks.postValue(false)
                    return@launch
                }
            }
            // Reached only on success, because both other branches return first.
            remarks.postValue(false)
        }
    }

    /**
     * Same flow as markQcRevOrderPicked, but the caller builds the request and the status is
     * always set to picked.
     */
    fun markRevOrderPicked(
        reqData: EcomRevPickupRequestData,
        order: EcomRevOrderData
    ) {
        errorMessage2.postValue(getStringResource(R.string.all_uploading))
        viewModelScope.launch(Dispatchers.IO) {
            remarks.postValue(true)
            val uploadDataResult = resultBasedApiCall {
                ECOMAPIService.ecomApiAlternate.markOrderPickedAsync(
                    UserPreferences.getInstance()
                        .getUserId(),
                    reqData
                )
            }
            when (uploadDataResult) {
                is Result.Error -> {
                    remarks.postValue(false)
                    errorMessage2.postValue(uploadDataResult.errorMessage)
                    uploadFinished.postValue(false)
                    remarks.postValue(false)
                    return@launch
                }

                is Result.Success -> {
                    val data = uploadDataResult.data
                    updateOrderStatus(
                        order.awbNumber,
                        "picked"
                    )
                    val d = mutableListOf<S3ImgData>()
                    d.addAll(
                        buildProofOfPickupImages(
                            data.post_objects,
                            order
                        )
                    )
                    if (ValidationUtils.isValidString(order.kycFrontPath) &&
                        data.kyc_post_objects.isNotEmpty()
                    ) {
                        d.add(
                            S3ImgData(
                                order.kycFrontPath!!,
                                data.kyc_post_objects[0],
                                0,
                                "KYC: Front",
                                "",
                                "${order.awbNumber} : Kyc Front",
                                System.currentTimeMillis()
                            )
                        )
                    }
                    if (ValidationUtils.isValidString(order.kycBackPath) &&
                        data.kyc_post_objects.size > 1
                    ) {
                        d.add(
                            S3ImgData(
                                order.kycBackPath!!,
                                data.kyc_post_objects[1],
                                0,
                                "KYC: Back",
                                "",
                                "${order.awbNumber} : Kyc Back",
                                System.currentTimeMillis()
                            )
                        )
                    }
                    RoomDb.getInstance().s3ImgDataDao().insertAll(d)
                    pickupDone.postValue(true)
                    uploadFinished.postValue(true)
                    remarks.postValue(false)
                }

                else -> {
                    remarks.postValue(false)
                }
            }
        }
    }

    fun markRevOrdersUnpicked(reqData: OrderNotPickedRequestData) {
        // Unlike the pickup calls, this launch names no dispatcher, so it runs on viewModelScope's
        // default one.
        viewModelScope.launch {
            remarks.postValue(true)
            val uploadDataResult =
                resultBasedApiCall {
                    ECOMAPIService.ecomApiAlternate.markOrderNotPickedAsync(
                        UserPreferences.getInstance()
                            .getUserId(),
                        reqData
                    )
                }
            when (uploadDataResult) {
                is Result.Error -> {
                    remarks.postValue(false)
                    unpickFailure.postValue(false)
                }

                is Result.Success -> {
                    // Only the first AWB in the request has its local status changed, and it takes
                    // the status the request itself carries.
                    reqData.let {
                        if (it.awbNumbers != null && it.awbNumbers!![0] != null &&
                            it.orderStatus != null
                        ) {
                            updateOrderStatus(
                                it.awbNumbers!![0]!!,
                                reqData.orderStatus!!
                            )
                        }
                    }
                    unpickFailure.postValue(true)
                }

                else -> {

                }
            }
            remarks.postValue(false)
        }
    }

    /**
     * Updates the reverse order row found by AWB and does nothing when there is none. For an
     * exchange order, the forward order with the same AWB is updated first.
     */
    private suspend fun updateOrderStatus(
        awbNumber: String,
        status: String
    ) {
        val orderData = roomDb.ecomRevOrderDao().getRevOrderByAwb(awbNumber)
        if (orderData == null) {
            return
        }
        if (orderData.isExchangeOrder == true) {
            updateStatusOfExchangeOrder(awbNumber, status)
        }
        // The row is changed in memory and then written back whole.
        orderData.status = status
        roomDb.ecomRevOrderDao().update(arrayOf(orderData))
    }

    /**
     * Brings the forward side of an exchange order in line with the reverse side and returns
     * quietly when there is no forward row.
     */
    private suspend fun updateStatusOfExchangeOrder(awbNumber: String, status: String) {
        val fwdOrder = roomDb.ecomFwdOrderDao().getFwdOrderByAwb(awbNumber)
        if (fwdOrder == null) {
            return
        }
        // A completed pickup means the exchange item was handed over, so the forward order becomes
        // Delivered. Any other status, such as qc_failed, is copied unchanged.
        if (status == "picked") {
            fwdOrder.orderStatus = "Delivered"
        } else {
            fwdOrder.orderStatus = status
        }
        roomDb.ecomFwdOrderDao().update(arrayOf(fwdOrder))
    }


    /**
     * A suspend function, so the caller supplies the coroutine and dispatcher, and the Room work
     * runs on it.
     */
    suspend fun markRevSellerOrder(
        request: EcomMarkSellerPickupRequest,
        ecomOrder: EcomRevOrderData
    ) {
        remarks.postValue(true)
        val uploadDataResult = resultBasedApiCall {
            ECOMAPIService.ecomApiAlternate.markRevSellerOrderPickedAsync(
                UserPreferences.getInstance()
                    .getUserId(),
                request
            )
        }
        when (uploadDataResult) {
            is Result.Error -> {
                remarks.postValue(false)
                sellerOrderFlag.postValue(false)
                return
            }

            is Result.Success -> {
                val data = uploadDataResult.data
                // The POD photos are saved before the grouped seller orders are deleted, so the
                // image rows are written even though the orders leave the local table.
                saveDeliveryPodPhotos(ecomOrder, data)

                // Deletes every AWB grouped under this seller pickup, not only the parent order's
                // AWB.
                ecomOrder.sellerOrderDataList?.forEach { it ->
                    RoomDb.getInstance().ecomRevOrderDao().deleteByAwbNumber(it.awbNumber)
                }

            }

            else -> {
                return
            }
        }
        // Reached only on success.
        remarks.postValue(false)
    }

    /**
     * Pairs POD photos with post objects by position. With 3 photos and 2 objects, indexes 0 and 1
     * are saved and index 2 is skipped.
     */
    private suspend fun saveDeliveryPodPhotos(
        ecomOrder: EcomRevOrderData,
        data: EcomFwdAwbDeliveredData
    ) {
        val list = mutableListOf<S3ImgData>()
        ecomOrder.podPhotos?.forEachIndexed { index, photo ->
            val postObject = SignedPhotoUrlData.Post_objects()
            data.postObjects?.let { objects ->
                if (objects.size > index) {
                    postObject.url = objects[index].url
                    postObject.fields = objects[index].fields
                    list.add(
                        S3ImgData(
                            photo,
                            postObject,
                            0,
                            "Proof of Pickup",
                            "",
                            "${ecomOrder.awbNumber} : $index",
                            System.currentTimeMillis()
                        )
                    )
                }
            }
        }
        // Uses saveAll, where the pickup paths use insertAll on the same DAO.
        RoomDb.getInstance().s3ImgDataDao().saveAll(list)
    }

    /**
     * Collects one upload row for each valid product photo that has a matching signed post object.
     * Photos with no match are dropped without any error.
     */
    private fun buildProofOfPickupImages(
        postObjects: Array<SignedPhotoUrlData.Post_objects>,
        ecomOrder: EcomRevOrderData
    ): MutableList<S3ImgData> {
        val list = mutableListOf<S3ImgData>()
        ecomOrder.ecomSkuDetailData?.forEach { skuData ->
            skuData.ecomQcDetailData.forEach { qcData ->
                if (qcData.productPhotos?.isNotEmpty() == true) {
                    // The sequence starts at 1 for each QC detail, so two details of the same SKU
                    // both look up sequence 1, 2 and so on.
                    var i = 1
                    qcData.productPhotos!!.forEach { photo ->
                        if (ValidationUtils.isValidString(photo)) {
                            val matchedPostObjects =
                                findMatchingPostObject(skuData.id, i, postObjects)
                            matchedPostObjects?.let {
                                list.add(
                                    S3ImgData(
                                        photo,
                                        it,
                                        0,
                                        "Proof of Pickup",
                                        "",
                                        "${ecomOrder.awbNumber} : ${skuData.id} : $i",
                                        System.currentTimeMillis()
                                    )
                                )
                            }
                        }
                        // The counter advances for invalid paths too, so numbering stays
                        // positional. Photos ["a", "", "c"] use sequences 1 and 3.
                        i++
                    }
                }
            }
        }
        return list
    }

    /**
     * Returns the first post object whose sku_id and sequence_no match, comparing strings
     * case-insensitively. SKU 42, photo 2 matches sku_id "42" and sequence_no "2"; otherwise it
     * returns null.
     */
    private fun findMatchingPostObject(
        skuId: Long,
        sequenceNo: Int,
        postObjects: Array<SignedPhotoUrlData.Post_objects>
    ): SignedPhotoUrlData.Post_objects? {
        postObjects.forEach { postObject ->
            if (postObject.sku_id.equals(skuId.toString(), ignoreCase = true) &&
                postObject.sequence_no.equals(sequenceNo.toString(), ignoreCase = true)
            ) {
                // forEach is inline, so this return leaves findMatchingPostObject itself, not just
                // the lambda.
                return postObject
            }
        }
        return null
    }

}
