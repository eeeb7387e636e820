/*
 * Tests two ways into the e-com scanner, both starting from a home activity opened over a database
 * that holds only order 7301 (AWB310001). One test feeds a scan straight to the scanner's view
 * model and waits for the order screen. The other opens the scanner with an AWB to validate,
 * presses manual entry and confirms the listed order. It then reads that order's scanned flag back
 * from Room.
 */
package `in`.miberel.gandalf.ecom.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment
import com.miberel.gandalf.ecom.home.features.common.scan.EcomScannerFragment
import com.miberel.gandalf.ecom.home.features.common.scan.EcomScannerViewModel
import com.miberel.gandalf.ecom.home.features.common.validation.OrderValidationFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.awaitWithClock
import `in`.miberel.gandalf.database.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/**
 * The e-com scanner: from the home's scan button a scanned AWB opens its order; asked to validate
 * an order's AWB, its manual entry opens the validation screen, which lists the stored order and
 * records it as scanned.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class EcomScannerTest {
    private lateinit var activity: EcomHomeActivity

    /**
     * One background thread runs every database call of this class in the order submitted, off the
     * test's own thread.
     */
    private val dbThread = Executors.newSingleThreadExecutor()
    /**
     * get() blocks until the block has run, so a write is finished when this returns, and a
     * failure inside it is rethrown here wrapped in an ExecutionException.
     */
    private fun <T> onDbThread(block: (RoomDb) -> T): T = dbThread.submit<T> { block(RoomDb.getInstance()) }.get()

    /**
     * Null until a fragment of that type is both added and resumed, so a wait on it passes only
     * once that screen is active.
     */
    private inline fun <reified T : Fragment> shown(): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.isResumed }

    /**
     * Runs before each test, so each test starts with only this order stored.
     */
    @Before
    fun openHomeWithAnOrder() {
        signInRider()
        val order = Gson().fromJson("""{"id": 7301, "awb_number": "AWB310001", "order_status": "OFD"}""",
            EcomFwdOrderData::class.java)
        // Clearing and writing happen in one block on the database thread, finished before the
        // activity below is built.
        onDbThread { it.clearAllTables(); it.getPlaceAddressDao().W(arrayOf(order)) }
        activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
    }

    @Test
    fun aScannedAwbOpensItsOrder() {
        activity.binding.w.performClick()
        // The view model is looked up from the scanner fragment itself, which must already exist
        // for the next line.
        await("the scanner") { shown<EcomScannerFragment>() != null }
        // The camera's result goes to the view model (EcomScannerFragment.onResult).
        ViewModelProvider(shown<EcomScannerFragment>()!!)[EcomScannerViewModel::class.java].onBarcodeScanned("AWB310001")

        // The scanner opens the order 100 ms after the scan.
        awaitWithClock("the order screen") { shown<ForwardOrderFragment>() != null }
        // 7301 is the id of the order stored before the test, the one behind AWB310001.
        assertEquals(7301L, shown<ForwardOrderFragment>()!!.requireArguments().getLong("ECOM_ORDER_ID"))
    }

    @Test
    fun manualEntryValidatesTheOrder() = validateByManualEntry("AWB310001")

    /** A two-line AWB is looked up, and recorded, by its first line. */
    @Test
    fun manualEntryValidatesTheOrderOfATwoLineAwb() = validateByManualEntry("AWB310001\nAWB310002")

    private fun validateByManualEntry(awbToValidate: String) {
        EcomBaseFragment.showFragment(activity, EcomScannerFragment.newInstance(2, awbToValidate))
        await("the scanner") { shown<EcomScannerFragment>() != null }
        shown<EcomScannerFragment>()!!.requireView().findViewById<android.view.View>(R.id.manual_code_entry_button).performClick()

        // Exactly one row in both the one-line and two-line cases, since only AWB310001 is stored.
        await("the order listed") {
            shown<OrderValidationFragment>()?.view?.findViewById<RecyclerView>(R.id.order_recycler)?.adapter?.itemCount == 1
        }
        shown<OrderValidationFragment>()!!.requireView().findViewById<android.view.View>(R.id.confirm_button).performClick()
        // Checked over all fragments rather than through shown(), which also returns null for a
        // screen that is still added but paused.
        await("the validation closed") { activity.supportFragmentManager.fragments.none { it is OrderValidationFragment } }
        // Both cases read back AWB310001; comparing with true fails on a false flag and also when
        // no order is found.
        assertEquals(true, onDbThread { it.getPlaceAddressDao().getFwdOrderByAwb("AWB310001") }?.isScanned)
    }
}
