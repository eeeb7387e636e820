/*
 * Checks the home screen's task button under Robolectric. The first test fills the phone's order
 * store by opening and finishing the order list. It then checks that the launched home shows
 * "Resume Delivering" and that a click starts the order list. The second test starts with no
 * stored orders and checks that a click starts the milk-run screen, with the runs in the database
 * by then.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.hyperlocal.HyperlocalActivity
import `in`.miberel.gandalf.features.milkRun.MRHomeActivity
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.OrderListFragment
import `in`.miberel.gandalf.signInRider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A rider with orders resumes them from home's task ("Resume Delivering"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class HomeTaskTest {
    @Test
    fun homesTaskOpensTheOrders() {
        signInRider()
        // The order list stores the rider's orders (stubs/backend-data.json) on the phone.
        val orders = Robolectric.buildActivity(HyperlocalActivity::class.java).setup().get()
        // The safe cast and the "== true" keep the condition false, rather than throwing, while
        // the fragment or its list is still missing.
        await("the orders stored") {
            (orders.supportFragmentManager.findFragmentById(R.id.em_g_bh) as? OrderListFragment)?.orderList?.isNotEmpty() == true
        }
        // With the order list finished, the home screen below can only learn of the orders from
        // what was stored.
        orders.finish()

        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        // This is a lambda, not a value, because the home fragment and its view may not exist yet.
        // Each call looks the button up again and gives null until HomeFragment is the primary
        // navigation fragment.
        val button = { (host.childFragmentManager.primaryNavigationFragment as? HomeFragment)?.view?.findViewById<View>(R.id.btn_home_task) }
        await("the task's action") { button()?.isShown == true }
        assertEquals("Resume Delivering", (button() as android.widget.Button).text.toString())
        // Drops whatever start-up queued, so the nextStartedActivity read below is the one started
        // by the click.
        shadowOf(main).clearNextStartedActivities()
        button()!!.performClick()
        assertEquals(HyperlocalActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** With no orders on the phone the backend's task names milk runs: its action loads them, then opens them. */
    @Test
    fun aMilkRunTaskLoadsTheRunsFirst() {
        signInRider()
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        val button = { (host.childFragmentManager.primaryNavigationFragment as? HomeFragment)?.view?.findViewById<View>(R.id.btn_home_task) }
        await("the task's action") { button()?.isShown == true }
        button()!!.performClick()
        // Each poll of nextStartedActivity takes one intent off the queue, so any activity started
        // before the milk-run screens is passed over.
        await("the milk-run screens") { shadowOf(main).nextStartedActivity?.component?.className == MRHomeActivity::class.java.name }
        // The server's runs (trips/v2) are stored before they open.
        assertEquals(setOf(601, 602), BaseActivity.getDatabase().getAllMilkRuns().map { it.milkRunId }.toSet())
    }
}
