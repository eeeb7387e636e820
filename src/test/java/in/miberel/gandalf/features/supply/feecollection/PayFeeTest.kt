package `in`.miberel.gandalf.features.supply.feecollection

import `in`.miberel.gandalf.signInRider
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.app.NavActions
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * "Pay fee" on the payment transactions screen reaches the UPI payment of the onboarding fee with the
 * backend stand-in's payment config; cancelling it goes back to the transactions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class PayFeeTest {
    @Test
    fun payFeeReachesTheUpiPayment() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController
        nav.navigate(NavActions.paymentTransactions())
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.fm_y).performClick()
        assertEquals(R.id.fee_collection_fragment, nav.currentDestination!!.id)

        // stubs/backend-data.json: the onboarding payment config (Joining fee, 500 by UPI, a joining bonus).
        fun sheet() = ShadowDialog.getLatestDialog() as? BottomSheetDialog
        fun text(id: Int) = sheet()?.findViewById<TextView>(id)?.text?.toString()
        await("the UPI payment") { text(R.id.payments_sheet_message) == "Pay ₹ 500.00" }
        assertEquals("Joining fee", text(R.id.payments_sheet_title))
        assertEquals("Other UPI app", text(R.id.payments_sheet_primary))

        sheet()!!.findViewById<View>(R.id.payments_sheet_secondary)!!.performClick()
        await("the transactions again") { nav.currentDestination!!.id == R.id.payment_transactions_fragment }
    }
}
