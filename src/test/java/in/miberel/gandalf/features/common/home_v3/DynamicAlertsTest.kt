package `in`.miberel.gandalf.features.common.home_v3

import `in`.miberel.gandalf.signInRider
import android.widget.TextView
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
 * gives its texts.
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
        // stubs/backend-data.json: PAYOUT_CREDITED with amount 1250; its title template is in "remote_config".
        await("the payout alert") {
            activity.findViewById<TextView>(R.id.tv_home_alerts)?.text.toString() == "Payout of Rs 1250 credited"
        }
    }
}
