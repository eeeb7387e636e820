package notifier

import android.app.Notification
import notification.NotificationPayload

/** Posts a [NotificationPayload] (through ko.m, the app's notification poster). */
object NotificationHelper {
    @JvmStatic
    fun show(payload: NotificationPayload): Notification? = com.microsoft.clarity.ko.m.f(payload)
}
