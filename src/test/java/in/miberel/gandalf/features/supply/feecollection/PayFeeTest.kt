package `in`.miberel.gandalf.features.supply.feecollection

import `in`.miberel.gandalf.signInRider
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.app.NavActions
import com.microsoft.clarity.gh.PaymentIsland
import com.miberel.payments.core.data.api.PaymentConfig
import com.miberel.payments.core.data.api.UpiConfig
import com.miberel.payments.core.data.structure.PaymentBody
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.upi.UpiAppStandIn

/**
 * "Pay fee" on the payment transactions screen reaches the UPI payment of the onboarding fee with the
 * backend stand-in's payment config; cancelling it goes back to the transactions, each listed once. Each payment the
 * activity's payment controller starts has its own reference, amount and status at the backend; a paid one joins the transactions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class PayFeeTest {
    @After
    fun noPayer() {
        UpiAppStandIn.payer = null
    }

    @Test
    fun payFeeReachesTheUpiPayment() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController
        nav.navigate(NavActions.paymentTransactions())
        fun listed() = activity.findViewById<RecyclerView>(R.id.fm__c)?.adapter?.itemCount
        await("the transactions") { listed() == 2 }
        activity.findViewById<View>(R.id.fm_y).performClick()
        assertEquals(R.id.fee_collection_fragment, nav.currentDestination!!.id)

        // stubs/backend-data.json: the onboarding payment config (Joining fee, 500 by UPI, a joining bonus).
        fun sheet() = ShadowDialog.getLatestDialog() as? BottomSheetDialog
        fun text(id: Int) = sheet()?.findViewById<TextView>(id)?.text?.toString()
        await("the UPI payment") { text(R.id.payments_sheet_message) == "Pay ₹ 500.00" }
        assertEquals("Joining fee", text(R.id.payments_sheet_title))
        assertEquals("Other UPI app", text(R.id.payments_sheet_primary))
        // The UPI app is opened with the payment's own request; the rider comes back without paying.
        fun upiRequest(): Intent {
            sheet()!!.findViewById<View>(R.id.payments_sheet_primary)!!.performClick()
            return shadowOf(activity).nextStartedActivityForResult.intent
        }
        val fee = upiRequest().data!!

        sheet()!!.findViewById<View>(R.id.payments_sheet_secondary)!!.performClick()
        await("the transactions again") { nav.currentDestination!!.id == R.id.payment_transactions_fragment }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, listed()) // each transaction once

        // A payment of another amount through the activity's payment controller, paid this time.
        var paid: Boolean? = null
        val other = PaymentConfig(650f, "Joining fee", upiConfig = UpiConfig(true, 650f, "Onboarding_Deduction", "Pay by UPI"),
            paymentBody = PaymentBody("Onboarding_Deduction", HashMap()), dynamicIsland = PaymentIsland(h.t5) {})
        activity.paymentController.a(other) { paid = it }
        await("the second UPI payment") { text(R.id.payments_sheet_message) == "Pay ₹ 650.00" }
        val request = upiRequest()
        val second = request.data!!
        UpiAppStandIn.payer = { reference -> StandInRiderApp.bankNotice(reference, "Transaction_Successful") }
        val upi = Robolectric.buildActivity(UpiAppStandIn::class.java, Intent(request)).setup().get()
        shadowOf(activity).receiveResult(request, shadowOf(upi).resultCode, shadowOf(upi).resultIntent)
        await("the second payment done") { text(R.id.payments_sheet_title) == "Payment successful" }
        sheet()!!.findViewById<View>(R.id.payments_sheet_primary)!!.performClick()
        await("the payer told") { paid != null }
        assertEquals(true, paid)
        // The paid fee joins the transactions.
        nav.navigate(NavActions.paymentTransactions())
        await("the paid fee listed") { listed() == 3 }

        // stubs/backend-data.json: each start is computed from the amount sent, with its own reference and status.
        assertEquals("500" to "650", fee.getQueryParameter("am") to second.getQueryParameter("am"))
        assertNotEquals(fee.getQueryParameter("tr"), second.getQueryParameter("tr"))
        val payments = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
            .getAsJsonObject("api.example/app/v1/payment/upi-payments").getAsJsonArray("data").map { it.asJsonObject }
        fun payment(request: Uri) = payments.single { it.get("reference_id").asString == request.getQueryParameter("tr") }
        assertEquals(500.0 to "Transaction_Initiated", payment(fee).get("amount").asDouble to payment(fee).get("status").asString)
        assertEquals(650.0 to "Transaction_Successful", payment(second).get("amount").asDouble to payment(second).get("status").asString)
    }
}
