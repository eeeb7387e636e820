package `in`.miberel.gandalf

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.app.NavActions
import `in`.miberel.gandalf.features.common.help.issues.IssuesFragment
import `in`.miberel.gandalf.features.common.home_v3.HomeFragment
import `in`.miberel.gandalf.features.common.orderhistory.OrderHistoryFragment
import `in`.miberel.gandalf.features.common.payout.PayoutsFragment
import `in`.miberel.gandalf.features.common.slots.available_slots.AvailableSlotsFragment
import `in`.miberel.gandalf.features.milkRun.available_mr.AvailableMRFragment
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
            g.x6 to OrderHistoryFragment::class.java, g.Yj to IssuesFragment::class.java,
            g.p0 to AvailableMRFragment::class.java, g.Pa to HomeFragment::class.java,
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
        com.microsoft.clarity.Ug.a.j("token-revoked")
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
