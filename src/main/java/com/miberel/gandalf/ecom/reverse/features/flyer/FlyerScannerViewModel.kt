/*
 * Runs a reverse-pickup flyer flow: it loads a reverse order from the local database by AWB,
 * attaches captured product photos to it, accepts a scanned or generated barcode, checks that
 * barcode with the server and, if accepted, saves it on the order and logs an analytics event.
 * Work runs in IO coroutines and reports to the UI by posting LiveData values. getOrderDataFromDb
 * must fill orderData first, because photo attachment and verification both read it. isVerifying
 * is shared between verification and submitBarcode.
 */
package com.miberel.gandalf.ecom.reverse.features.flyer

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tm.b
import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.flyer.FlyerBarcodeRequestData
import com.miberel.gandalf.ecom.core.data.reverse.flyer.FlyerBarcodeResponseData
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getStringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class FlyerScannerViewModel(val roomDb: RoomDb) : ViewModel() {
    val loading = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val errorMessage = MutableLiveData<String?>()

    val orderLiveData = MutableLiveData<EcomRevOrderData?>()
    val barcodeLiveData: MutableLiveData<String?> = MutableLiveData()
    val scanCompleted: MutableLiveData<Boolean?> = MutableLiveData()
    val accepted: MutableLiveData<Boolean> = MutableLiveData()

    val scanning = MutableLiveData<Boolean>()
    val photoCaptured = MutableLiveData<Boolean>()

    // Forward order found for an AWB
    val forwardOrder = MutableLiveData<EcomFwdOrderData?>()

    /**
     * True while a server check is running; while it is set, submitBarcode does not publish new
     * barcodes.
     */
    private var isVerifying = false
    /**
     * Cached order loaded by getOrderDataFromDb. While it is null, photo paths are not recorded
     * and verification exits without a network call.
     */
    var orderData: EcomRevOrderData? = null

    /**
     * Writes the bitmap as a JPEG at quality 100 into photoFile, replacing any earlier contents,
     * then records the file path on the order.
     */
    fun captureCurrentImage(photoFile: File, bitmap: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)

            val outputStream = FileOutputStream(photoFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

            outputStream.flush()
            outputStream.close()

            // The path is attached only to the first QC detail of the first SKU, and only when
            // every link in this chain is non-null. Otherwise the file stays on disk but is not
            // linked to the order.
            orderData?.ecomSkuDetailData
                ?.firstOrNull()
                ?.ecomQcDetailData
                ?.firstOrNull()
                ?.productPhotos
                ?.add(photoFile.path)

            loading.postValue(false)
            photoCaptured.postValue(true)
        }
    }

    fun findForwardExchangeOrder(awb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null lookup posts nothing, so forwardOrder keeps its earlier value.
            roomDb.placeAddressDao.B(awb)?.let {
                forwardOrder.postValue(it)
            }
        }
    }

    fun getOrderDataFromDb(awbNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            RoomDb.getInstance().reportingDao.m(awbNumber)?.let {
                // Caching before posting lets later calls read the order. If the lookup finds
                // nothing, neither orderData nor orderLiveData changes.
                orderData = it
                orderLiveData.postValue(it)
            }
        }
    }

    /**
     * Builds eight characters from 36 symbols, giving 36^8 possible suffixes, for a 12-character
     * code such as RVPS plus eight letters or digits. It then goes through the same path as a
     * scanned code.
     */
    fun generateBarcode() {
        val chars: List<Char> = ('A'..'Z') + ('0'..'9')
        val randomString: String = (1..8)
            .map { chars.random() }
            .joinToString("")
        submitBarcode("RVPS$randomString")
    }

    fun submitBarcode(barcode: String) {
        scanning.postValue(false)
        errorMessage.postValue(n.Lg.getStringRes())
        // A barcode arriving mid-verification is dropped, but scanCompleted is still posted below.
        if (!isVerifying) {
            barcodeLiveData.postValue(barcode)
        }
        scanCompleted.postValue(true)
    }

    fun verifyBarcodeFromServer(barcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Without a loaded order there is no AWB to send, so this clears loading and returns
            // before any request.
            val awbNumber = orderData?.awbNumber ?: run {
                loading.postValue(false)
                isVerifying = false
                return@launch
            }

            isVerifying = true
            loading.postValue(true)

            val pickupBarcodeRequestData = FlyerBarcodeRequestData(awbNumber, barcode)

            when (val data = enqueueRoutine { b.r().validatePickupBarcodeAsync(RiderPreferences.B().w0(), pickupBarcodeRequestData) }) {
                is Result.Success -> {
                    val barcodeData: FlyerBarcodeResponseData = data.data
                    accepted.postValue(barcodeData.is_accepted)
                    // A null is_accepted counts as a rejection, just like false.
                    if (barcodeData.is_accepted != true) {
                        loading.postValue(false)
                        isVerifying = false
                        return@launch
                    }
                }

                is Result.Error -> {
                    // On failure the server's message goes to errorMessage and accepted is posted
                    // as false, so the UI sees a rejection.
                    loading.postValue(false)
                    errorMessage.postValue(data.errorMessage)
                    accepted.postValue(false)
                    loading.postValue(false)
                    isVerifying = false
                    return@launch
                }
            }

            // Runs only after a successful response with is_accepted set. An error or a rejected
            // barcode returns above and skips this.
            orderData?.let {
                it.pickupBarcode = barcode
                // Saves the verified barcode on the cached order and writes the order back to the
                // database.
                RoomDb.getInstance().reportingDao.W(it)
            }

            // Analytics Event
            val params = HashMap<String, String>()
            // If the AWB is null, the event is sent without the awb key.
            orderData?.awbNumber?.let { params.put("awb", it) }
            params.put("verified", barcode)
            com.microsoft.clarity.Mi.DefaultEventAnalytics.a(
                "E_REV_FLYER_VERIFIED",
                params
            )

            // Clearing both flags lets a later barcode be published and verified.
            loading.postValue(false)
            isVerifying = false
        }
    }
}
