/*
 * Signs a rider in, launches MainActivity with a fixed-store intent, drains the main looper, then
 * checks that exactly one reservation sheet was added and that it holds the intent's demand id.
 */
package `in`.miberel.gandalf.features.common.fixed_store

import `in`.miberel.gandalf.signInRider
import android.content.Intent
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.StandInRiderApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A fixed-store notification's tap: MainActivity opens the reservation sheet for the demand it names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class FixedStoreIntentTest {
    @Test
    fun notificationTapOpensTheDemandsReservationSheet() {
        signInRider()
        // Of these extras, only the demand id (42) is checked; the broadcast id (7) is sent but
        // never asserted.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("IS_FROM_FIXED_STORE", true).putExtra("demand_id", 42).putExtra("broadcast_id", 7)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Runs the work posted during setup, such as pending fragment transactions, before the
        // fragments are read.
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<StoreReservationBottomSheetFragment>()
        assertEquals(1, sheet.size)
        // The intent's "demand_id" must reach the sheet's arguments under the key "DEMAND_ID".
        assertEquals(42, sheet[0].requireArguments().getInt("DEMAND_ID"))
    }
}
