/*
 * Two Robolectric tests of cash payment through unified payment. The first walks
 * HyperlocalActivity from the order list to the drop, through the doorstep UPI sheet and a cash
 * sheet, back to the list. It then checks the stored payment and order status in the backend's
 * snapshot. The second starts UnifiedPaymentActivity from an intent and waits for its fragment to
 * show the amount.
 */
package `in`.miberel.gandalf.features.hyperlocal.unified_payment

import `in`.miberel.gandalf.shownWord
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.hyperlocal.DropFragment
import `in`.miberel.gandalf.features.hyperlocal.HyperlocalActivity
import `in`.miberel.gandalf.features.hyperlocal.OrderListFragment
import `in`.miberel.gandalf.features.hyperlocal.backendOrder
import `in`.miberel.gandalf.features.hyperlocal.descendants
import `in`.miberel.gandalf.features.hyperlocal.row
import `in`.miberel.gandalf.features.hyperlocal.shows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A cash order (stubs/backend-data.json: 9203, picked up, 240 to collect) is paid at the drop through
 * unified payment: the doorstep UPI sheet it offers shows the order's QR code, the customer pays cash
 * instead, and the order is delivered once the payment is complete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class UnifiedPaymentTest {
    @Test
    fun aCashOrderIsPaidThroughUnifiedPayment() {
        StandInRiderApp.signIn()
        val activity = Robolectric.buildActivity(HyperlocalActivity::class.java).setup().get()
        // The container's fragment changes from list to drop and back, so it is looked up anew on
        // each call.
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.em_g_bh) }
        // Returns the newest dialog fragment that has a view; dialogs without one, not yet drawn
        // or already gone, are skipped.
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null } }
        await("the order list") { (screen() as? OrderListFragment)?.orderList?.isNotEmpty() == true }
        (screen() as OrderListFragment).row("9203").performClick()

        await("the drop") { (screen() as? DropFragment)?.shows("9203") == true }
        screen()!!.requireView().findViewById<View>(R.id.delivered_button).performClick()
        // The QR code counts as shown once the image view holds a drawable.
        await("the doorstep UPI sheet with the order's QR code") {
            (sheet() as? DoorstepUPIBottomSheetFragment)?.view?.findViewById<ImageView>(R.id.fm_e)?.drawable != null
        }
        assertEquals("Pay with cash", sheet()!!.requireView().findViewById<View>(R.id.fm_n).shownWord())
        sheet()!!.requireView().findViewById<View>(R.id.fm_n).performClick()
        // Any other dialog means the UPI sheet gave way; the cash sheet is then read by its
        // contents, not its type.
        await("the cash sheet") { sheet() != null && sheet() !is DoorstepUPIBottomSheetFragment }
        val cash = descendants(sheet()!!.requireView())
        // single() fails the test unless the sheet holds exactly one text field; the amount
        // entered matches the collected value checked below.
        cash.filterIsInstance<EditText>().single().setText("240")
        cash.filterIsInstance<Button>().first { it.text == "Collected" }.performClick()

        // The backend is read only after the list returns, when the delivery has finished.
        await("the list after the delivery") { screen() is OrderListFragment }
        val backend = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        // The payment is stored under the payments resource key; only the first entry of its data
        // array is checked.
        val payment = backend.getAsJsonObject("payments.example/app/1001/order/payments").getAsJsonArray("data")[0].asJsonObject
        assertEquals("cash", payment.get("payment_mode").asString)
        assertEquals(240, payment.get("collected").asInt)
        assertEquals(true, payment.get("is_payment_complete").asBoolean)
        assertEquals("5", backendOrder(9203).get("status").asString)
    }

    /**
     * Opened as an e-com order's cash payment opens it (ForwardOrderFragment), UnifiedPaymentActivity
     * holds the payment in its main_frame, where it hands on its activity results.
     */
    @Test
    fun thePaymentActivityHoldsThePaymentInItsMainFrame() {
        StandInRiderApp.signIn()
        // Both extras are strings; the amount arrives as 240.00 and the fragment is awaited to
        // show 240.
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedPaymentActivity::class.java)
            .putExtra("order_id", "9203").putExtra("amount", "240.00")
        val activity = Robolectric.buildActivity(UnifiedPaymentActivity::class.java, intent).setup().get()
        await("the order's payment") { (activity.supportFragmentManager.findFragmentById(R.id.main_frame) as? UnifiedPaymentFrag)?.shows("240") == true }
    }
}
