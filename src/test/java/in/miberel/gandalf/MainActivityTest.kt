package `in`.miberel.gandalf

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.app.NavActions
import `in`.miberel.gandalf.features.common.help.issues.IssuesFragment
import `in`.miberel.gandalf.features.common.home_v3.HomeFragment
import `in`.miberel.gandalf.features.common.orderhistory.OrderHistoryFragment
import `in`.miberel.gandalf.features.common.payout.PayoutsFragment
import `in`.miberel.gandalf.features.common.slots.available_slots.AvailableSlotsFragment
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.milkRun.MRFragment
import `in`.miberel.gandalf.features.milkRun.MRHomeActivity
import `in`.miberel.gandalf.features.milkRun.available_mr.AvailableMRFragment
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationActivity
import `in`.miberel.gandalf.features.supply.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The launcher's shell: the bottom bar, and the way back to sign-in after a logout or an expired session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class MainActivityTest {
    @Test
    fun bottomBarItemsOpenTheirScreens() {
        signInRider()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        val bar = activity.requireViewById<MainBottomBar>(R.id.main_bottom_nav)
        val screens = listOf(
            g.Ib to AvailableSlotsFragment::class.java, g.Dk to PayoutsFragment::class.java,
            g.x6 to OrderHistoryFragment::class.java, g.Yj to IssuesFragment::class.java, g.Pa to HomeFragment::class.java,
        )
        for ((item, screen) in screens) {
            bar.selectedItemId = item
            ShadowLooper.idleMainLooper()
            assertEquals(item, host.navController.currentDestination!!.id)
            assertTrue(screen.isInstance(host.childFragmentManager.primaryNavigationFragment))
            assertTrue(bar.isVisible)
        }
        // Other screens are shown without the bar.
        host.navController.navigate(NavActions.appSettings())
        ShadowLooper.idleMainLooper()
        assertFalse(bar.isVisible)
    }

    @Test
    fun milkRunsItemListsTheRidersRunsAndOpensOne() {
        com.microsoft.clarity.yi.SqliteHelperProvider.a()
        signInRider()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<MainBottomBar>(R.id.main_bottom_nav).selectedItemId = g.p0
        // The runs come from the server (trips/v2): run 601 allotted, so the milk-run screens offer it.
        var started: Intent? = null
        await("the milk-run screens") {
            started = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == MRHomeActivity::class.java.name }
            started != null
        }
        val runs = Robolectric.buildActivity(MRHomeActivity::class.java, started).setup().get()
        fun <T> shown(type: Class<T>) = runs.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull()
        await("the offer") { shown(MRFragment::class.java)?.listContainer?.childCount == 1 }
        shown(MRFragment::class.java)!!.progressButton.performClick()
        await("run 601's orders") { shown(MROrderListFrag::class.java)?.milkRunId == 601 }
        // The list of all the rider's runs (601, 602); a touch on a run's orders opens them.
        shown(MROrderListFrag::class.java)!!.requireView().findViewById<View>(g.Eh).performClick()
        await("the rider's runs") { shown(AvailableMRFragment::class.java)?.adapter?.itemCount == 2 }
        // Scrolled down to run 602, as a rider does on this small screen.
        val list = shown(AvailableMRFragment::class.java)!!.recyclerView.apply { scrollToPosition(1) }
        await("run 602's row") { list.findViewHolderForAdapterPosition(1) != null }
        val orders = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ViewGroup>(g.Mh)
        assertEquals("Orders", orders.getChildAt(0)?.shownWord())
        assertTrue(orders.height > 0)
        orders.touchMiddle()
        await("run 602's orders") {
            (runs.supportFragmentManager.fragments.last() as? MROrderListFrag)?.milkRunId == 602 && BaseActivity.getDatabase().H1(602).size == 2
        }
    }

    @Test
    fun profileSignOutReturnsToSignIn() {
        signInRider()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.requireViewById<View>(R.id.iv_profile_signout).performClick()
        assertStartsAgainAtSignIn(profile)
    }

    @Test
    fun tokenTheBackendWillNotRenewReturnsToSignIn() {
        signInRider()
        // A token the backend stand-in never issued: home's calls get 401 and validate_token refuses it.
        com.microsoft.clarity.Ug.AuthSession.j("token-revoked")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertStartsAgainAtSignIn(home.get())
        // Closed, as the restart closes it on a phone: its home's refused calls may answer after this
        // test, and a home still open would show their errors in the next one.
        home.pause().stop().destroy()
    }

    /** [from] starts MainActivity again after the logout, and that start hands on to sign-in. */
    private fun assertStartsAgainAtSignIn(from: android.app.Activity) {
        var restart: Intent? = null
        await("the start after the logout") {
            restart = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.hasExtra("LOGOUT EVENT") }
            restart != null
        }
        assertEquals(MainActivity::class.java.name, restart!!.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertTrue(main.isFinishing)
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
