package `in`.miberel.gandalf.ecom.reverse

import com.google.gson.Gson
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.reverse.features.scanner.SellerPickupScannerViewModel
import com.miberel.gandalf.ecom.reverse.features.scanner.fetchSellerOrders
import com.miberel.gandalf.ecom.reverse.features.scanner.getScanStatus
import com.miberel.gandalf.ecom.reverse.features.scanner.onBarcodeScanned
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
 * A seller pickup on its scanner screen (SellerPickupScannerFragment's calls): the stored pickup is
 * loaded, a scanned seller AWB is picked, reported as a successful scan and recorded in Room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class SellerPickupScanTest {
    private fun <T> onDbThread(block: (RoomDb) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { block(RoomDb.getInstance()) }.get()

    @Test
    fun scannedSellerAwbIsPickedAndStored() {
        val pickup = Gson().fromJson(
            """{"awb_number":"SPK300001","status":"ofp",
               "awb_orders_list":[{"id":1,"awb_number":"SA300001"},{"id":2,"awb_number":"SA300002"}]}""",
            EcomRevOrderData::class.java
        )
        onDbThread { it.reportingDao.W(pickup) }

        val viewModel = SellerPickupScannerViewModel()
        viewModel.fetchSellerOrders("SPK300001")
        // The pickup is read off the main thread; let the load finish before scanning.
        repeat(50) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        viewModel.onBarcodeScanned("SA300001")
        await("the scan result") { viewModel.getScanStatus().value != null }

        assertEquals(true, viewModel.getScanStatus().value?.d())
        assertEquals("SA300001", viewModel.getScanStatus().value?.a())
        val stored = onDbThread { it.reportingDao.m("SPK300001") }
        assertEquals(listOf(true, false), stored?.sellerOrderDataList?.map { it.isSelected })
    }
}
