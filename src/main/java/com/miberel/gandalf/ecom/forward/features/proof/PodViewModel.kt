/*
 * Keeps one order's photo paths in a list and mirrors changes through pathLiveData. getOrderFromDb
 * loads the order and replays its stored paths, captureCurrentImage saves a JPEG and appends its
 * path, and removePhoto drops one. markDelivered writes the list onto the order, saves it and
 * passes the photo count to markFwdSellerOrder; it does nothing until an order has loaded.
 */
package com.miberel.gandalf.ecom.forward.features.proof

import android.graphics.Bitmap
import android.location.Location
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import `in`.miberel.gandalf.database.RoomDb
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PodViewModel(roomDb: RoomDb): ForwardOrderViewModel(roomDb) {

    private val pollDelayMillis = 100L
    private val captureDelayMillis = 800L

    var order: EcomFwdOrderData? = null
    var photoPaths = arrayListOf<String>()
    val pathLiveData = MutableLiveData<String?>()

    /**
     * Writes a full-quality JPEG on the IO dispatcher; the path is recorded only after the write
     * succeeds, and loading is cleared even if it throws.
     */
    fun captureCurrentImage(photoFile: File, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            try {
                FileOutputStream(photoFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                delay(captureDelayMillis)
                photoPaths.add(photoFile.path)
                pathLiveData.postValue(photoFile.path)
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun getOrderFromDb(awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no order is found, or it has no podPhotos, the early return leaves the previous
            // photo list in place.
            order = RoomDb.b().placeAddressDao.m(awbNumber) ?: return@launch
            photoPaths = order?.podPhotos ?: return@launch
            // Post each stored photo path with a short pause between them
            photoPaths.toList().forEach {
                pathLiveData.postValue(it)
                delay(pollDelayMillis)
            }
        }
    }

    fun markDelivered(location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentOrder = order ?: return@launch
            currentOrder.podPhotos = photoPaths
            RoomDb.b().placeAddressDao.W(currentOrder)
            markFwdSellerOrder(
                currentOrder, location, null, currentOrder.podPhotos?.size ?: 0, System.currentTimeMillis().toString()
            )
        }
    }

    fun removePhoto(path: String) {
        photoPaths.remove(path)
        // Posts null, not the path, so observers see a change but not which photo left.
        pathLiveData.postValue(null)
    }

}
