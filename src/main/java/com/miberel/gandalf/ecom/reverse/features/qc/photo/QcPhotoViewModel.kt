/*
 * Manages the photos for one QC check of a SKU in a reverse order. Captured bitmaps are written to
 * JPEG files and added to photoPaths, the shared in-memory list. Stored paths are loaded from the
 * Room order record and replayed. photoPathUpdate reports each added path, or null after a
 * removal, while updateData writes the list back, marks the check validated and signals
 * dataUpdated.
 */
package com.miberel.gandalf.ecom.reverse.features.qc.photo

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miberel.gandalf.ecom.reverse.features.qc.operation.QcOperationViewModel
import com.microsoft.clarity.an.SingleLiveEvent
import `in`.miberel.gandalf.database.RoomDb
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QcPhotoViewModel(val roomDb: RoomDb) : ViewModel() {

    val loading = SingleLiveEvent<Boolean>()
    val pendingState = MutableLiveData<Boolean?>()
    val photoPathUpdate = MutableLiveData<String?>()
    val dataUpdated = MutableLiveData<Boolean>()
    private val shortDelay: Long = 100
    private val longDelay: Long = 800

    var photoPaths: ArrayList<String> = arrayListOf()

    /**
     * Writes at JPEG quality 100 on the IO dispatcher, and the stream is closed even if compress
     * throws. The path is added only after the write and the 800 ms pause.
     */
    fun captureCurrentImage(photoFile: File, bitmap: Bitmap) {
        viewModelScope.launch {
            loading.value = true
            withContext(Dispatchers.IO) {
                val fos = FileOutputStream(photoFile)
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                } finally {
                    fos.close()
                }
            }

            delay(longDelay)

            photoPaths.add(photoFile.path)
            photoPathUpdate.value = photoFile.path
            loading.value = false
        }
    }

    fun getStoredImages(awb: String, skuId: Long, qcId: Int) {
        viewModelScope.launch {
            val revOrderData = withContext(Dispatchers.IO) { roomDb.getReportingDao().m(awb) }
            val skuData = revOrderData?.ecomSkuDetailData?.find {
                it.id == skuId
            }

            val qcData = skuData?.ecomQcDetailData?.find {
                it.id == qcId
            }
            if (qcData != null) {
                val photos = qcData.productPhotos
                if (!photos.isNullOrEmpty()) {
                    // Stored photos replace the list only when non-empty; otherwise the existing
                    // photoPaths are replayed. The stored list object itself is assigned, so later
                    // add or remove calls change it.
                    photoPaths = photos
                }
            }

            // Emit the stored paths one by one, pausing between them
            for (path in photoPaths) {
                photoPathUpdate.value = path
                delay(shortDelay)
            }
        }
    }

    fun removePhoto(path: String) {
        // Removes only the first matching entry, and null tells observers a path was removed
        // rather than added.
        photoPaths.remove(path)
        photoPathUpdate.value = null
    }

    fun updateData(photoList: ArrayList<String>, awb: String, skuId: Long, qcId: Int) {
        viewModelScope.launch {
            loading.value = true
            val revOrderData = withContext(Dispatchers.IO) { roomDb.getReportingDao().m(awb) }
            val skuData = revOrderData?.ecomSkuDetailData?.find {
                it.id == skuId
            }
            // If the SKU is not found, nothing is saved, but loading still ends and dataUpdated
            // still fires true.
            skuData?.let { sku ->
                val qcData = sku.ecomQcDetailData.find {
                    it.id == qcId
                }
                qcData?.let { ecomQc ->
                    ecomQc.productPhotos = photoList
                    ecomQc.isValidated = true
                    ecomQc.value = "Yes"
                }
                // Recompute the SKU's QC status and persist the whole order
                sku.qcStatus = QcOperationViewModel.computeQcStatus(sku)
                // revOrderData cannot be null here because skuData was found inside it.
                withContext(Dispatchers.IO) { roomDb.getReportingDao().W(revOrderData!!) }
            }

            loading.value = false
            dataUpdated.value = true
        }
    }
}
