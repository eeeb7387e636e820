package `in`.miberel.gandalf.ecom.seller

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection
import com.miberel.gandalf.ecom.core.data.common.Remark
import com.miberel.gandalf.ecom.core.data.common.RemarksListData
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.seller.summary.DeliverySummaryViewModel
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment
import com.miberel.gandalf.ecom.forward.features.proof.PodFragment
import com.miberel.gandalf.ecom.forward.features.proof.PodViewModel
import android.graphics.Bitmap
import java.io.File
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.AwbScanState
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.SellerDeliveryScannerFragment
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.handleScanResult
import com.miberel.gandalf.ecom.forward.features.seller.scanner.awb.SellerDeliveryScannerViewModel
import com.miberel.gandalf.ecom.forward.features.seller.otp.SellerOTPValidationFragment
import com.miberel.gandalf.ecom.forward.features.seller.scanner.photos.ExtraPhotoFragment
import com.miberel.gandalf.ecom.forward.features.seller.scanner.packet.SellerPacketScannerFragment
import com.miberel.gandalf.ecom.forward.features.seller.scanner.photos.ExtraPhotoViewModel
import `in`.miberel.gandalf.database.RoomDb
import com.miberel.gandalf.ecom.forward.features.seller.summary.DeliverySummaryFragment
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.microsoft.clarity.xi.ScanResult
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.torchOn
import `in`.miberel.gandalf.awaitWithClock
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.touchMiddle
import `in`.miberel.gandalf.shownWord
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.Manifest
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread

/**
 * The seller (RTS) scanner: a scanned seller AWB is matched against the primary orders stored in Room,
 * marked delivered there, and counted in the scan summary; the seller's code (and no other) delivers the
 * order at the backend, after which it leaves the delivery summary; so does a photo as proof of delivery,
 * which is posted to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class SellerDeliveryScanTest {


    // Only each test's own orders: the database outlives a test in this JVM.
    @Before
    fun clearOrders() = onDbThread { it.clearAllTables() }

    @Test
    fun scannedSellerAwbIsMatchedAndStoredAsDelivered() {
        // A primary order as the orders API sends it, with two seller shipments to hand back.
        val order = Gson().fromJson(
            """{"id": 501, "awb_number": "P501", "client": "Shop", "order_status": "OFD",
               "awb_list": [{"id": 1, "awb_number": "SF1001", "image_required": false},
                            {"id": 2, "awb_number": "SF1002", "image_required": false}]}""",
            EcomFwdOrderData::class.java
        )
        onDbThread { it.getPlaceAddressDao().W(arrayOf(order)) }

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

    @Test
    fun sellerOrderStartOpensTheScannerWhichTakesAScanAndTheSellersCodeDeliversIt() {
        signInRider()
        onDbThread { it.getPlaceAddressDao().W(arrayOf(sellerDelivery8201())) }
        // The rider has let the app use the camera (the scanner asks on start).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()

        // The order screen, opened as the home opens it; its Start (the seller branch) opens the scanner.
        val detail = ForwardOrderFragment.newInstance(8201, false)
        EcomBaseFragment.showFragment(activity, detail)
        await("the seller order loaded") {
            detail.view?.findViewById<android.widget.TextView>(R.id.tv_awb_number)?.text == activity.getString(R.string.orders_to_deliver)
        }
        detail.requireView().findViewById<android.view.View>(R.id.btn_start).performClick()
        fun scanner() = activity.supportFragmentManager.fragments
            .filterIsInstance<SellerDeliveryScannerFragment>().firstOrNull()?.takeIf { it.isResumed }
        awaitWithClock("the seller scanner") { scanner() != null }
        val viewModel = ViewModelProvider(scanner()!!)[SellerDeliveryScannerViewModel::class.java]
        assertEquals("P820001", viewModel.currentAwb)

        // A camera result goes through handleScanResult to the view model, and the screen shows the match.
        awaitWithClock("the scan taken") {
            if (viewModel.scanState.value is AwbScanState.ScanState) runBlocking {
                scanner()!!.handleScanResult(ScanResult("SF820001", 0))
            }
            viewModel.scanState.value !is AwbScanState.ScanState
        }
        assertTrue(viewModel.scanState.value is AwbScanState.DeliveredState ||
            viewModel.scanState.value is AwbScanState.DeliveredDuplicateState)
        await("the match shown") {
            scanner()!!.requireView().findViewById<android.view.View>(R.id.fm_h)
                .findViewById<TextView>(R.id.fm_j).text.contains("SF820001")
        }
        // The line ends in the words of the delivered remark (37), not "null".
        assertTrue(scanner()!!.requireView().findViewById<android.view.View>(R.id.fm_h)
            .findViewById<TextView>(R.id.fm_j).text.endsWith("\nHanded to seller"))

        // The camera goes on to the second shipment (a scan is taken once the last one's second has
        // passed): the seller has nothing pending, and the scanner's proceed opens the summary.
        fun scanned(state: AwbScanState) = (state as? AwbScanState.DeliveredState)?.sellerOrder?.awbNumber
            ?: (state as? AwbScanState.DeliveredDuplicateState)?.sellerOrder?.awbNumber
        awaitWithClock("the second scan taken") {
            runBlocking { scanner()!!.handleScanResult(ScanResult("SF820002", 0)) }
            scanned(viewModel.scanState.value) == "SF820002"
        }
        val proceed = scanner()!!.requireView().findViewById<android.view.View>(R.id.fm_c_3)
        awaitWithClock("the proceed enabled") { proceed.isEnabled }
        proceed.performClick()

        // The summary's row for the order, then its submit: the seller's code screen, where the code is asked
        // for, generated, entered and submitted.
        val code = askTheSellersCode(activity)
        await("the code's input") { code()!!.findViewById<android.view.View>(R.id.otp_input).isShown }
        // A code that is not the seller's is refused (the submit comes back), and the order stays out for delivery.
        val submit = code()!!.findViewById<android.view.View>(R.id.submit_button)
        code()!!.findViewById<EditText>(R.id.otp_input).setText("1234")
        submit.performClick()
        await("the wrong code answered") { submit.isEnabled }
        assertEquals("OFD", statusAtBackend())
        code()!!.findViewById<EditText>(R.id.otp_input).setText("6150")
        submit.performClick()
        await("the delivery recorded at the backend") { statusAtBackend() == "Delivered" }
        await("back on the home screen") { activity.supportFragmentManager.backStackEntryCount == 0 }
        // The delivered order keeps its selected shipments, but leaves the delivery summary.
        val summary = DeliverySummaryViewModel().apply { loadSummary() }
        await("the summary") { summary.getSummary().value != null }
        assertEquals(emptyList<String>(), summary.getSummary().value!!.map { it.awb })
        // The upload run the delivery starts (MediaUploadWorker) is not this test's: it is stopped, so that
        // WorkManager, which outlives the test, is left as it was found.
        val work = androidx.work.WorkManager.getInstance(activity)
        work.cancelAllWorkByTag("MediaUploadWorker")
        await("the upload run stopped") { work.getWorkInfosByTag("MediaUploadWorker").get().all { it.state.isFinished } }
    }

    @Test
    fun aSellerDeliveryProvedByAPhotoPostsThePhotoOnce() {
        signInRider()
        // The stand-in's seller delivery with both shipments scanned delivered, as the scanner stores them.
        val order = sellerDelivery8201()
        order.sellerOrderDataList!!.forEach { it.isSelected = true; it.status = DeliveredOrdersStatusData(it.id, it.awbNumber, "P820001", 4, 37) }
        onDbThread { it.getPlaceAddressDao().W(arrayOf(order)) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()

        // The delivery summary, as the scanner's proceed opens it: the order's row touched, then its submit.
        EcomBaseFragment.showFragment(activity, DeliverySummaryFragment.newInstance())
        // The seller's code screen: a code asked for; after its countdown (15 s on the main clock) the
        // resend asks for the second, which reaches the limit, and Resend then opens proof of delivery.
        val code = askTheSellersCode(activity)
        val resendCode = code()!!.findViewById<View>(R.id.resend_text)
        await("the resend offered") {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            resendCode.shownWord() == "Resend Delivery Code" && resendCode.isClickable
        }
        resendCode.touchMiddle()
        val resend = code()!!.findViewById<ViewGroup>(R.id.resend_container)
        await("the code limit reached") { resend.isShown }
        assertEquals("Resend", resend.getChildAt(0).shownWord())
        resend.touchMiddle()
        fun pod() = activity.shown(PodFragment::class.java)
        await("proof of delivery") { pod() != null }
        // The camera's captured frame (PodFragment.captureBitmap).
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "pod-1.jpg")
        ViewModelProvider(pod()!!)[PodViewModel::class.java].captureCurrentImage(photo, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        val done = pod()!!.requireView().findViewById<View>(R.id.done)
        awaitWithClock("Done offered") { done.isShown }
        done.touchMiddle()

        // Delivered at the stand-in on the photo; the upload run Done's answer starts (MediaUploadWorker)
        // posts the photo to its upload target, where the stand-in keeps it, once, and its row leaves the queue.
        await("the photo posted and its row gone") {
            StandInRiderApp.uploadsKept("deliveries").any { it.get("file").asString == photo.name } &&
                onDbThread { it.s3UploadDao.getEntries(0, 2) }.none { it.filePath == photo.path }
        }
        assertEquals(1, StandInRiderApp.uploadsKept("deliveries").count { it.get("file").asString == photo.name })
        assertEquals("Delivered", statusAtBackend())
    }

    @Test
    fun theProofOfDeliverysFlashTurnsTheTorchOnAndKeepsItAfterAStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        fun pod() = home.get().shown(PodFragment::class.java)
        EcomBaseFragment.showFragment(home.get(), PodFragment.newInstance("P820001", null))
        await("proof of delivery") { pod() != null }
        pod()!!.requireView().findViewById<View>(R.id.g).touchMiddle()
        assertTrue(torchOn(pod()!!, "cameraController"))
        // Out of sight and back: onStart builds the camera again.
        home.pause().stop().restart().start().resume()
        await("proof of delivery again") { pod() != null }
        assertTrue(torchOn(pod()!!, "cameraController"))
    }

    @Test
    fun theExtraPhotosFlashTurnsTheTorchOnAndKeepsItAfterAStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        fun photos() = home.get().shown(ExtraPhotoFragment::class.java)
        EcomBaseFragment.showFragment(home.get(), ExtraPhotoFragment.newInstance("P502", "SF1003", DeliveredOrdersStatusData(3, "SF1003", "P502", 4, 38)))
        await("the extra photos") { photos() != null }
        photos()!!.requireView().findViewById<View>(R.id.flash_button).touchMiddle()
        assertTrue(torchOn(photos()!!, "scanner"))
        // Out of sight and back: onStart builds the camera again.
        home.pause().stop().restart().start().resume()
        await("the extra photos again") { photos() != null }
        assertTrue(torchOn(photos()!!, "scanner"))
    }

    @Test
    fun theSellerScannersFlashTurnsTheTorchOnAndKeepsItAfterAStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        fun scanner() = home.get().shown(SellerDeliveryScannerFragment::class.java)
        EcomBaseFragment.showFragment(home.get(), SellerDeliveryScannerFragment.newInstance("P820001"))
        await("the seller scanner") { scanner() != null }
        scanner()!!.requireView().findViewById<View>(R.id.fm_h).findViewById<View>(R.id.fm_g).touchMiddle()
        assertTrue(torchOn(scanner()!!, "scanner"))
        // Out of sight and back: onStart builds the camera again.
        home.pause().stop().restart().start().resume()
        await("the seller scanner again") { scanner() != null }
        assertTrue(torchOn(scanner()!!, "scanner"))
    }

    @Test
    fun theSellerPacketScannersFlashTurnsTheTorchOnAndKeepsItAfterAStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        fun packets() = home.get().shown(SellerPacketScannerFragment::class.java)
        EcomBaseFragment.showFragment(home.get(), SellerPacketScannerFragment.newInstance("P502", "SF1003", DeliveredOrdersStatusData(3, "SF1003", "P502", 4, 38)))
        await("the packet scanner") { packets() != null }
        packets()!!.requireView().findViewById<View>(R.id.iv_torch).touchMiddle()
        assertTrue(torchOn(packets()!!, "cameraController"))
        // Out of sight and back: onStart builds the camera again.
        home.pause().stop().restart().start().resume()
        await("the packet scanner again") { packets() != null }
        assertTrue(torchOn(packets()!!, "cameraController"))
    }

    @Test
    fun extraPhotosForAConnectedAwbAreStoredOnItsSellerOrder() {
        val order = Gson().fromJson(
            """{"id": 502, "awb_number": "P502", "order_status": "OFD",
               "awb_list": [{"id": 3, "awb_number": "SF1003", "connected_awb": "S1003"}]}""",
            EcomFwdOrderData::class.java
        )
        onDbThread { it.getPlaceAddressDao().W(arrayOf(order)) }

        // The photos screen's submit, given the seller shipment by its connected AWB.
        val viewModel = ExtraPhotoViewModel(RoomDb.getInstance())
        viewModel.photoPaths.add("/sku_pics/1")
        viewModel.updateOrderData("P502", "S1003", DeliveredOrdersStatusData(3, "SF1003", "P502", 4, 38), null)
        await("the upload done") { viewModel.uploadDone.value == true }
        val stored = onDbThread { it.getPlaceAddressDao().getFwdOrderByAwb("P502") }!!.sellerOrderDataList!!.single()
        assertEquals(38, stored.status?.remarks)
        assertEquals(listOf("/sku_pics/1"), stored.tamperedPhotos)
    }

    @Test
    fun deliverySummaryRowsCarryTheStoredRemarksOfTheirSellerOrders() {
        val order = Gson().fromJson(
            """{"id": 701, "awb_number": "P701", "order_status": "OFD",
               "awb_list": [{"id": 4, "awb_number": "SF3001"}, {"id": 5, "awb_number": "SF3002"}]}""",
            EcomFwdOrderData::class.java
        )
        fun statusOf(code: Int, remark: Int) =
            Gson().fromJson("""{"order_status": $code, "remarks": $remark}""", DeliveredOrdersStatusData::class.java)
        order.sellerOrderDataList!![0].apply { isSelected = true; status = statusOf(4, 37) }
        order.sellerOrderDataList!![1].status = statusOf(12, 21)
        fun remark(id: Int, text: String) = Remark(id, "SELLER", text, emptyList())
        val remarks = RemarksListData(listOf(remark(37, "Delivered"), remark(21, "Tampered")),
            emptyList(), emptyList(), emptyList(), emptyList())
        onDbThread {
            it.getPlaceAddressDao().W(arrayOf(order))
            it.getVerticalDetailsDao().insert(EcomRemarkCollection(remarks, 1L))
        }

        val viewModel = DeliverySummaryViewModel()
        viewModel.loadSummary()
        await("the summary") { viewModel.getSummary().value != null }
        val row = viewModel.getSummary().value!!.single()
        assertEquals(listOf("Delivered"), row.deliveryRemarkList.map { it?.remark })
        assertEquals(listOf("Tampered"), row.undeliveryRemarkList.map { it?.remark })
    }

    /** The fragment of [type] that [this] shows (resumed). */
    private fun <T : Fragment> EcomHomeActivity.shown(type: Class<T>) =
        supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.takeIf { it.isResumed }

    /**
     * On [activity]'s delivery summary, its order's row, touched on its middle, is chosen (its counts open their
     * lists), and its submit opens the seller's code screen, where Generate asks for the code: the screen's view.
     */
    private fun askTheSellersCode(activity: EcomHomeActivity): () -> View? {
        fun list() = activity.shown(DeliverySummaryFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.fm_f)
        awaitWithClock("the summary's row") { (list()?.findViewHolderForAdapterPosition(0)?.itemView?.height ?: 0) > 0 }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.touchMiddle()
        assertEquals("P820001", activity.shown(DeliverySummaryFragment::class.java)?.selectedAwb)
        activity.shown(DeliverySummaryFragment::class.java)!!.requireView().findViewById<View>(R.id.fm_d).touchMiddle()
        val code = { activity.shown(SellerOTPValidationFragment::class.java)?.view }
        await("the code screen's generate") { code()?.findViewById<View>(R.id.generate_button)?.isShown == true }
        code()!!.findViewById<View>(R.id.generate_button).touchMiddle()
        return code
    }

    /** The status of seller order P820001 at the backend stand-in. */
    private fun statusAtBackend() = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        .getAsJsonObject("api.delivery-backend.example/app/v1/1001/orders/seller_delivery")
        ?.getAsJsonArray("data")?.single { it.asJsonObject.get("awb_number").asString == "P820001" }
        ?.asJsonObject?.get("order_status")?.asString

    /** The stand-in's seller delivery of runsheet 5501, as the runsheet stores it. */
    private fun sellerDelivery8201(): EcomFwdOrderData = Gson().fromJson(
        """{"id": 8201, "awb_number": "P820001", "request_type": 3, "order_status": "OFD", "runsheet": 5501,
           "awb_list": [{"id": 1, "awb_number": "SF820001", "image_required": false},
                        {"id": 2, "awb_number": "SF820002", "image_required": false}]}""",
        EcomFwdOrderData::class.java
    )
}
