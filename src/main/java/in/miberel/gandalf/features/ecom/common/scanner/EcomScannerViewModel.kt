/*
 * Turns camera barcode scans into order lookups and seller-order scan checks, and reports the
 * results to the UI through LiveData and the inherited successState. getOrderFromDb caches a
 * reverse and a forward order for one AWB. onBarcodeScanned then routes each scan by scanType:
 * open an order, match pendingAwb, or mark seller orders in those cached orders as scanned.
 * Database work runs in viewModelScope on the IO dispatcher, so results are posted rather than
 * set. scanInProgress blocks new scans until a running type 1 or 2 lookup, including its 500 ms
 * delay, finishes.
 */
package `in`.miberel.gandalf.features.ecom.common.scanner

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import `in`.miberel.gandalf.base.BaseViewModel
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.getStringFromRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EcomScannerViewModel : BaseViewModel() {
    /**
     * Overwritten only when the loaded forward order carries a non-null flag. It decides whether
     * seller-order scans post the tampered state or null.
     */
    var tamperedEnabled: Boolean = false
    /**
     * Filled by getOrderFromDb. While it is null, type-3 scans skip the pickup check.
     */
    var reverseOrderData: EcomRevOrderData? = null
    /**
     * Filled by getOrderFromDb. While it is null, type-3 scans skip the delivery check.
     */
    var forwardOrderData: EcomFwdOrderData? = null
    /**
     * Type 1 and 2 scans set it and their coroutine clears it. Type 3 scans are rejected while it
     * is set but never set it themselves.
     */
    var scanInProgress: Boolean = false
    /**
     * 1 opens the scanned order, 2 compares against pendingAwb and 3 validates seller orders. Any
     * other value, including the default -1, only logs an analytics event.
     */
    var scanType = -1
    var pendingAwb = ""

    val orderIdLiveData = MutableLiveData<Long>()
    val awbNumberLiveData = MutableLiveData<String?>()
    val awbSelectedLiveData = MutableLiveData<Boolean>()
    val orderFoundLiveData = MutableLiveData<Boolean>()
    val sellerOrderListLiveData = MutableLiveData<List<EcomSellerOrderData>?>()
    val cancelledAwbLiveData = MutableLiveData<String>()
    val tamperedLiveData = MutableLiveData<Boolean?>()

    /**
     * Updated only for scans that pass the scanInProgress guard, before routing, so it also
     * records scans with an undefined scan type.
     */
    var lastBarcode: String = ""
        private set

    /**
     * Loads the reverse and the forward order for the AWB from the database.
     */
    fun getOrderFromDb(awb: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Check reverse order
            val reverseOrderData = RoomDb.getInstance().ecomRevOrderDao().getOrder(awb)
            if (reverseOrderData != null) {
                this@EcomScannerViewModel.reverseOrderData = reverseOrderData
                sellerOrderListLiveData.postValue(reverseOrderData.sellerOrderDataList)
            }
            // Check forward order
            val forwardOrderData = RoomDb.getInstance().forwardOrderDao().getOrder(awb)
            if (forwardOrderData != null) {
                this@EcomScannerViewModel.forwardOrderData = forwardOrderData
                // Both lookups post to the same LiveData. If both orders exist, the forward list
                // is posted last, and background posts made before the main thread runs deliver
                // only the latest value.
                sellerOrderListLiveData.postValue(forwardOrderData.sellerOrderDataList)
                forwardOrderData.isTamperedEnabled?.let { tamperedEnabled = it}
            }
        }
    }

    fun onBarcodeScanned(barcode: String) {
        if (scanInProgress) return
        lastBarcode = barcode

        when (scanType) {
            1 -> {
                scanInProgress = true
                openScannedOrderScreen(barcode)
            }
            2 -> {
                scanInProgress = true
                orderValidation(pendingAwb, barcode)
            }
            3 -> sellerOrderValidation(barcode)
            else -> Analytics.logEvent("CAMERAX_UNDEFINED_SCAN_TYPE")
        }
    }

    private fun openScannedOrderScreen(barcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val forwardOrder = roomDb.forwardOrderDao().getOrder(barcode)
            if (forwardOrder != null) {
                orderFoundLiveData.postValue(true)
                orderIdLiveData.postValue(forwardOrder.id)
                // The delay keeps scanInProgress true for half a second after posting, so the next
                // screen can react before scans are accepted again.
                delay(500L)
            }
            // The reverse lookup still runs after a forward match. Only a barcode with neither
            // order posts the check-barcode message.
            val reverseOrder = roomDb.ecomRevOrderDao().getOrder(barcode)
            if (reverseOrder != null) {
                // An order whose seller orders are all cancelled is not opened
                if (reverseOrder.sellerOrderDataList?.size != reverseOrder.cancelledAwbList?.size) {
                    orderFoundLiveData.postValue(true)
                    awbNumberLiveData.postValue(reverseOrder.awbNumber)
                    delay(500L)
                } else {
                    successState.postValue(getStringFromRes(R.string.this_order_is_cancelled))
                }
            } else if (forwardOrder == null) {
                successState.postValue(getStringFromRes(R.string.please_check_barcode))
            }
            // Reached after every branch, so a type-1 scan unblocks scanning once both lookups and
            // any delay are done.
            scanInProgress = false
        }
    }

    private fun showAlreadyScanned(awb: String) {
        successState.postValue(buildAwbMessage(awb, getStringFromRes(R.string.already_scanned)))
    }

    private fun showOrderCancelled(awb: String) {
        successState.postValue(buildAwbMessage(awb, getStringFromRes(R.string.this_order_was_cancelled_by_client)))
    }

    private fun showScanSuccessful(awb: String) {
        successState.postValue(buildAwbMessage(awb, getStringFromRes(R.string.scan_successful)))
    }

    private fun showInvalidBarcodeMessage(awb: String) {
        successState.postValue(buildAwbMessage(awb, getStringFromRes(R.string.please_check_barcode )))
    }

    /**
     * For awb "A1" the result is "AWB: A1", a newline, then the message, returned as a plain
     * String.
     */
    private fun buildAwbMessage(awb: String, message: String): String {
        val awbMessage = SpannableStringBuilder()
        awbMessage.append("AWB: $awb\n")
        awbMessage.append(message)
        return SpannedString(awbMessage).toString()
    }

    private fun orderValidation(awbToValidate: String?, barcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Success needs both an exact match with pendingAwb and a stored forward order. A
            // mismatch or a missing order falls through to the check-barcode message.
            if (awbToValidate == barcode)  {
                val orderData = roomDb.forwardOrderDao().getOrder(barcode)
                if (orderData != null) {
                    orderFoundLiveData.postValue(true)
                    awbSelectedLiveData.postValue(true)
                    delay(500L)
                    scanInProgress = false
                    return@launch
                }
            }
            successState.postValue(getStringFromRes(R.string.please_check_barcode))
            scanInProgress = false
        }
    }

    private fun sellerOrderValidation(barcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The two checks run one after the other in the same coroutine, and each acts only on
            // its own cached order. With both orders loaded, each one posts its own message for
            // the same barcode.
            sellerPickupOrderValidation(barcode)
            sellerDeliverOrderValidation(barcode)
        }
    }

    private suspend fun sellerPickupOrderValidation(awb: String) {
        reverseOrderData?.let { orderData ->
            var awbFound = false
            var awbSelected = false

            // Only the first seller order with this AWB is considered.
            orderData.sellerOrderDataList
                ?.firstOrNull { it.awbNumber == awb }
                ?.also { sellerOrderData ->
                    awbSelected = true
                    if (sellerOrderData.isSelected) {
                        showAlreadyScanned(awb)
                    } else {
                        // A null cancelled list counts as not cancelled.
                        if (orderData.cancelledAwbList?.contains(awb) != true) {
                            sellerOrderData.isSelected = true
                            awbFound = true
                            orderFoundLiveData.postValue(true)
                            showScanSuccessful(awb)
                        } else {
                            if (!sellerOrderData.isCancelled) {
                                // The AWB is listed as cancelled but the seller order is not yet
                                // flagged, so the AWB goes to the UI instead of a message.
                                cancelledAwbLiveData.postValue(awb)
                            } else {
                                showOrderCancelled(awb)
                            }
                        }
                    }
                }
            if (!awbSelected) showInvalidBarcodeMessage(awb)
            if (awbFound) {
                // The whole order is saved, and the list is reposted, only when a seller order was
                // newly selected in memory.
                RoomDb.getInstance().ecomRevOrderDao().update(orderData)
                sellerOrderListLiveData.postValue(orderData.sellerOrderDataList)
            }
        }
    }

    private suspend fun sellerDeliverOrderValidation(awb: String) {
        forwardOrderData?.let { orderData ->
            var awbFound = false
            var awbSelected = false

            orderData.sellerOrderDataList
                ?.firstOrNull { it.awbNumber == awb || it.connectedAwbNumber == awb }
                ?.also { sellerOrderData ->
                    awbSelected = true
                    if (sellerOrderData.isSelected) {
                        showAlreadyScanned(awb)
                    } else {
                        sellerOrderData.isSelected = true
                        awbFound = true
                        orderFoundLiveData.postValue(true)
                        showScanSuccessful(awb)
                    }
                    val isReturnType = awb == sellerOrderData.connectedAwbNumber
                    // The tampered state is posted on every match, including an already-scanned
                    // one.
                    if (tamperedEnabled) tamperedLiveData.postValue(sellerOrderData.isTampered)
                    else tamperedLiveData.postValue(null)
                }
            if (!awbSelected) {
                showInvalidBarcodeMessage(awb)
                // Clears any tampered state left from an earlier scan.
                tamperedLiveData.postValue(null)
            }
            if (awbFound) {
                // The whole forward order is saved only when a seller order was newly selected.
                RoomDb.getInstance().forwardOrderDao().update(orderData)
                sellerOrderListLiveData.postValue(orderData.sellerOrderDataList)
            }
        }
    }
}
