package com.microsoft.clarity.eo

import com.google.firebase.messaging.FirebaseMessaging
import android.content.Context
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import java.io.File

/** Legacy static helpers (push set-up, files). */
object f {
    /**
     * Sets up push: joins the remote-config topic and stores the device's FCM token in FCM_TOKEN;
     * a changed token is marked as not yet synced to the backend (as MiberelFCMService.onNewToken does).
     */
    @JvmStatic
    fun F() {
        val messaging = FirebaseMessaging.getInstance()
        messaging.subscribeToTopic("REMOTE_CONFIG_FCM_TOPIC")
        messaging.token.addOnSuccessListener { token ->
            if (token != com.microsoft.clarity.ti.PreferenceStore.l("FCM_TOKEN")) {
                com.microsoft.clarity.ti.PreferenceStore.v("FCM_TOKEN", token)
                com.microsoft.clarity.ti.PreferenceStore.u("FCM_TOKEN_SYNCED_TO_BACKEND_TIMESTAMP", 0L)
            }
        }
    }

    /** Clears the notifications of duty work in progress (on-duty 543, off-duty sync 117) once it has ended. */
    @JvmStatic
    fun g() {
        com.microsoft.clarity.ko.NotificationUtils.e(543)
        com.microsoft.clarity.ko.NotificationUtils.e(117)
    }

    /** Deletes [file], with everything inside it when it is a folder. */
    @JvmStatic
    fun j(file: File?): Boolean = file?.deleteRecursively() ?: false

    /**
     * The older way of following up a failed off-duty (FeatureShadowConfig off): the alarms of the rider's booked
     * slots are set again, so the next one tries the off-duty once more. [task] tells who asks
     * (1: the alarm or boot receiver, 2: the off-duty worker).
     */
    @JvmStatic
    fun y(context: Context, slots: List<SlotData>, task: Int) {
        slots.forEach { com.microsoft.clarity.Vn.SlotTiming.j(context, it, true) }
    }

    /** Tells the rider that [pickedTrips] picked trips must be finished first (the mobile number can't change meanwhile). */
    @JvmStatic
    fun D(context: Context?, pickedTrips: Int) {
        context ?: return
        android.widget.Toast.makeText(
            context, context.getString(`in`.miberel.gandalf.R.string.profile_picked_trips_block, pickedTrips),
            android.widget.Toast.LENGTH_LONG
        ).show()
    }
}
