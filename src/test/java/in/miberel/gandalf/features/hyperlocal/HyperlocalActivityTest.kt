package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The hyperlocal screen opens on the order list, in the container FragmentLoader puts it in; its last card,
 * trip 7001, shows the store it is picked up from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class HyperlocalActivityTest {
    @Test
    fun opensOnTheOrderList() {
        signInRider()
        val activity = Robolectric.buildActivity(HyperlocalActivity::class.java).setup().get()
        await("the order list") {
            (activity.supportFragmentManager.findFragmentById(R.id.em_g_bh) as? OrderListFragment)?.view != null
        }
        val trip = (activity.supportFragmentManager.findFragmentById(R.id.em_g_bh) as OrderListFragment).row("7001")
        assertTrue(descendants(trip).any { it is TextView && it.isShown && it.text == "Daily Bakes" })
    }
}
