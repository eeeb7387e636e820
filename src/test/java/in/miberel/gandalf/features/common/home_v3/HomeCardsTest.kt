package `in`.miberel.gandalf.features.common.home_v3

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.slots.available_slots.AvailableSlotsFragment
import `in`.miberel.gandalf.features.milkRun.MRHomeActivity
import `in`.miberel.gandalf.features.common.gurukul.GurukulActivity
import `in`.miberel.gandalf.features.supply.infinity.InfinityFragment
import `in`.miberel.gandalf.features.supply.infinity.InfinityViewModel
import `in`.miberel.gandalf.features.supply.referral.ReferAndEarnActivity
import com.microsoft.clarity.Tm.h as Hobbit
import com.microsoft.clarity.ti.RiderPreferences as Prefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home screen from the launcher, signed in, with the stand-in's data (stubs/backend-data.json): its
 * cards, the rider's allotted milk run, and an e-commerce rider's selfie on going on duty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class HomeCardsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A fresh SQLite helper and preferences for this test's application; the rider signed in. */
    @Before
    fun signedIn() {
        com.microsoft.clarity.yi.SqliteHelperProvider.a()
        Prefs.B().a()
        signInRider()
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    private fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment

    private fun home(activity: MainActivity) = host(activity).childFragmentManager.primaryNavigationFragment as HomeFragment

    private fun preview(view: View): TextureView? =
        view as? TextureView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { preview(group.getChildAt(it)) } }

    @Test
    fun homeShowsTheRidersCards() {
        val activity = launch()
        val binding = home(activity).getBinding()
        await("the cards") {
            listOf(binding.rvOnboardingBanners, binding.rvAnnouncements, binding.rvNotices, binding.rvJoiningBonus).all { it.adapter?.itemCount == 2 }
        }
        // The backend names the banners and their variables; the remote config gives their images and links,
        // the app's links of Gurukul and the referral screen: a tap opens that screen.
        val banners = binding.rvOnboardingBanners.adapter as com.microsoft.clarity.rj.NoticeBannerAdapter
        assertEquals(listOf("https://app-links.example/gurukul", "https://app-links.example/referral?code=ASHA1001"), banners.currentList.map { it.intent })
        for ((position, screen) in listOf(GurukulActivity::class.java, ReferAndEarnActivity::class.java).withIndex()) {
            banners.createViewHolder(binding.rvOnboardingBanners, 0).also { banners.bindViewHolder(it, position) }.itemView.performClick()
            assertEquals(screen.name, app.packageManager.resolveActivity(shadowOf(activity).nextStartedActivity, 0)!!.activityInfo.name)
        }
        assertEquals("Finish these steps to start earning", binding.tvOnboardingTitle.text.toString())
        await("the metrics") { binding.tvRiderMetrics.text.toString() == "Today: Rs 640.5 from 12 orders" }
        // The cash pendency comes with its own answer.
        await("the cash to deposit") { binding.tvCodPendency.text.toString() == "Cash to deposit: Rs 1840" }

        // A notice's tap opens its web link (9401, whose app link no screen answers), another's its screen
        // in the app (9402): the phone hands the app's link to MainActivity, whose nav host opens the slots
        // with their slots. As on a phone, a link that no activity answers is not started (a browser answers the web).
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val notices = binding.rvNotices.adapter as com.microsoft.clarity.rj.NoticeBannerAdapter
        fun tap(position: Int) = notices.createViewHolder(binding.rvNotices, 0).also { notices.bindViewHolder(it, position) }.itemView.performClick()
        tap(0)
        assertEquals("https://example.com/notices/helmet", shadowOf(activity).nextStartedActivity.dataString)
        tap(1)
        val inApp = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(inApp, 0)!!.activityInfo.name)
        val linked = Robolectric.buildActivity(MainActivity::class.java, inApp).setup().get()
        await("the linked slots") {
            host(linked).navController.currentDestination?.id == R.id.available_slots_fragment &&
                ((host(linked).childFragmentManager.primaryNavigationFragment as? AvailableSlotsFragment)?.verticalAggregateAdapter?.itemCount ?: 0) > 0
        }
    }

    @Test
    fun anAllottedMilkRunOpensTheMilkRunScreens() {
        Prefs.B().Z1(1001)
        // The milk-run list stores the runs the server allots to the rider (run 601, allotted).
        Hobbit.a.s().getAllMilkRuns(1001)!!.execute().body()!!.milkRunList.forEach { BaseActivity.getDatabase().insertMilkRunData(it) }
        val activity = launch()
        await("the milk-run screens") { shadowOf(activity).nextStartedActivity?.component?.className == MRHomeActivity::class.java.name }
    }

    /** The Infinity screen moves its banners on one 3 s timer, also after its view is made again (as on rotation). */
    @Test
    fun infinityBannersSwitchOnOneTimerAfterTheViewIsMadeAgain() {
        val fragments = launch().supportFragmentManager
        val screen = InfinityFragment()
        fragments.beginTransaction().add(android.R.id.content, screen).commitNow()
        val infinity = ViewModelProvider(screen)[InfinityViewModel::class.java]
        await("the banners") { infinity.bannerData.value != null }
        Thread.sleep(1500)
        fragments.beginTransaction().detach(screen).commitNow()
        fragments.beginTransaction().attach(screen).commitNow()
        var switches = 0
        infinity.autoSwitch.observeForever { switches++ }
        // In the next 4 s the banner timer fires once, 3 s after the view came back.
        val end = System.currentTimeMillis() + 4000
        await("4 s") { System.currentTimeMillis() > end }
        assertEquals(1, switches)
    }

    @Test
    fun anEcommerceRidersSelfieLeadsToTheEcommerceHome() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = launch()
        val home = home(activity)
        // rider-details: client 2, an e-commerce rider.
        await("the rider's details") { com.microsoft.clarity.ti.PreferenceStore.g("CLIENT_ID") == 2 }
        home.getBinding().swDuty.performClick()
        // session-details asks this duty session for a selfie.
        await("the selfie screen") { host(activity).navController.currentDestination?.id == R.id.selfie_fragment }
        val selfie = host(activity).childFragmentManager.primaryNavigationFragment!!
        // The phone's display gives the camera preview its surface; this phone has no front camera.
        await("the preview") { preview(selfie.requireView())?.surfaceTextureListener != null }
        preview(selfie.requireView())!!.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 480, 640)
        await("the e-commerce home") { shadowOf(activity).nextStartedActivity?.component?.className == EcomHomeActivity::class.java.name }
    }
}
