package `in`.miberel.gandalf.ecom.reverse

import `in`.miberel.gandalf.shownWord
import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.home.features.common.seller.summary.StatusSummaryFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.home.features.tabs.inprogress.EcomInProgressOrdersFragment
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderFragment
import com.miberel.gandalf.ecom.reverse.features.proof.PopFragment
import com.miberel.gandalf.ecom.reverse.features.proof.PopViewModel
import com.miberel.gandalf.ecom.reverse.features.scanner.SellerPickupScannerFragment
import com.miberel.gandalf.ecom.reverse.features.scanner.SellerPickupScannerViewModel
import com.miberel.gandalf.ecom.reverse.features.scanner.fetchSellerOrders
import com.miberel.gandalf.ecom.reverse.features.scanner.getCurrentAwb
import com.miberel.gandalf.ecom.reverse.features.scanner.getScanStatus
import com.miberel.gandalf.ecom.reverse.features.scanner.getSelectedOrders
import com.miberel.gandalf.ecom.reverse.features.scanner.onBarcodeScanned
import com.miberel.gandalf.ecom.reverse.features.summary.PickupSummaryFragment
import com.miberel.gandalf.ecom.reverse.features.unpick.UnpickAllOrdersFragment
import `in`.miberel.gandalf.R
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.navigation.OrderNavigation
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.torchOn
import `in`.miberel.gandalf.touchMiddle
import `in`.miberel.gandalf.awaitWithClock
import `in`.miberel.gandalf.database.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import `in`.miberel.gandalf.onDbThread

/**
 * A seller pickup: on its scanner screen (SellerPickupScannerFragment's calls) a scanned seller AWB
 * is picked, reported as a successful scan and recorded in Room; from the scanner the pickup goes
 * to its summary and, with a photo as proof of pickup (Done is offered only then), is marked picked,
 * the photo posted to the stand-in;
 * "not picked" with the seller's refusal is sent for all of its shipments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class SellerPickupScanTest {

    private lateinit var activity: EcomHomeActivity

    private fun <T : Fragment> shown(type: Class<T>): T? =
        activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.takeIf { it.isResumed }

    /** Stores the pickup and opens its scanner's view model on it. */
    private fun scannerOfStoredPickup(pickupJson: String): SellerPickupScannerViewModel {
        val pickup = Gson().fromJson(pickupJson, EcomRevOrderData::class.java)
        onDbThread { it.reportingDao.W(pickup) }
        return SellerPickupScannerViewModel().apply { fetchSellerOrders(pickup.awbNumber) }
    }

    @Test
    fun scannedSellerAwbIsPickedAndStored() {
        val viewModel = scannerOfStoredPickup(
            """{"awb_number":"SPK300001","status":"ofp",
               "awb_orders_list":[{"id":1,"awb_number":"SA300001"},{"id":2,"awb_number":"SA300002"}]}"""
        )
        // The pickup is read off the main thread: a scan before it is loaded finds nothing, so the
        // scan is repeated until one is taken.
        awaitWithClock("the scan taken") {
            viewModel.onBarcodeScanned("SA300001")
            viewModel.getScanStatus().value.let { it?.a() == "SA300001" && it.d() == true }
        }
        // The pick is stored after the scan's result is shown.
        await("the pick stored") {
            onDbThread { it.reportingDao.m("SPK300001") }?.sellerOrderDataList?.map { it.isSelected } == listOf(true, false)
        }
        // The scanned pickup is listed: the scanner's proceed and the summary go by this list.
        await("the pickup listed") { viewModel.getSelectedOrders().map { it.c().awbNumber } == listOf("SPK300001") }
    }

    @Test
    fun aPickedShipmentsPacketIdInOtherCaseIsTakenAsItsRescan() {
        val viewModel = scannerOfStoredPickup(
            """{"awb_number":"SPK300011","status":"ofp",
               "awb_orders_list":[{"id":1,"awb_number":"SA300011","packet_id":"pk-a1","isSelected":true},{"id":2,"awb_number":"SA300012"}]}"""
        )
        // The picked shipment's packet id, typed in (the manual entry sends it uppercased).
        awaitWithClock("the rescan taken") {
            viewModel.onBarcodeScanned("PK-A1")
            viewModel.getScanStatus().value.let { it?.a() == "SA300011" && it.d() == true }
        }
    }

    @Test
    fun aPickedShipmentScannedAgainWithItsPacketIdIsReportedAlreadyPicked() {
        val viewModel = scannerOfStoredPickup(
            """{"awb_number":"SPK300021","status":"ofp",
               "awb_orders_list":[{"id":1,"awb_number":"SA300021","packet_id":"pk-b1","isSelected":true},{"id":2,"awb_number":"SA300022"}]}"""
        )
        // The shipment's AWB asks for its packet id (a result neither success nor failure).
        awaitWithClock("the packet id asked for") {
            viewModel.onBarcodeScanned("SA300021")
            viewModel.getScanStatus().value.let { it?.a() == "SA300021" && it.d() == null }
        }
        viewModel.onBarcodeScanned("pk-b1")
        // The awaited packet id is cleared in the same step that shows the scan's last result.
        await("the packet id taken") { viewModel.getCurrentAwb().isEmpty() }
        val alreadyPicked = "SA300021 : " + RuntimeEnvironment.getApplication().getString(n.m0)
        assertEquals(alreadyPicked, viewModel.getScanStatus().value?.c())
    }

    /** The home, opened on an empty database, takes the rider's runsheet from the stand-in. */
    private fun openHomeWithTheRunsheet(): EcomRevOrderData {
        signInRider()
        com.microsoft.clarity.ti.RiderPreferences.B().Z1(1001)
        onDbThread { it.clearAllTables() }
        activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        await("the runsheet fetched") {
            activity.supportFragmentManager.fragments.filterIsInstance<EcomInProgressOrdersFragment>().singleOrNull()?.adapter?.itemCount == 5
        }
        return onDbThread { it.reportingDao.m("SA300003") }!!
    }

    /** The seller pickup's row in the stand-in's orders. */
    private fun pickupAtTheBackend() = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        .getAsJsonObject("api.delivery-backend.example/app/v1/1001/orders/mkt_pickup")
        .getAsJsonArray("data").map { it.asJsonObject }.single { it.get("awb_number").asString == "SA300003" }

    @Test
    fun aScannedPickupReachesItsSummaryAndIsMarkedPicked() {
        openHomeWithTheRunsheet()
        EcomBaseFragment.showFragment(activity, SellerPickupScannerFragment.newInstance("SA300003"))
        await("the scanner") { shown(SellerPickupScannerFragment::class.java) != null }
        val scanner = shown(SellerPickupScannerFragment::class.java)!!
        val scans = ViewModelProvider(scanner)[SellerPickupScannerViewModel::class.java]
        val proceed = scanner.requireView().findViewById<View>(R.id.sps_d)
        // The camera's results go to the view model; a scan is taken once the pickup is loaded and
        // scanning is not paused (for a second after each pick).
        for (shipment in listOf("SA300003", "SA300004")) awaitWithClock("$shipment picked") {
            scans.onBarcodeScanned(shipment)
            scans.getScanStatus().value.let { it?.a() == shipment && it.d() == true }
        }
        await("the proceed button") { proceed.shownWord() == "Proceed" }
        proceed.performClick()

        await("the summary's picked count") {
            shown(PickupSummaryFragment::class.java)?.view?.findViewById<TextView>(R.id.picked_items_count_tv)?.text?.toString() == "2"
        }
        shown(PickupSummaryFragment::class.java)!!.requireView().findViewById<View>(R.id.proceed_pickup_summary_btn).performClick()

        await("the proof of pickup") { shown(PopFragment::class.java) != null }
        val pop = shown(PopFragment::class.java)!!
        // Done is offered only once there is a photo.
        val done = pop.requireView().findViewById<TextView>(R.id.done)
        assertFalse(done.isShown)
        // The camera's captured frame (PopFragment.captureBitmap).
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "pop-1.jpg")
        ViewModelProvider(pop)[PopViewModel::class.java].captureCurrentImage(photo, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        await("the photo taken") { pop.requireView().findViewById<RecyclerView>(R.id.awb_recycler_view).adapter?.itemCount == 1 }
        await("Done offered") { done.isShown && done.text.toString() == "Done" }
        done.performClick()

        await("back on the home screen") { activity.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals("picked", pickupAtTheBackend().get("status").asString)
        // The photo, queued as proof of pickup, is posted by the upload run Done starts (MediaUploadWorker) to the
        // pickup's upload target, where the stand-in keeps it, once; its row leaves the queue (a failed one stays).
        await("the photo posted and its row gone") {
            StandInRiderApp.uploadsKept("pickups").any { it.get("file").asString == photo.name } &&
                onDbThread { it.s3UploadDao.getEntries(0, 2) }.none { it.filePath == photo.path }
        }
        assertEquals(1, StandInRiderApp.uploadsKept("pickups").count { it.get("file").asString == photo.name })
    }

    @Test
    fun theProofOfPickupsFlashTurnsTheTorchOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        EcomBaseFragment.showFragment(activity, PopFragment.newInstance(arrayListOf("SA300003")))
        await("the proof of pickup") { shown(PopFragment::class.java) != null }
        val pop = shown(PopFragment::class.java)!!
        pop.requireView().findViewById<View>(R.id.camera_toggle_button).touchMiddle()
        assertTrue(torchOn(pop, "scanner"))
    }

    @Test
    fun theScannersFlashTurnsTheTorchOnAndKeepsItAfterAStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        activity = home.get()
        EcomBaseFragment.showFragment(activity, SellerPickupScannerFragment.newInstance("SA300003"))
        await("the scanner") { shown(SellerPickupScannerFragment::class.java) != null }
        shown(SellerPickupScannerFragment::class.java)!!.requireView().findViewById<View>(R.id.sps_j_g).touchMiddle()
        assertTrue(torchOn(shown(SellerPickupScannerFragment::class.java)!!, "scanner"))
        // Out of sight and back: onStart builds the camera again.
        home.pause().stop().restart().start().resume()
        await("the scanner again") { shown(SellerPickupScannerFragment::class.java) != null }
        assertTrue(torchOn(shown(SellerPickupScannerFragment::class.java)!!, "scanner"))
    }

    @Test
    fun theOrderScreensOneTimePickupNoticeIsShownAgainAfterAScreenOverIt() {
        openHomeWithTheRunsheet()
        EcomBaseFragment.showFragment(activity, OrderNavigation.awbFragment("SA300003", false)!!)
        val notice = "\u2022 " + activity.getString(R.string.str_one_time_pickup)
        fun order() = shown(ReverseOrderFragment::class.java)?.view
        awaitWithClock("the order screen's notice") { order()?.findViewById<View>(R.id.tv_status_messages)?.shownWord() == notice }
        // The total's summary opens over it and is closed: the order screen's view is made anew.
        order()!!.findViewById<View>(R.id.total_orders).performClick()
        await("the summary") { shown(StatusSummaryFragment::class.java) != null }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitWithClock("the order screen bound again") {
            order()?.findViewById<View>(R.id.btn_order_picked)?.shownWord() == activity.getString(R.string.str_scan_order_label)
        }
        assertEquals(notice, order()!!.findViewById<View>(R.id.tv_status_messages).shownWord())
    }

    @Test
    fun aRefusedPickupIsSentForAllItsShipments() {
        val pickup = openHomeWithTheRunsheet()
        EcomBaseFragment.showFragment(activity, UnpickAllOrdersFragment.newInstance(pickup))

        fun reasons() = shown(UnpickAllOrdersFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.rv_remarks)?.adapter
        await("the seller's reasons") { reasons()?.itemCount == 2 }
        // The rider picks the first, "Seller refused pickup".
        (reasons() as com.microsoft.clarity.Hg.NotPickedRemarksAdapter).z(0)
        shown(UnpickAllOrdersFragment::class.java)!!.requireView().findViewById<View>(R.id.btn_send_remark).performClick()

        awaitWithClock("back on the home screen") { activity.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals("refused", onDbThread { it.reportingDao.m("SA300003") }?.status)
        assertEquals("refused", pickupAtTheBackend().get("status").asString)
    }
}
