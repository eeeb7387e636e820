/*
 * Turns barcode scans into order lookups in the local Room database. onBarcodeScanned routes by
 * scanType: type 1 looks the code up as an AWB and posts a forward order id or a reverse AWB for
 * the screen to open, and type 2 checks the code against the expected awb. Lookups run on
 * Dispatchers.IO and report through postValue, while scanInProgress drops further scans until the
 * coroutine finishes. Codes that lead nowhere are checked against a regex list from feature flags
 * for analytics.
 */
package com.miberel.gandalf.ecom.home.features.common.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.res.StringRes
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.matchesAnyRegex

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray

class EcomScannerViewModel(
    val roomDatabase: RoomDb
) : ViewModel() {

    /**
     * Filled by getOrderFromDb; a lookup that finds nothing leaves any earlier value in place.
     */
    var revOrderData: EcomRevOrderData? = null
    var fwdOrderData: EcomFwdOrderData? = null
    /**
     * Set on the calling thread before a lookup starts and cleared at the end of that coroutine,
     * after any SCANNING_DELAY; scans arriving in between are ignored and are not stored in
     * lastBarcode.
     */
    var scanInProgress: Boolean = false
    val messageLiveData = MutableLiveData<String>()
    /**
     * 1 opens the scanned order and 2 validates against awb; anything else, including the default
     * -1, only logs CAMERAX_UNDEFINED_SCAN_TYPE.
     */
    var scanType: Int = -1
    /**
     * Expected AWB for type 2 validation, and the value that rescanAwb replays.
     */
    var awb: String = ""
    var orderIdLiveData = MutableLiveData<Long>()
    var awbLiveData = MutableLiveData<String>()
    var validatedLiveData = MutableLiveData<Boolean>()
    var showLoaderLiveData = MutableLiveData<Boolean>()
    var lastBarcode:String = ""

    /** launch a coroutine to get data from db.
     * If data is present, initialise revOrderData or fwdOrderData accordingly */
    fun getOrderFromDb(awb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            //check for reverse orders first
            val revOrder = roomDatabase.reportingDao.findRevOrderByAwb(awb)
            if (revOrder != null) {
                revOrderData = revOrder
            }

            //check for forward orders
            val fwdOrder = roomDatabase.placeAddressDao.findFwdOrderByAwb(awb)
            if (fwdOrder != null) {
                fwdOrderData = fwdOrder
            }
        }
    }

    /* Logs an invalid scan when no AWB regex list is configured or the input is flagged against it */
    private fun validateBarcodeFormat(input: String) {
        val attributes = hashMapOf(
            "scanned" to input
        )
        // parseRegexList lets a JSONException escape when the flag holds text that is not a JSON
        // array.
        val regexListJsonString = getFeatureFlags().getString("LM_AWB_REGEX_LIST")
        if (regexListJsonString.isEmpty()) {
            Analytics.logEvent("E_FWD_AWB_SCAN_INVALID", attributes)
        } else {
            //validate scanned awb against reg ex
            if (input.matchesAnyRegex(parseRegexList(regexListJsonString))) {
                Analytics.logEvent("E_FWD_AWB_SCAN_INVALID", attributes)
            }
        }
    }

    fun onBarcodeScanned(value: String) {
        // Ignored while a lookup runs; scanInProgress is set before the coroutine launches, so a
        // repeat of the same scan is dropped.
        if (!scanInProgress) {
            lastBarcode = value
            when (scanType) {
                1 -> {
                    scanInProgress = true
                    openScannedOrderScreen(value)
                }
                2 -> {
                    scanInProgress = true
                    orderValidation(awb, value)
                }
                else -> {
                    Analytics.logEvent("CAMERAX_UNDEFINED_SCAN_TYPE")
                }
            }
        }
    }

    private fun orderValidation(awbToValidate: String, barcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Exact string match: any difference, including case or surrounding spaces, counts as
            // a mismatch.
            if (awbToValidate == barcode) {
                val orderData = roomDatabase.placeAddressDao.findFwdOrderByAwb(barcode)

                if (orderData != null) {
                    // The loader and validated flags are posted first, and the success event is
                    // logged only after SCANNING_DELAY; the scan message below is posted in both
                    // outcomes.
                    showLoaderLiveData.postValue(true)
                    validatedLiveData.postValue(true)
                    delay(SCANNING_DELAY)
                    Analytics.logEvent("E_FWD_AWB_SCAN_SUCCESS")
                } else {
                    validateBarcodeFormat(barcode)
                }
                messageLiveData.postValue(getStringRes(StringRes.awb_scan_message))
                scanInProgress = false

            } else {//scanned value didnt match the expected AWB. Checking for invalid scan for validation purpose.
                validateBarcodeFormat(barcode)
                messageLiveData.postValue(getStringRes(StringRes.awb_scan_message))
                scanInProgress = false
            }
        }
    }

    private  fun parseRegexList(regexListJsonString: String): List<String> {

        return if (regexListJsonString.isEmpty()) {
            emptyList()
        } else {
            // Each array element becomes one pattern string, in array order.
            val regexListJson = JSONArray(regexListJsonString)
            List(regexListJson.length()) { i ->
                regexListJson.getString(i)
            }
        }
    }

    fun scanTestBarcode() {
        // Feeds a fixed code through the normal scan path, so scanType and scanInProgress apply as
        // for a camera scan.
        onBarcodeScanned("0WsSf1278III")
    }

    fun rescanAwb() {
        // Replays the expected AWB; under scanType 2 it passes the string comparison by
        // construction.
        onBarcodeScanned(awb)
    }

    private fun openScannedOrderScreen(barcode: String) {
        viewModelScope.launch(Dispatchers.IO) {

            //check for forward orders
            val fwdOrder = roomDatabase.placeAddressDao.findFwdOrderByAwb(barcode)
            if (fwdOrder != null) {
                showLoaderLiveData.postValue(true)
                orderIdLiveData.postValue(fwdOrder.id)
                delay(SCANNING_DELAY)
            }

            //check for reverse orders
            val revOrder = roomDatabase.reportingDao.findRevOrderByAwb(barcode)
            revOrder?.let {
                //if all the orders in this awb are cancelled then show a message instead of opening it
                if (revOrder.sellerOrderDataList?.size != revOrder.cancelledAwbList?.size) {
                    showLoaderLiveData.postValue(true)
                    awbLiveData.postValue(revOrder.awbNumber)
                    delay(SCANNING_DELAY)
                } else {
                    messageLiveData.postValue(getStringRes(StringRes.cancelled_orders_message))
                }
            } ?: fwdOrder ?: run {
                validateBarcodeFormat(barcode)
                messageLiveData.postValue(getStringRes(StringRes.awb_scan_message))
            }

            scanInProgress = false
        }
    }

    companion object {
        /**
         * Milliseconds the coroutine waits after posting a successful lookup, during which
         * scanInProgress stays set.
         */
        private const val SCANNING_DELAY: Long = 500
    }
}
