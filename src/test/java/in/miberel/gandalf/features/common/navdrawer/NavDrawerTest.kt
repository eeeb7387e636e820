package `in`.miberel.gandalf.features.common.navdrawer

import `in`.miberel.gandalf.signInRider
import android.content.Intent
import android.os.Looper
import com.microsoft.clarity.navdrawer.NavDrawerAdapter
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.features.common.gurukul.GurukulActivity
import `in`.miberel.gandalf.features.common.home_v3.models.NavDrawerData
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.features.common.navdrawer.appsettings.AppSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher activity holds the drawer; its Gurukul entry opens Gurukul, its settings entry the app settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class NavDrawerTest {
    @Test
    fun gurukulEntryOpensGurukul() {
        signInRider()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val drawer = activity.supportFragmentManager.findFragmentById(R.id.main_drawer) as NavDrawerFragment
        val list = drawer.binding.recyclerView
        val adapter = list.adapter as NavDrawerAdapter
        // The drawer's row of an entry, found by its title (the entries shown depend on the rider's
        // group, which the signed-in home may store while the test runs).
        fun row(intent: String) = NavDrawerData.of(0).first { it.intent == intent }.title.let { title ->
            (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { h -> adapter.bindViewHolder(h, it) } }
                .first { it.title.text.toString() == title }
        }
        row(NavDrawerData.GURUKUL).itemView.performClick()
        assertEquals(GurukulActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The settings entry opens the app settings screen in the home screens' container.
        row(NavDrawerData.APP_SETTINGS).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment
        assertEquals(R.id.app_settings_fragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AppSettingsFragment)
    }
}
