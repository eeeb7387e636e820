package com.miberel.gandalf.ecom.reverse.features.scanner

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.microsoft.clarity.Cg.SellerPickupScanResult
import com.microsoft.clarity.Cg.ScannedReverseOrder
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import `in`.miberel.gandalf.core.issue_reporter.IssueReporterType

// The seller pickup scanner screen's names for what its view model does (the older copy's
// messageLive, bulkItemsLive, largeShipmentLive, selectedLive, invalidBarcodeLive, pendingAwbLive,
// packageIdLive, successState, submitBulkScan, unlockScan, ...).

/** The pickup (primary) AWB the screen was opened for. */
fun SellerPickupScannerViewModel.setAwbNumber(awbNumber: String) {
    currentAwb = awbNumber
}

fun SellerPickupScannerViewModel.onBarcodeScanned(barcode: String) = processBarcode(barcode)

fun SellerPickupScannerViewModel.fetchSellerOrders(awbNumber: String?) = getOrderFromDb(awbNumber)

fun SellerPickupScannerViewModel.getSelectedOrders(): ArrayList<ScannedReverseOrder> = selectedOrderItems

/** The result of the last scan (message, success, the seller order scanned). */
fun SellerPickupScannerViewModel.getScanStatus(): MutableLiveData<SellerPickupScanResult> = messageLiveData

/** The orders with their scanned state, for the list. */
fun SellerPickupScannerViewModel.getScannedOrders(): MutableLiveData<ArrayList<ScannedReverseOrder>> = orderListLiveData

/** A scan was taken: scanning pauses for a second (the progress runs down). */
fun SellerPickupScannerViewModel.getScanProgressEvent(): MutableLiveData<Boolean> = pickedStatusLiveData

/** A seller order was newly picked. */
fun SellerPickupScannerViewModel.getVibrateEvent(): MutableLiveData<Boolean> = pickedLiveData

/** A cancelled AWB was scanned. */
fun SellerPickupScannerViewModel.getCancelledEvent(): MutableLiveData<Boolean> = bulkScanLiveData

/** Another pickup's AWB was scanned: the rider confirms adding it. */
fun SellerPickupScannerViewModel.getAwbConfirmEvent(): MutableLiveData<String> = awbLiveData

/** The AWB just assigned from the backend: it is added without asking. */
fun SellerPickupScannerViewModel.getPendingAwb(): String = lastAssignedBarcode

fun SellerPickupScannerViewModel.setPendingAwb(awb: String) {
    lastAssignedBarcode = awb
}

fun SellerPickupScannerViewModel.acceptAwb(awb: String) = confirmBulkScan(awb)

fun SellerPickupScannerViewModel.onScanRejected() = unlockProcessing()

fun SellerPickupScannerViewModel.getSnackbarMessage(): MutableLiveData<String?> = scanErrorLiveData

/** Non-null while the package ID of the scanned order is asked for. */
fun SellerPickupScannerViewModel.getScanCompleteEvent(): MutableLiveData<Boolean?> = packetIdLiveData

/** True while the backend is asked about an unknown AWB. */
fun SellerPickupScannerViewModel.getLoaderVisibility(): MutableLiveData<Boolean> = backendCheckLiveData

/** The package ID the manual entry sheet starts with. */
fun SellerPickupScannerViewModel.getCurrentAwb(): String = packetId

fun SellerPickupScannerViewModel.onAcknowledgeClick() = markLargeShipmentAndUpdateOrderData()

fun SellerPickupScannerViewModel.onTwoChoiceClick() = markLastOrderAsPicked()

fun SellerPickupScannerViewModel.onPackageIdMismatch() = markPackageIdMismatch()

fun SellerPickupScannerViewModel.onManualAccept() = acceptPackageId()

fun SellerPickupScannerViewModel.onPackageIdNotFoundDeclined() = markPackageIdNotFound()

/** Staging builds: scans the next unpicked seller order. */
fun SellerPickupScannerViewModel.onSecondaryActionClick() = mockScan()

/** Staging builds: scans a random package ID. */
fun SellerPickupScannerViewModel.onAlternateActionClick() = generateRandomPacketId()

/** Opens the issue reporter over [view] with the camera's current frame. */
fun EcomBaseFragment.reportIssue(
    view: View,
    issueScreen: String,
    bitmap: Bitmap?,
    issueReporterType: IssueReporterType
) = openIssueReporter(view as ViewGroup, issueScreen, null, bitmap, issueReporterType)
