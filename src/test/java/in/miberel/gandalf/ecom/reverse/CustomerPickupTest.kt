/*
 * Robolectric tests that drive the reverse-pickup screens inside EcomHomeActivity and then check
 * views, Room rows or the backend snapshot. Most tests sign the rider in, empty every Room table,
 * build the activity and wait for the runsheet row of CPK400001. They then open fragments by
 * clicking views or by calling a fragment's view model directly. Each wait is given a lambda, so
 * fragments and views are looked up again on every check instead of being held. openOtpScreen
 * bundles that setup for the two resend tests, while the two torch tests skip sign-in and the
 * database reset and only grant the camera permission.
 */
package `in`.miberel.gandalf.ecom.reverse

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.home.features.common.scan.EcomScannerFragment
import com.miberel.gandalf.ecom.home.features.common.scan.EcomScannerViewModel
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.features.flyer.FlyerScannerFragment
import com.miberel.gandalf.ecom.reverse.features.order.ReverseOrderFragment
import com.miberel.gandalf.ecom.reverse.features.otp.RevOtpFragment
import com.miberel.gandalf.ecom.reverse.features.otp.RevOtpViewModel
import com.miberel.gandalf.ecom.reverse.features.otp.models.ResendUiState
import com.miberel.gandalf.ecom.reverse.features.qc.operation.QcOperationFragment
import com.miberel.gandalf.ecom.reverse.features.qc.overview.QCOverviewFragment
import com.miberel.gandalf.ecom.reverse.features.qc.photo.QcPhotoFragment
import com.miberel.gandalf.ecom.reverse.features.qc.photo.QcPhotoViewModel
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.touchMiddle
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.torchOn
import `in`.miberel.gandalf.awaitWithClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread
import java.io.File
import java.time.Duration

/**
 * A customer pickup of the rider's runsheet (CPK400001 in the stand-in's data), from the home's
 * scanner: the scanned AWB opens its order screen, whose "picked" asks for the customer's OTP (a
 * wrong code is refused); the code opens the QC overview, which opens the item's QC questions; the
 * answered questions lead back to the overview, whose Complete records the pickup as picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class CustomerPickupTest {

    @Test
    fun aScannedCustomerPickupGoesThroughOtpAndQcToPicked() {
        signInRider()
        // The 1001 passed here is the same number that appears in the resource path read by
        // pickupAtTheBackend.
        com.microsoft.clarity.ti.RiderPreferences.B().Z1(1001)
        // Emptying every table first means the row awaited below was not written by this test but
        // arrived after the activity was built.
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        // Yields null until the fragment is resumed, so a wait on it ends only when the fragment's
        // lifecycle has caught up and its view can be used.
        fun <T : Fragment> shown(type: Class<T>): T? =
            activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.takeIf { it.isResumed }
        await("the runsheet's pickup") { onDbThread { it.reportingDao.m("CPK400001") } != null }

        activity.binding.w.performClick()
        await("the scanner") { shown(EcomScannerFragment::class.java) != null }
        // The camera's result goes to the view model (EcomScannerFragment.onResult).
        ViewModelProvider(shown(EcomScannerFragment::class.java)!!)[EcomScannerViewModel::class.java].onBarcodeScanned("CPK400001")
        val picked = { shown(ReverseOrderFragment::class.java)?.view?.findViewById<View>(R.id.btn_order_picked) }
        // Waiting for the button to be both shown and enabled keeps the click from landing before
        // the order screen has made it available.
        awaitWithClock("the pickup's order screen") { picked()?.let { it.isShown && it.isEnabled } == true }
        picked()!!.performClick()

        await("the OTP screen") { shown(RevOtpFragment::class.java) != null }
        val code = shown(RevOtpFragment::class.java)!!.requireView().findViewById<EditText>(R.id.otp_validation_edit_text)
        // No button is pressed after typing: setting the text alone is enough for the screen to
        // check the code, and both the refusal wait and the next step rely on that.
        code.setText("1111")
        // The visible status_text is how the refusal of 1111 is observed, and only after that is
        // the accepted code typed into the same field.
        await("the wrong code refused") {
            shown(RevOtpFragment::class.java)?.view?.findViewById<View>(R.id.status_text)?.isShown == true
        }
        // Nothing is clicked after this code; the next wait goes straight to the QC question
        // screen, so acceptance alone moves the flow on through the overview.
        code.setText("5273")

        // The item's QC is pending, so the overview opens its questions ("V": yes or no).
        val question = { shown(QcOperationFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.qc_recycler)?.findViewHolderForAdapterPosition(0) }
        // findViewHolderForAdapterPosition stays null until the list has laid out row 0, so this
        // wait ends once the first question is actually on screen.
        awaitWithClock("the item's QC question") { question() != null }
        // A question's row takes its content's height, so one row does not fill the list.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, question()!!.itemView.layoutParams.height)
        question()!!.itemView.findViewById<View>(R.id.yes_button).performClick()
        val answered = shown(QcOperationFragment::class.java)!!.requireView().findViewById<View>(R.id.complete_button)
        // Waiting for complete_button to become enabled ensures the yes answer has been taken
        // before completion is attempted.
        await("the QC answered") { answered.isEnabled }
        answered.performClick()

        // Back on the overview, the answered item (qcStatus 1 in Room) opens no QC screen again.
        val complete = { shown(QCOverviewFragment::class.java)?.view?.findViewById<Button>(R.id.complete_button) }
        await("the overview's next step") { complete()?.text?.toString() == activity.getString(R.string.start_qc) }
        // This looks at every fragment, not only resumed ones, so a QcOperationFragment left under
        // the overview would also fail the test.
        assertEquals(null, activity.supportFragmentManager.fragments.filterIsInstance<QcOperationFragment>().firstOrNull())
        complete()!!.performClick()

        // An empty back stack means every screen the flow pushed has been popped, which is when
        // the pickup's status is read.
        await("the flow closed") { activity.supportFragmentManager.backStackEntryCount == 0 }
        // The status is checked twice, in the local Room row and in the backend snapshot, so both
        // the local save and the sent update are covered.
        assertEquals("picked", onDbThread { it.reportingDao.m("CPK400001") }?.status)
        assertEquals("picked", pickupAtTheBackend().get("status").asString)
    }

    @Test
    fun theOtpScreenOffersAResendOnceItsCountdownEnds() {
        val screen = openOtpScreen()
        val viewModel = ViewModelProvider(screen()!!)[RevOtpViewModel::class.java]
        // runCatching turns any exception from reading timerJob into false, so the wait also
        // covers the time before the countdown exists.
        awaitWithClock("the countdown over") { runCatching { viewModel.timerJob.isCompleted }.getOrDefault(false) }
        // Idling the main looper runs the UI updates posted when the countdown ended, so the
        // button's enabled state is current when it is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen()!!.requireView().findViewById<View>(R.id.otp_validation_resend_btn).isEnabled)
    }

    @Test
    fun theOtpScreenOffersNoThirdResend() {
        val screen = openOtpScreen()
        val viewModel = ViewModelProvider(screen()!!)[RevOtpViewModel::class.java]
        val resend = { screen()!!.requireView().findViewById<View>(R.id.otp_validation_resend_btn) }
        // Two resends are taken: each pass waits for a finished countdown and an enabled button,
        // taps, then waits for timerJob to be replaced, which is how a taken resend shows.
        for (sent in 1..2) {
            await("resend $sent offered") { runCatching { viewModel.timerJob.isCompleted }.getOrDefault(false) && resend().isEnabled }
            // The old job is kept so the next wait can tell a new countdown apart by identity
            // (!==) rather than by its state.
            val countdown = viewModel.timerJob
            resend().touchMiddle()
            await("resend $sent answered") { viewModel.timerJob !== countdown }
            // The countdown after a resend runs 30 s of real time (on Dispatchers.IO); the phone's
            // clock, which the button's double-tap guard reads, runs with it.
            if (sent == 1) Thread.sleep(30_000).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)) }
        }
        // After the second resend the state is expected to become Hidden rather than offer a
        // third, and the looper is idled so the button reflects that before the assertion.
        await("the resend limit") { viewModel.resendUiState.value == ResendUiState.Hidden }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(resend().isEnabled)
    }

    @Test
    fun aRefreshedPickupWhoseCustomerWasNotCalledStaysNotCalled() {
        signInRider()
        com.microsoft.clarity.ti.RiderPreferences.B().Z1(1001)
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        await("the runsheet's pickup") { onDbThread { it.reportingDao.m("CPK400001") } != null }
        // The stored row is changed to calledCustomer = false and handed back to reportingDao
        // before the refresh, so the test checks that the fetch does not turn it into true.
        onDbThread { db -> db.reportingDao.W(db.reportingDao.m("CPK400001")!!.apply { calledCustomer = false }) }

        // Clearing the value first makes the next wait end only on the result of this fetch, not
        // on the value already held.
        activity.viewModel.reverseOrder.value = null
        activity.viewModel.getRevOrderFromServer("CPK400001")
        await("the refreshed pickup") { activity.viewModel.reverseOrder.value != null }
        // assertNotEquals(true) passes for both false and null, so it only rules out the refreshed
        // pickup being marked as called.
        assertNotEquals(true, activity.viewModel.reverseOrder.value!!.calledCustomer)
    }

    @Test
    fun aQcPhotoIsTakenAndKeptWithItsQuestion() {
        signInRider()
        com.microsoft.clarity.ti.RiderPreferences.B().Z1(1001)
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        val screen = { activity.supportFragmentManager.fragments.filterIsInstance<QcPhotoFragment>().firstOrNull()?.takeIf { it.isResumed } }
        await("the runsheet's pickup") { onDbThread { it.reportingDao.m("CPK400001") } != null }

        // The photo screen of the item's QC question, as QcOperationFragment.openQcPhoto opens it.
        EcomBaseFragment.showFragment(activity, QcPhotoFragment.newInstance("CPK400001", 9001, 1))
        await("the QC photo screen") { screen() != null }
        // The camera's captured frame (QcPhotoFragment.captureBitmap).
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "qc-1.jpg")
        // A 4×4 bitmap is enough because only the file path is checked, not the pixels.
        ViewModelProvider(screen()!!)[QcPhotoViewModel::class.java].captureCurrentImage(photo, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        // The wait ends when exactly one photo is listed, the one just captured, and only then is
        // submit clicked.
        awaitWithClock("the photo listed") { screen()?.view?.findViewById<RecyclerView>(R.id.photo_list)?.adapter?.itemCount == 1 }
        screen()!!.requireView().findViewById<View>(R.id.submit).performClick()

        await("the photo kept with its question") {
            // single() on the SKU and QC lists requires exactly one of each, and the photo list
            // must equal just this file's path, so a duplicate entry would not match.
            onDbThread { it.reportingDao.m("CPK400001") }?.ecomSkuDetailData?.single()?.ecomQcDetailData?.single()?.productPhotos == listOf(photo.path)
        }
    }

    @Test
    fun theQcPhotoScreensFlashTurnsTheTorchOnAndKeepsItAfterAStop() {
        // The camera permission is granted before the activity is built, while sign-in and the
        // runsheet are not needed because the screen is opened directly with its arguments.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        val screen = { home.get().supportFragmentManager.fragments.filterIsInstance<QcPhotoFragment>().firstOrNull()?.takeIf { it.isResumed } }
        EcomBaseFragment.showFragment(home.get(), QcPhotoFragment.newInstance("CPK400001", 9001, 1))
        await("the QC photo screen") { screen() != null }
        screen()!!.requireView().findViewById<View>(R.id.flash).touchMiddle()
        assertTrue(torchOn(screen()!!, "cameraController"))
        // Out of sight and back: onStart builds the camera again.
        home.pause().stop().restart().start().resume()
        await("the QC photo screen again") { screen() != null }
        // This second check is the point of the test: the torch state has to survive the camera
        // being rebuilt.
        assertTrue(torchOn(screen()!!, "cameraController"))
    }

    @Test
    fun theFlyerScannersFlashKeepsTheTorchOnAfterARescan() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        val screen = { home.get().supportFragmentManager.fragments.filterIsInstance<FlyerScannerFragment>().firstOrNull()?.takeIf { it.isResumed } }
        EcomBaseFragment.showFragment(home.get(), FlyerScannerFragment.newInstance("CPK400001", "1234"))
        await("the flyer scanner") { screen() != null }
        screen()!!.requireView().findViewById<View>(R.id.torch_button).touchMiddle()
        assertTrue(torchOn(screen()!!, "cameraController"))
        // A scan stops the camera and shows Rescan, which builds the camera again.
        screen()!!.viewModel.submitBarcode("FLY400001")
        val rescan = { screen()?.view?.findViewById<View>(R.id.rescan_button)?.takeIf { it.isShown } }
        await("Rescan") { rescan() != null }
        rescan()!!.touchMiddle()
        // The torch is checked after Rescan has built the camera again, not only after the first
        // tap.
        assertTrue(torchOn(screen()!!, "cameraController"))
    }

    /** The customer pickup's row in the stand-in's orders. */
    /** The runsheet's pickup CPK400001 stored, and its OTP screen opened; gives the screen while it is resumed. */
    private fun openOtpScreen(): () -> RevOtpFragment? {
        signInRider()
        com.microsoft.clarity.ti.RiderPreferences.B().Z1(1001)
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        val screen = { activity.supportFragmentManager.fragments.filterIsInstance<RevOtpFragment>().firstOrNull()?.takeIf { it.isResumed } }
        await("the runsheet's pickup") { onDbThread { it.reportingDao.m("CPK400001") } != null }
        // As the pickup's order screen opens it (ReverseOrderFragment).
        EcomBaseFragment.showFragment(activity, RevOtpFragment.newInstance("CPK400001", "picked", true))
        await("the OTP screen") { screen() != null }
        // The lambda is returned rather than the fragment, so callers query again each time and
        // get null if the screen stops being resumed.
        return screen
    }

    /**
     * single() fails unless exactly one entry in the data array has this AWB, and the !! fails if
     * the app holds no backend.
     */
    private fun pickupAtTheBackend() = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        .getAsJsonObject("api.delivery-backend.example/app/v1/1001/orders/customer_pickup")
        .getAsJsonArray("data").map { it.asJsonObject }.single { it.get("awb_number").asString == "CPK400001" }
}
