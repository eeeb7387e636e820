/*
 * Reacts to location-mode broadcasts by posting or cancelling one location-off notification. On
 * API 30 and up, the broadcast's enabled extra decides. Older versions ask the Play services
 * settings client, and fall back to LocationUtils when that check fails. Every path ends in
 * showLocationAlert or dismissLocationAlert, which share notification id 13 and each log a
 * matching analytics event.
 */
package `in`.miberel.gandalf.utils.receivers

import analytics.Analytics
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import config.RemoteConfigManager
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.LocationUtils
import notification.NotificationPayload
import notifier.NotificationHelper
import session.SessionManager

class LocationModeChangeReceiver : BroadcastReceiver() {
    private fun dismissLocationAlert(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels by the same id that showLocationAlert posts with, so the two ids must stay in
        // step.
        notificationManager.cancel(13)
        Analytics.logEvent("LOC_ENABLED")
    }

    private fun showLocationAlert(context: Context) {
        val sessionManager = SessionManager.getInstance()
        // When the session says not to alert, any posted alert is cleared instead, and that path
        // also logs LOC_ENABLED.
        if (!sessionManager.shouldShowLocationAlert()) {
            dismissLocationAlert(context)
            return
        }
        val mainActivity = Intent(context, MainActivity::class.java)
        val builder = NotificationPayload()
        // NEW_TASK lets the activity start from a receiver context; CLEAR_TASK makes a tap open
        // MainActivity on a fresh task.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        builder.setTitle(context.getString(R.string.notif_no_loc_title))
        builder.setMessage(context.getString(R.string.notif_no_loc_msg))
        builder.setNotificationId(13)
        builder.setIntent(mainActivity)
        builder.setPriority(2)
        builder.setAutoCancel(false)
        builder.setOngoing(false)

        // The remote flag only changes the channel name; every other field of the payload stays
        // the same.
        if (RemoteConfigManager.getInstance().getBoolean("IS_LOC_DISABLED_BUZZER_ON")) {
            builder.setChannelName("Urgent Alerts")
        }
        NotificationHelper.show(builder)
        Analytics.logEvent("LOC_DISABLED")
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A missing extra reads as false, so the alert is shown.
            if (intent.getBooleanExtra("android.location.extra.LOCATION_ENABLED", false)) {
                dismissLocationAlert(context)
            } else {
                showLocationAlert(context)
            }
        } else {
            val builder = LocationSettingsRequest.Builder()
            val client = LocationServices.getSettingsClient(context)
            val task = client.checkLocationSettings(builder.build())
            task.addOnSuccessListener { locationSettingsResponse ->
                val state = locationSettingsResponse.locationSettingsStates
                // A null states object counts as unusable, so the alert is shown.
                if (state != null && state.isLocationUsable) {
                    dismissLocationAlert(context)
                } else {
                    showLocationAlert(context)
                }
            }.addOnFailureListener {
                // Reached only when the settings check itself fails; LocationUtils then decides.
                if (LocationUtils.isLocationEnabled(context)) {
                    dismissLocationAlert(context)
                } else {
                    showLocationAlert(context)
                }
            }
        }
    }
}
