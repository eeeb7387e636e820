/*
 * Keeps the list of photo paths for one QC check and sends them to observers one at a time through
 * currentPhoto. captureCurrentImage writes a bitmap to a JPEG file on the IO dispatcher, adds its
 * path on the main thread and emits it. getStoredImages loads saved paths from the Room order
 * record and replays them with a pause between each. updateData writes the final list back, marks
 * the QC item validated and recomputes the SKU status. The loading state is set before each file
 * or database operation and cleared after it, and updateDone signals that a save has finished.
 */
package `in`.miberel.gandalf.features.ecom.reverse.qc.photo

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.miberel.gandalf.base.BaseViewModel
import `in`.miberel.gandalf.features.ecom.reverse.qc.operation.QcOperationViewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QcPhotoViewModel : BaseViewModel() {
    private var photos: ArrayList<String> = arrayListOf()
    private val currentPhoto = MutableLiveData<String>()
    private val updateDone = MutableLiveData<Boolean>()
    private val photoLoadDelay = 100L
    private val captureDelay = 800L

    fun removePhoto(path: String) {
        photos.remove(path)
        // Posting null tells observers the shown photo was removed; the remaining paths are not
        // emitted again.
        currentPhoto.postValue(null)
    }

    fun setPhotos(list: ArrayList<String>) {
        // The list is stored by reference, so later adds and removes also change the caller's
        // list.
        photos = list
    }
    
    fun updateData(photoList: ArrayList<String>, awb: String, skuId: Long, qcId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getLoadingState().postValue(true)
            val orderDb = getRoomDb().ecomRevOrderDao()
            orderDb.getOrderByAwb(awb)?.let { orderData ->
                orderData.ecomSkuDetailData?.find { it.id == skuId }?.let { skuData ->
                    skuData.ecomQcDetailData.find { it.id == qcId }?.let { qcData ->
                        qcData.productPhotos = photoList
                        qcData.validated = true
                        qcData.value = "Yes"
                    }

                    // The status is recomputed after the QC item changes so that it reflects the
                    // new validated value; this also runs when no QC item matches qcId.
                    skuData.qcStatus = QcOperationViewModel.getQcStatusBySkuData(skuData)
                    val updateDb = getRoomDb().ecomRevOrderDao()
                    updateDb.insert(arrayOf(orderData))
                }
            }

            getLoadingState().postValue(false)
            // updateDone is posted true even when no order or SKU matched.
            getUpdateDone().postValue(true)
        }
    }

    fun getCurrentPhoto() = currentPhoto

    fun captureCurrentImage(photoFile : File, bitmap :Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            getLoadingState().postValue(true)
            try {
                FileOutputStream(photoFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
            } catch (e: IOException) {
                getLoadingState().postValue(false)
                // If the write fails, no path is added or emitted.
                return@launch
            }
            delay(captureDelay)
            // Only the list change runs on the main thread, while the file write and the delay
            // stay on IO.
            withContext(Dispatchers.Main) { photos.add(photoFile.path) }
            currentPhoto.postValue(photoFile.path)
            getLoadingState().postValue(false)
        }
    }

    fun getPhotos() = photos
    fun getUpdateDone() = updateDone

    fun getStoredImages(awb: String, skuId: Long, qcId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val orderDb = getRoomDb().ecomRevOrderDao()
            orderDb.getOrderByAwb(awb)?.let { orderData ->
                orderData.ecomSkuDetailData?.find { it.id == skuId }?.let { skuData ->
                    val qcData = skuData.ecomQcDetailData.find { it.id == qcId }
                    qcData?.productPhotos?.let {
                        // An empty stored list keeps the photos already held, and those are
                        // replayed below instead.
                        if (it.isNotEmpty()) {
                            setPhotos(it)
                        }
                    }
                }
            }

            // Emit each stored photo in turn with a short pause between them
            getPhotos().forEach {
                getCurrentPhoto().postValue(it)
                // postValue keeps only the latest pending value, so without this pause earlier
                // paths could be replaced before observers receive them.
                delay(photoLoadDelay)
            }
        }
    }
}
