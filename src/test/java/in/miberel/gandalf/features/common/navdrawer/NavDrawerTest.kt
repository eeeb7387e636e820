package `in`.miberel.gandalf.features.common.navdrawer

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.microsoft.clarity.navdrawer.NavDrawerAdapter
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.battery_settings.BatterySettingsManualFragment
import `in`.miberel.gandalf.features.common.gurukul.GurukulActivity
import `in`.miberel.gandalf.features.common.home_v3.models.NavDrawerData
import `in`.miberel.gandalf.features.common.info_alerts.alerts.details.AlertFeedDetailFragment
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.features.common.navdrawer.appsettings.AppSettingsFragment
import `in`.miberel.gandalf.features.common.navdrawer.appsettings.AppSettingsViewModel
import `in`.miberel.gandalf.workmanager.uploads.models.S3ImgData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import `in`.miberel.gandalf.features.common.back_to_home.SavedAddressesAdapter
import `in`.miberel.gandalf.features.common.back_to_home.SetHomeLocationFragment
import `in`.miberel.gandalf.utils.locations.workers.LocUploadWorker
import `in`.miberel.gandalf.onDbThread

/** The launcher activity holds the drawer; each entry opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class NavDrawerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Idling the main looper after setup runs posted work such as fragment transactions, so
        // the drawer and home are in place when launch returns.
        return Robolectric.buildActivity(MainActivity::class.java, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Taps the drawer's entry [intent], found by its title among the entries the drawer lists. */
    private fun tap(activity: MainActivity, intent: String, pendingMedia: Int = 0) {
        val drawer = activity.supportFragmentManager.findFragmentById(R.id.main_drawer) as NavDrawerFragment
        val list = drawer.binding.recyclerView
        val adapter = list.adapter as NavDrawerAdapter
        // The title is looked up in the list NavDrawerData.of builds for pendingMedia, so callers
        // pass the same pending count the drawer sees. first throws if that list has no entry for
        // intent.
        val title = NavDrawerData.of(pendingMedia).first { it.intent == intent }.title
        lateinit var row: NavDrawerAdapter.ItemViewHolder
        // Rows are not taken from the RecyclerView's children. A fresh holder is created and bound
        // for each position, so an entry that is off screen is still found. The await repeats
        // until the adapter holds the title, because entries can arrive after launch. any stops at
        // the first match, which leaves row holding that entry's holder.
        await("the drawer's entry $intent") {
            (0 until adapter.itemCount).any { position ->
                row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }
                row.title.text.toString() == title
            }
        }
        row.itemView.performClick()
        // Idling lets the navigation or activity start posted by the click run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looked up on every call, so it reflects the container after each navigation.
     */
    private fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment

    /**
     * Walks the tree depth-first in child order. Any TextView, including buttons, adds its text;
     * other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun gurukulEntryOpensGurukul() {
        signInRider()
        val activity = launch()
        // Remote config IS_BACK_TO_HOME_FEATURE_ENABLED: the drawer offers back to home.
        val drawer = activity.supportFragmentManager.findFragmentById(R.id.main_drawer) as NavDrawerFragment
        // Visibility and label are compared as one pair, so a failure reports both.
        assertEquals(View.VISIBLE to "Back to home", drawer.binding.backToHomeContainer.visibility to drawer.binding.backToHomeSwitch.text.toString())
        tap(activity, NavDrawerData.GURUKUL)
        // Gurukul opens as a separate activity, so it is checked through the started-activity
        // queue rather than the nav controller.
        assertEquals(GurukulActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The settings entry opens the app settings screen in the home screens' container.
        tap(activity, NavDrawerData.APP_SETTINGS)
        val host = host(activity)
        assertEquals(R.id.app_settings_fragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AppSettingsFragment)
    }

    @Test
    fun batterySettingsOpenFromTheAppSettings() {
        signInRider()
        // A maker that holds back background apps: all three steps are offered.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        val activity = launch()
        tap(activity, NavDrawerData.APP_SETTINGS)
        val settings = host(activity).childFragmentManager.primaryNavigationFragment as AppSettingsFragment
        // The settings screen's first row, battery settings.
        ViewModelProvider(settings)[AppSettingsViewModel::class.java].buildSettings(false, "").first().callback()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.battery_settings_fragment, host(activity).navController.currentDestination!!.id)
        // The steps come from the remote config's DISABLE_BATTERY_OPTIMISATIONS_DATA, stored in Room.
        val screen = host(activity).childFragmentManager.primaryNavigationFragment!!
        // Polls because the steps are read from storage after the screen opens.
        await("the steps") { "Turn off battery optimisation" in texts(screen.requireView()) }

        // Step 2 opens the maker's own steps.
        val steps = screen.requireView().findViewById<RecyclerView>(R.id.fm_c)
        // Waits for three rows, one per step offered; index 1 below is the second step.
        await("the step rows") { steps.childCount == 3 }
        steps.getChildAt(1).findViewById<View>(R.id.battery_step_cta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val manual = host(activity).childFragmentManager.primaryNavigationFragment as BatterySettingsManualFragment
        await("the maker's steps") { texts(manual.requireView()).any { "App battery saver" in it } }
    }

    @Test
    fun mediaSyncListsThePhotosWaitingToUpload() {
        signInRider()
        // A photo in the new upload state whose path ends in 7001.jpg. The media sync screen shows
        // it by file name.
        val photo = S3ImgData("/data/pod/7001.jpg", SignedPhotoUrlData.Post_objects(), S3ImgData.UPLOAD_STATUS_NEW, "Proof of delivery", "", "p-7001", 1L)
        // Stored before launch, so the media sync screen finds it when it first loads.
        onDbThread { it.getS3UploadDao().insertAll(listOf(photo)) }
        val activity = launch()
        // A pendingMedia of 1 matches the one inserted photo, so tap looks up the title the drawer
        // builds for one pending item.
        tap(activity, NavDrawerData.MEDIA_SYNC, pendingMedia = 1)
        assertEquals(R.id.media_sync_fragment, host(activity).navController.currentDestination!!.id)
        val screen = host(activity).childFragmentManager.primaryNavigationFragment!!
        // The expected line is the file name and its status joined by two spaces.
        await("the photo") { "7001.jpg  Pending" in texts(screen.requireView()) }
    }

    @Test
    fun alertsOpenTheirDetailAndALikeIsStored() {
        signInRider()
        val activity = launch()
        tap(activity, NavDrawerData.APNA_ADDA)
        assertEquals(R.id.apna_adda_fragment, host(activity).navController.currentDestination!!.id)
        val feed = host(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.alerts_recycler_view)
        await("the alerts") { feed.childCount == 2 }

        // A like on the first alert (not liked, 4 likes) reaches the backend's announcement.
        feed.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.alert_feed_likes).performClick()
        // Each poll reads a fresh snapshot. The like counts only when the count has gone from 4 to
        // 5 and is_liked is true.
        await("the stored like") { announcement(1).get("likes").asInt == 5 && announcement(1).get("is_liked").asBoolean }

        // The second alert, a video, opens its detail screen.
        feed.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The detail sits in the activity's own fragment manager, not the nav host. single() fails
        // if there is none or more than one.
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<AlertFeedDetailFragment>().single()
        assertTrue("How to wear your helmet" in texts(detail.requireView()))
    }

    @Test
    fun anAlertWithNoLinkStaysOpenWhenItsHeaderIsTapped() {
        signInRider()
        val activity = launch()
        tap(activity, NavDrawerData.APNA_ADDA)
        val feed = host(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.alerts_recycler_view)
        await("the alerts") { feed.childCount == 2 }
        // The first alert, a header with no link, opens its detail; a tap on its header opens nothing.
        feed.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<AlertFeedDetailFragment>().single()
        detail.binding.z.performClick()
        // A null here means the tap started no activity. The next line shows the detail was not
        // closed either.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(detail.isResumed)
    }

    @Test
    fun superKingAndEvRentalOpenTheirLinkedPages() {
        signInRider()
        val activity = launch()
        // rider-details: an e-commerce rider, EV rental enabled; the first start's drawer lists both once they arrive.
        await("the rider's details") {
            // Polls the drawer's entry list with no pending media until both entries appear,
            // because the rider details arrive after launch.
            NavDrawerData.of(0).map { it.intent }.containsAll(listOf(NavDrawerData.SFX_SUPER_KING, NavDrawerData.EV_RENTAL))
        }
        tap(activity, NavDrawerData.SFX_SUPER_KING)
        val nav = host(activity).navController
        assertEquals(R.id.open_web_view_fragment, nav.currentDestination!!.id)
        // Checks the web view destination's url argument, which carries is_superking=false.
        assertEquals("https://superking.example/?is_superking=false", nav.currentBackStackEntry!!.arguments!!.getString("url"))

        // The camera permission is granted on the application before the EV rental tap.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tap(activity, NavDrawerData.EV_RENTAL)
        // The same nav controller's current entry is now the EV rental page.
        assertEquals("https://ev-rental.example/scan", nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    /** Back to home starts from the rider's last fix: the phone's (StandInRiderApp), as the app's location upload sent it. */
    @Test
    fun backToHomeStartsFromTheLastFix() {
        signInRider()
        // Starts the location upload worker and waits until its unique work has exactly one entry
        // that SUCCEEDED. singleOrNull keeps the condition false while there are none or several.
        LocUploadWorker.enqueue()
        await("the location sent") {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("TAG_LOC_UPLOAD_INTENT_SERVICE_WORKER").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED
        }
        // On duty, in a duty session: the drawer's switch asks to confirm, then the rider picks a saved address as home.
        com.microsoft.clarity.ti.RiderPreferences.B().H1(true)
        com.microsoft.clarity.ti.RiderPreferences.B().k2("session-1")
        val activity = launch()
        (activity.supportFragmentManager.findFragmentById(R.id.main_drawer) as NavDrawerFragment).binding.backToHomeSwitch.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, so the list is looked up again on each poll. It gives null until
        // SetHomeLocationFragment is the primary fragment.
        val saved = { (host(activity).childFragmentManager.primaryNavigationFragment as? SetHomeLocationFragment)?.view?.findViewById<RecyclerView>(R.id.saved_addresses_list) }
        await("the saved addresses") { (saved()?.adapter?.itemCount ?: 0) > 0 }
        val addresses = saved()!!.adapter as SavedAddressesAdapter
        // Binds position 0 into a fresh holder and clicks it, which picks the first saved address.
        addresses.createViewHolder(saved()!!, 0).also { addresses.bindViewHolder(it, 0) }.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        // Finds the stored resource whose key ends in back_to_home_request. firstOrNull gives null
        // until the request arrives.
        val request = { StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources").entrySet().firstOrNull { it.key.endsWith("back_to_home_request") }?.value?.asJsonObject }
        await("the activation request") { request() != null }
        val start = request()!!.getAsJsonObject("start_location")
        // The expected start is the fix the location upload sent. Latitude and longitude are
        // compared together as one pair.
        assertEquals(12.9352 to 77.6245, start.get("latitude").asDouble to start.get("longitude").asDouble)
    }

    /** The stand-in's announcement [id] (core-service announcements). */
    private fun announcement(id: Int): JsonObject = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        .getAsJsonObject("core-service.example/app/v1/announcements").getAsJsonArray("announcements")
        .map { it.asJsonObject }.first { it.get("id").asInt == id }
}
