package `in`.miberel.gandalf.features.common.home_v3

import `in`.miberel.gandalf.signInRider
import android.view.ViewGroup
import android.widget.TextView
import `in`.miberel.gandalf.features.supply.profile.ProfileActivity
import `in`.miberel.gandalf.features.supply.profile.documents.MyDocumentFragment
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home's alerts: the backend names a notification and its variables; the remote config's
 * DYNAMIC_ALERTS_CONTENT (the stand-in's "remote_config" data, read through RemoteConfigManager)
 * gives its texts and link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class DynamicAlertsTest {
    @Test
    fun homeShowsTheAlertTextFromRemoteConfig() {
        signInRider()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // stubs/backend-data.json: PAYOUT_CREDITED with amount 1250 and DOCUMENTS_PENDING with count 2; their
        // title templates and links are in "remote_config". One row per alert.
        val rows = { activity.findViewById<ViewGroup>(R.id.ll_home_alerts)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }.orEmpty() }
        await("the alerts") { rows().map { it.text.toString() } == listOf("Payout of Rs 1250 credited", "2 documents to upload") }
        // A row's tap opens its link: the documents alert, the profile's documents screen.
        rows()[1].performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, link).setup().get()
        await("the documents screen") { profile.supportFragmentManager.fragments.any { it is MyDocumentFragment } }
    }
}
