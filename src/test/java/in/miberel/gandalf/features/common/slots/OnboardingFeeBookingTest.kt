package `in`.miberel.gandalf.features.common.slots

import `in`.miberel.gandalf.signInRider
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.common.slots.available_slots.book_now.BookSlotBottomSheetDialogFragment
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.upi.UpiAppStandIn
import java.util.concurrent.TimeUnit

/**
 * Booking a slot while the onboarding fee is unpaid: the backend stand-in refuses it, the sheet's fee
 * step pays the stand-in's payment config by UPI. The UPI app answers unpaid, so the booking is not
 * repeated; once a payer (set here, in the test) pays, the booking is repeated and goes through, and
 * the next booking sheet does not ask for the fee again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class OnboardingFeeBookingTest {
    @After
    fun noPayer() {
        UpiAppStandIn.payer = null
    }

    @Test
    fun theFeeStepPaysByUpiAndRepeatsTheBookingOnlyWhenPaid() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val location = Gson().fromJson("""{"id": "77", "name": "Koramangala hub", "distance": 1.5, "slot_list": [
            {"slot_id": 301, "slot_date": "2099-01-05", "expected_in_time": "2099-01-05T09:00:00Z",
             "expected_out_time": "2099-01-05T13:00:00Z", "available_count": 4, "available_text": "4 left",
             "is_available": 1, "break_feature": 0, "earning_details": "", "status": "available"}]}""",
            SlotReportingLocation::class.java)
        var booked: Boolean? = null
        activity.supportFragmentManager.setFragmentResultListener("KEY_BOOK_SLOT_RESULT", activity) { _, result ->
            booked = result.getBoolean("KEY_SLOT_BOOKING_SUCCESSFUL")
        }
        val bookSheet = BookSlotBottomSheetDialogFragment.newInstance(location)
        bookSheet.showNow(activity.supportFragmentManager, "BOOK")
        val slots = bookSheet.requireView().findViewById<RecyclerView>(R.id.fm_w0_g3_e)
        await("the slot") { slots.childCount > 0 }
        slots.getChildAt(0).performClick()

        // The sheet on show: the first payment's sheet, closed, stays the latest until the next opens.
        fun sheet() = (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it.isShowing }
        fun text(id: Int) = sheet()?.findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        fun payByUpi() {
            bookSheet.requireView().findViewById<View>(R.id.fm_w0_g3_b_3).performClick()
            // stubs/backend-data.json: booking is refused while the fee's payment is not successful.
            await("the UPI payment") { text(R.id.payments_sheet_message) == "Pay ₹ 500.00" }
            sheet()!!.findViewById<View>(R.id.payments_sheet_primary)!!.performClick()
            val upi = shadowOf(activity).nextStartedActivityForResult
            val app = Robolectric.buildActivity(UpiAppStandIn::class.java, Intent(upi.intent)).setup().get()
            shadowOf(activity).receiveResult(upi.intent, shadowOf(app).resultCode, shadowOf(app).resultIntent)
        }

        payByUpi()
        await("the payment pending") {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            text(R.id.payments_sheet_title) == "Payment pending"
        }
        sheet()!!.findViewById<View>(R.id.payments_sheet_secondary)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, booked)
        assertTrue(bookSheet.isAdded)

        // The bank tells the payments backend of the payment the UPI app made.
        UpiAppStandIn.payer = { reference -> StandInRiderApp.bankNotice(reference, "Transaction_Successful") }
        payByUpi()
        await("the payment done") { text(R.id.payments_sheet_title) == "Payment successful" }
        sheet()!!.findViewById<View>(R.id.payments_sheet_primary)!!.performClick()
        await("the booking") { booked != null }
        assertEquals(true, booked)

        // The fee is paid: the next booking sheet does not ask for it again.
        BookSlotBottomSheetDialogFragment.newInstance(location).showNow(activity.supportFragmentManager, "BOOK_AGAIN")
        repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        assertEquals(null, text(R.id.payments_sheet_message))
    }
}
