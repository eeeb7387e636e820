/*
 * Checks the masked call end to end on a simulated phone. Permissions, the telephony feature and
 * two active SIMs are set first, so the click already finds them. The test then opens the sheet
 * and waits for the bridge row. It taps the row, picks the second SIM in the chooser and inspects
 * the call intent that the activity started.
 */
package `in`.miberel.gandalf.features.hyperlocal.call_masking

import `in`.miberel.gandalf.signInRider
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.SubscriptionManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/**
 * Calling the customer from the call-masking sheet goes through the call library: on a phone with two
 * SIMs and no default calling SIM the rider picks the SIM, and the call is placed on its slot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class CallMaskingCallTest {
    @Test
    fun aMaskedCallOffersTheTwoSimsAndCallsOnTheChosenOne() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        // Builds a subscription whose id is slot + 1, so sim(1, "Jio", ...) has id 2 and slot
        // index 1.
        fun sim(slot: Int, carrier: String, number: String) = SubscriptionInfoBuilder.newBuilder()
            .setId(slot + 1).setSimSlotIndex(slot).setCarrierName(carrier).setNumber(number).buildSubscriptionInfo()
        // Only these two subscriptions are active, and no default calling SIM is set, so the
        // chooser must show.
        shadowOf(activity.getSystemService(SubscriptionManager::class.java))
            .setActiveSubscriptionInfos(sim(0, "Airtel", "9000000001"), sim(1, "Jio", "9000000002"))

        // As the pickup screen opens it for its order; stubs/backend-data.json: the order's bridge number.
        val sheet = CallMaskingDetailsDialogFragment.newInstance("5501")
        sheet.showNow(activity.supportFragmentManager, "CALL")
        // A lambda, so each use looks the list up again in the dialog rather than keeping one
        // reference.
        val list = { sheet.requireDialog().findViewById<RecyclerView>(R.id.fm_d) }
        await("the bridge number") { list().childCount > 0 }
        // The row shows the bridge number and the PIN, separated by two spaces.
        assertEquals("08040001111  PIN 4321", (list().getChildAt(0) as TextView).text.toString())
        list().getChildAt(0).performClick()

        await("the SIM chooser") { ShadowDialog.getLatestDialog() is AlertDialog }
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(2, chooser.listView.adapter.count)
        // Labels read carrier, then number in parentheses; index 1 is the slot-1 SIM.
        assertEquals("Jio (9000000002)", chooser.listView.adapter.getItem(1))
        shadowOf(chooser.listView).performItemClick(1)

        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        // Only the bridge number is dialled; the PIN is not in the URI.
        assertEquals("tel:08040001111", call.dataString)
        // Defaulting to -1 makes a missing slot extra fail; 1 is the chosen Jio slot.
        assertEquals(1, call.getIntExtra("com.android.phone.extra.slot", -1))
    }
}
