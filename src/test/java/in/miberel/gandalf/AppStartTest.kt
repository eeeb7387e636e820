package `in`.miberel.gandalf

import android.content.Intent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.features.common.home_v3.HomeFragment
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start: RiderApp.onCreate runs (pointed at the backend stand-in), then the launcher activity
 * shows its first screen to a signed-in rider and hands a signed-out one to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class AppStartTest {
    @Test
    fun launcherShowsFirstScreen() {
        signInRider()
        val app = RuntimeEnvironment.getApplication() as RiderApp
        assertSame(app, RiderApp.getInstance())
        assertNotNull(app.locationModeReceiver)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val started = Robolectric.buildActivity(MainActivity::class.java, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
        val activity = started.get()
        assertSame(activity.drawerLayout, activity.findViewById<DrawerLayout>(R.id.drawer_layout))
        assertNotNull(activity.supportActionBar)
        // The home screen (home_graph's start) is shown in the main container.
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        assertEquals(R.id.home_fragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        // Closed, so that what the home still loads in the background reaches no view once this test is over.
        started.pause().stop().destroy()
    }

    @Test
    fun signedOutStartShowsSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
