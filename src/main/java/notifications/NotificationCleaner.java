package notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/**
 * Removes notifications left from an earlier run of the app: at start every posted notification that
 * is not ongoing is cleared.
 */
public final class NotificationCleaner {
    private NotificationCleaner() {
    }

    public static void clean() {
        Context context = bootstrap.ContextAttacher.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            if (!posted.isOngoing()) {
                manager.cancel(posted.getTag(), posted.getId());
            }
        }
    }
}
