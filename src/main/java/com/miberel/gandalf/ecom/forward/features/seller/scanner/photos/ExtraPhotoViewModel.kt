/*
 * Captures, restores and removes extra photos for one seller order, then writes them into that
 * order's delivery status. Photo paths live in photoPaths, guarded by photoLock, because IO
 * coroutines and caller threads both change it; each added or restored path is announced through
 * currentPhotoLiveData. loadStoredImages may replace the list with the order's stored
 * tamperedPhotos before replaying it. updateOrderData copies the paths and status into the
 * matching seller order, hands the parent record to the DAO, posts two EventBus events, logs
 * analytics and syncs the status, while loadingState and uploadDone frame the work.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.photos

import android.graphics.Bitmap
import android.location.Location
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.microsoft.clarity.an.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.ScannedAndSyncedData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.SellerDeliveryScannerRepo
import `in`.miberel.gandalf.database.RoomDb
import java.io.File
import java.io.FileOutputStream
import org.greenrobot.eventbus.EventBus

class ExtraPhotoViewModel(val roomDb: RoomDb) : ViewModel() {
    private val pendingLiveData = MutableLiveData<Any>()
    val loadingState = SingleLiveEvent<Boolean>()
    var photoPaths = ArrayList<String>()
    private val photoLock = Any()
    var isBusy: Boolean = false
    /**
     * Emits one path per captured or restored photo, and null after a removal.
     */
    val currentPhotoLiveData = MutableLiveData<String?>()
    val uploadDone = MutableLiveData<Boolean>()
    var isLocked = false

    private val shortDelayMs = 100L
    private val longDelayMs = 800L



    /**
     * The JPEG is written at quality 100; if compression throws, the coroutine returns before the
     * path is recorded, so a failed write is never added to photoPaths.
     */
    fun saveCapturedImage(photoFile: File, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            val fos = FileOutputStream(photoFile)
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

                fos.flush()
            } catch (e: Exception) {
                loadingState.postValue(false)
                return@launch
            } finally {
                fos.close()
            }

            // The 800 ms pause comes before the path is added and published, so loading stays true
            // for at least that long after the write.
            delay(longDelayMs)

            synchronized(photoLock) { photoPaths.add(photoFile.path) }

            currentPhotoLiveData.postValue(photoFile.path)

            loadingState.postValue(false)
        }

    }

    /**
     * If no seller order matches, or its tamperedPhotos is null or empty, the current photoPaths
     * is kept and replayed instead.
     */
    fun loadStoredImages(awb: String, sellerAwb: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val placeOrderData = roomDb.placeAddressDao.m(awb)
            placeOrderData?.sellerOrderDataList?.let { sellerOrderList ->

                sellerOrderList.find { it.awbNumber == sellerAwb || it.connectedAwbNumber == sellerAwb }?.also { sellerOrderData ->
                    sellerOrderData.tamperedPhotos?.takeUnless { it.isEmpty() }?.let {
                        // The stored list object itself becomes photoPaths, so later adds and
                        // removes act on it.
                        synchronized(photoLock) { photoPaths = it }
                    }
                }
            }

            // Iterating a copy taken under the lock keeps the lock free during the delays and
            // shields the loop from concurrent adds and removes.
            synchronized(photoLock) { ArrayList(photoPaths) }.forEach { path ->
                currentPhotoLiveData.postValue(path)
                // postValue keeps only the latest pending value, so the 100 ms gap lets observers
                // receive each path rather than just the last one.
                delay(shortDelayMs)
            }
        }
    }

    fun removePhoto(path: String) {
        synchronized(photoLock) { photoPaths.remove(path) }
        currentPhotoLiveData.postValue(null)
    }

    fun updateOrderData(awb: String, sellerAwb: String,
                   statusData: DeliveredOrdersStatusData, location: Location?) {
        viewModelScope.launch(Dispatchers.IO) {

            loadingState.postValue(true)

            val placeOrderData = roomDb.placeAddressDao.m(awb)
            // As in loadStoredImages, the seller order is matched by awbNumber or connectedAwbNumber.
            val sellerOrderData = placeOrderData?.sellerOrderDataList?.find {
                it.awbNumber == sellerAwb || it.connectedAwbNumber == sellerAwb
            }

            // Even when nothing matches, uploadDone is still posted as true, so the screen moves
            // on without any write.
            if(placeOrderData == null || sellerOrderData == null) {
                loadingState.postValue(false)
                uploadDone.postValue(true)
                return@launch
            }

            // One list serves as tamperedPhotos and imageUrls, and imageCount is its size at this
            // point.
            sellerOrderData.tamperedPhotos = photoPaths
            // For example, remarks 38 gives true and remarks 12 gives false.
            sellerOrderData.isTampered = statusData.remarks == 38 || statusData.remarks == 85

            sellerOrderData.status = statusData
            sellerOrderData.status?.imageCount = photoPaths.size
            sellerOrderData.status?.imageUrls = photoPaths

            // A packetId already present in statusData wins; otherwise the seller order's own
            // packetId is used.
            if (sellerOrderData.status?.packetId == null) {
                sellerOrderData.status?.packetId = sellerOrderData.packetId
            }

            // The same order_status 4 check also picks the delivered analytics event below.
            if (sellerOrderData.status?.order_status == 4) {
                sellerOrderData.isSelected = true
            }



            // The nested seller order was changed in place, so the whole parent record is passed.
            roomDb.placeAddressDao.W(placeOrderData)

            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())

            // Both awb and primary_awb carry the seller order's awbNumber; location keys are added
            // only when a location is given.
            val paramsBundle = HashMap<String, String?>()
            paramsBundle["awb"] = sellerOrderData.awbNumber
            paramsBundle["count"] = photoPaths.size.toString()
            paramsBundle["primary_awb"] = sellerOrderData.awbNumber

            if (location != null) {
                paramsBundle["latitude"] = location.latitude.toString()
                paramsBundle["longitude"] = location.longitude.toString()
                paramsBundle["accuracy"] = location.accuracy.toString()
            }

            if (sellerOrderData.status?.order_status == 4) {
                analytics.Analytics.logEvent(
                        "E_RTS_SCAN_IMAGE_DELIVERED",
                        paramsBundle
                )
            } else {
                analytics.Analytics.logEvent(
                        "E_RTS_SCAN_IMAGE_UNDELIVERED",
                        paramsBundle
                )
            }

            sellerOrderData.status?.let {
                SellerDeliveryScannerRepo.syncToServer(
                        items = listOf(
                                ScannedAndSyncedData(sellerOrderData.awbNumber, it)
                        )
                )
            }

            // Loading ends and completion is signalled only after the sync call returns.
            loadingState.postValue(false)
            uploadDone.postValue(true)
        }
    }
}
