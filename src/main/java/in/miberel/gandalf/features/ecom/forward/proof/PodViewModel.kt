/*
 * Keeps the proof-of-delivery photo paths for one order and saves them with it when it is marked
 * delivered. captureCurrentImage writes a bitmap as a JPEG and appends its path. getOrderFromDb
 * loads the order by awb number and replays its stored paths one at a time through photoPath.
 * removePhoto drops a path and posts null. podPhotos is touched from IO coroutines and from the
 * caller's thread, so each change locks on the list. markDelivered does nothing unless
 * getOrderFromDb has already found the order.
 */
package `in`.miberel.gandalf.features.ecom.forward.proof

import android.graphics.Bitmap
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderViewModel
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PodViewModel : ForwardOrderViewModel() {
    var order: EcomFwdOrderData? = null
    var podPhotos = arrayListOf<String>()
    val photoPath = MutableLiveData<String?>()

    private val shortDelayMs = 100L
    private val longDelayMs = 800L


    fun captureCurrentImage(photoFile: File, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            val out = FileOutputStream(photoFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            delay(longDelayMs)
            synchronized(podPhotos) { podPhotos.add(photoFile.path) }
            photoPath.postValue(photoFile.path)
            isLoading.postValue(false)
        }
    }

    fun getOrderFromDb(awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val orderDao = RoomDb.getInstance().ecomFwdOrderDao()
            // Returns early, leaving order null, when no row matches, so a later markDelivered
            // does nothing.
            order = orderDao.getOrderByAwb(awbNumber) ?: return@launch
            // The order's stored list becomes the shared one, replacing any paths captured before
            // the load finished.
            podPhotos = order?.podPhotos ?: return@launch
            // Each path is posted after a pause because postValue keeps only the latest pending
            // value, so earlier photos would be dropped. A copy is walked, so a photo removed
            // during the pauses does not break the walk.
            synchronized(podPhotos) { podPhotos.toList() }.forEach{
                photoPath.postValue(it)
                delay(shortDelayMs)
            }
        }
    }

    fun markDelivered(location: Location) {
        viewModelScope.launch(Dispatchers.IO) {
            order?.let {
                // The in-memory list is copied onto the order before the update, so the saved row
                // holds every current photo path.
                it.podPhotos = podPhotos
                val orderDao = RoomDb.getInstance().ecomFwdOrderDao()
                orderDao.updateOrders(it)
                // podCount falls back to 0 when the order has no photo list, and the timestamp is
                // the current epoch milliseconds as text.
                markOrderDelivered(it, location, null, podCount = it.podPhotos?.size ?: 0,
                    timestamp = System.currentTimeMillis().toString()
                )
            }
        }
    }

    fun removePhoto(path: String) {
        synchronized(podPhotos) { podPhotos.remove(path) }
        photoPath.postValue(null)
    }
}
