/*
 * Handles an app-update broadcast in this order: resubscribe to the REMOTE_CONFIG_FCM_TOPIC topic,
 * refresh the auth session when a context is supplied, and log APP_UPDATE_DONE. It then resets
 * Freshchat for installs upgraded from old versions. Last, it may post a local notification that
 * opens MainActivity.
 */
package `in`.miberel.gandalf.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.ko.NotificationUtils
import com.microsoft.clarity.lo.NotificationPayload
import com.microsoft.clarity.mo.LoginState
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.ti.ReferralStore
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.RiderApplication

class OnAppUpdateBroadcast : BroadcastReceiver() {

    /**
     * Fills a NotificationPayload through its setters, with the title and text taken from string
     * resources, then hands the payload to NotificationUtils.
     */
    fun showAppUpdateNotification(context: Context) {
        val builder = NotificationPayload()
        builder.D(false)
        builder.A(context.getString(n.N7))
        builder.x(context.getString(n.M7))
        val intent = Intent(context, MainActivity::class.java)
        builder.w(intent)
        builder.v(113)
        builder.r(true)
        builder.y(2)
        builder.u(NotificationCompat.DEFAULT_LIGHTS)
        builder.t(f.t0)
        builder.E(longArrayOf(0L, 200L, 200L, 200L, 1000L))
        NotificationUtils.f(builder)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        FirebaseMessaging.getInstance().subscribeToTopic("REMOTE_CONFIG_FCM_TOPIC")
        context?.let {
            com.microsoft.clarity.Ug.AuthSession.a.h(
                it, LoginState.b(),
                RiderPreferences.B().w0(), RiderPreferences.B().z0(),
            )
        }

        analytics.Analytics.logEvent("APP_UPDATE_DONE")

        val previousApkVersion: Int = ReferralStore.c().a(context)
        val newerReleaseVersion = 498
        val olderReleaseVersion = 434

        // Since 434 is below 498, this holds exactly when previousApkVersion is under 434. For
        // example, 433 passes and 450 does not.
        if (previousApkVersion < newerReleaseVersion && previousApkVersion < olderReleaseVersion) {
            // Freshchat.resetUser runs only when preferenceStore.b returns true for
            // IS_FRESHCHAT_INITIALIZED. An IllegalArgumentException from this block is printed,
            // and the receiver carries on to the notification step.
            try {
                val preferenceStore = com.microsoft.clarity.ti.PreferenceStore
                if (preferenceStore.b("IS_FRESHCHAT_INITIALIZED")) {
                    Freshchat.resetUser(RiderApplication.getAppContext())
                    preferenceStore.q("IS_FRESHCHAT_INITIALIZED", false)
                    RiderPreferences.B().w1(false)
                }
            } catch (iE: IllegalArgumentException) {
                iE.printStackTrace()
            }
        }
        if (RiderPreferences.B().Q()) {
            // Falls back to the application context when the broadcast delivers a null context, so
            // the notification is still built.
            context?.let { showAppUpdateNotification(it) } ?: showAppUpdateNotification(RiderApplication.getAppContext())
            analytics.Analytics.logEvent("LOC_NOTIF_ON_APP_UPDATE")
        }
    }
}
