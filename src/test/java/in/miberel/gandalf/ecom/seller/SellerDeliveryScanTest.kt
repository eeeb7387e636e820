package `in`.miberel.gandalf.ecom.seller

import com.google.gson.Gson
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.AwbScanState
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.SellerDeliveryScannerViewModel
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.database.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/**
 * The seller (RTS) scanner: a scanned seller AWB is matched against the primary orders stored in Room,
 * marked delivered there, and counted in the scan summary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class SellerDeliveryScanTest {

    private fun <T> onDbThread(block: (RoomDb) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { block(RoomDb.getInstance()) }.get()

    @Test
    fun scannedSellerAwbIsMatchedAndStoredAsDelivered() {
        // A primary order as the orders API sends it, with two seller shipments to hand back.
        val order = Gson().fromJson(
            """{"id": 501, "awb_number": "P501", "client": "Shop", "order_status": "OFD",
               "awb_list": [{"id": 1, "awb_number": "SF1001", "image_required": false},
                            {"id": 2, "awb_number": "SF1002", "image_required": false}]}""",
            EcomFwdOrderData::class.java
        )
        onDbThread { it.getPlaceAddressDao().W(order) }

        val viewModel = SellerDeliveryScannerViewModel()
        viewModel.currentAwb = "P501"
        viewModel.getLatestDataFromDb()
        // Scans are ignored until the orders are loaded, so the scan is repeated until one is taken.
        await("the scan result") {
            if (viewModel.scanState.value is AwbScanState.ScanState) viewModel.processBarcode("SF1001")
            viewModel.scanState.value !is AwbScanState.ScanState
        }
        // Delivered, or (once the reload after the delivery has matched it again) already delivered.
        val state = viewModel.scanState.value
        val matched = (state as? AwbScanState.DeliveredState)?.sellerOrder
            ?: (state as AwbScanState.DeliveredDuplicateState).sellerOrder
        assertEquals("SF1001", matched.awbNumber)

        await("the delivery in Room") {
            onDbThread { it.getPlaceAddressDao().getFwdOrderByAwb("P501") }
                ?.sellerOrderDataList?.first { it.awbNumber == "SF1001" }?.isSelected == true
        }
        val stored = onDbThread { it.getPlaceAddressDao().getFwdOrderByAwb("P501") }!!.sellerOrderDataList!!
        assertEquals(4, stored.first { it.awbNumber == "SF1001" }.status?.order_status)
        assertEquals(null, stored.first { it.awbNumber == "SF1002" }.status)

        await("the summary row") { viewModel.scanSummary.value?.firstOrNull()?.deliveredCount == 1 }
        val row = viewModel.scanSummary.value!!.single()
        assertEquals("P501" to 1, row.primaryAwb to row.pendingCount)
    }
}
