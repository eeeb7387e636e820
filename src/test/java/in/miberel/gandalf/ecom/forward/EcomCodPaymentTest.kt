package `in`.miberel.gandalf.ecom.forward

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderFragment
import com.miberel.gandalf.ecom.forward.features.handover.HandoverFragment
import com.miberel.gandalf.ecom.forward.features.packet.PacketScannerFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.torchOn
import `in`.miberel.gandalf.touchMiddle
import `in`.miberel.gandalf.awaitWithClock
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.hyperlocal.descendants
import `in`.miberel.gandalf.features.hyperlocal.unified_payment.UnifiedPaymentActivity
import `in`.miberel.gandalf.signInRider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import `in`.miberel.gandalf.onDbThread

/**
 * A cash-on-delivery order (stubs/backend-data.json: 8102, 450 to collect, not paid): Start on the
 * order screen opens the payment (UnifiedPaymentActivity, e-com flow), the rider collects the cash,
 * the payment ends with RESULT_OK and its flags, and the order screen, handed that result, goes on
 * to the OTP step (which, as the order asks for no OTP, hands on to the handover), where the order
 * handed to the customer is delivered at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class EcomCodPaymentTest {

    @Test
    fun startOnACodOrderTakesTheCashThenGoesOn() {
        signInRider()
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        await("the runsheet's orders stored") { onDbThread { it.placeAddressDao.byAwb("AWB810002") } != null }
        val detail = ForwardOrderFragment.newInstance(8102, false)
        EcomBaseFragment.showFragment(activity, detail)
        val text = { id: Int -> detail.view?.findViewById<TextView>(id)?.text?.toString().orEmpty() }
        // The stored copy shows first; a pull to refresh reads the order's info (its request type
        // and payment state) as the screen's own reload does.
        await("the stored order") { text(R.id.tv_payment_amount).isNotEmpty() }
        detail.onRefresh()
        await("the order's info") { text(R.id.tv_awb_number).contains("AWB810002") && text(R.id.tv_payment_amount).contains("450") }
        detail.requireView().findViewById<View>(R.id.btn_start).performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UnifiedPaymentActivity::class.java.name, started.intent.component?.className)
        val payment = Robolectric.buildActivity(UnifiedPaymentActivity::class.java, started.intent).setup().get()
        val modes = { payment.supportFragmentManager.findFragmentById(R.id.main_frame)?.view?.findViewById<RecyclerView>(R.id.fm_h) }
        await("the order's payment modes") { (modes()?.childCount ?: 0) > 0 }
        modes()!!.getChildAt(0).performClick()
        val sheet = { payment.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null } }
        await("the cash sheet") { sheet() != null }
        val cash = descendants(sheet()!!.requireView())
        cash.filterIsInstance<EditText>().single().setText("450")
        cash.filterIsInstance<Button>().first { it.text == "Collected" }.performClick()

        await("the payment's end") { payment.isFinishing }
        val result = shadowOf(payment)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(result.resultIntent.getBooleanExtra("is_payment_collected", false))

        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)
        // 8102 asks for no OTP, so the OTP step (FwdOtpFragment) hands on to the handover at once.
        await("the OTP step's handover") { activity.supportFragmentManager.fragments.lastOrNull() is HandoverFragment }

        // Handed to the customer, the option that hands over at once (id 0; the others ask who took it).
        val handover = activity.supportFragmentManager.fragments.last() as HandoverFragment
        val customer = { handover.view?.findViewById<RecyclerView>(R.id.fm_e)?.findViewHolderForAdapterPosition(0)?.itemView as TextView? }
        awaitWithClock("the recipients offered") { customer()?.text?.toString() == "Customer" }
        customer()!!.performClick()
        handover.requireView().findViewById<View>(R.id.fm_d).performClick()
        await("the handover closed") { activity.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals("Delivered", StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
            .getAsJsonObject("api.delivery-backend.example/app/v1/delivery_request/8102/info")
            .getAsJsonObject("data").get("order_status").asString)
    }

    @Test
    fun thePacketScannersFlashTurnsTheTorchOnAndKeepsItAfterAStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(EcomHomeActivity::class.java).setup()
        val screen = { home.get().supportFragmentManager.fragments.filterIsInstance<PacketScannerFragment>().firstOrNull()?.takeIf { it.isResumed } }
        EcomBaseFragment.showFragment(home.get(), PacketScannerFragment.newInstance("AWB810002", "PKT810002", null))
        await("the packet scanner") { screen() != null }
        screen()!!.requireView().findViewById<View>(R.id.fm_c_3).touchMiddle()
        assertTrue(torchOn(screen()!!, "cameraHelper"))
        // Out of sight and back: onStart builds the camera again.
        home.pause().stop().restart().start().resume()
        await("the packet scanner again") { screen() != null }
        assertTrue(torchOn(screen()!!, "cameraHelper"))
    }
}
