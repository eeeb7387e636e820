/*
 * Builds a big-text notification with the app's icon and label and posts it under a fresh id,
 * which it returns. init records the application context and the channel. showNotification calls
 * init with the default channel if it has not run yet. A channel passed to init applies to
 * notifications posted after that call. Payloads go through the separate poster in show.
 */
package notifications;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Posts the app's plain notifications on its default channel (RiderApp creates the channels).
 */
public final class NotificationHelper {
    private static Context appContext;
    private static String channelId;
    private static int nextId = 1000;

    private NotificationHelper() {
    }

    /** channel null means the app's default channel. */
    public static void init(Context context, String channel) {
        appContext = context.getApplicationContext();
        // A null channel falls back to the default_channel string resource.
        channelId = channel != null ? channel : context.getString(in.miberel.gandalf.libraries.base.R.string.default_channel);
    }

    public static int showNotification(Context context, String message) {
        if (appContext == null) {
            init(context, null);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true);
        int id;
        synchronized (NotificationHelper.class) {
            // Taken under the class lock so concurrent callers never get the same id; the first
            // three calls get 1000, 1001 and 1002.
            id = nextId++;
        }
        manager(context).notify(id, builder.build());
        return id;
    }

    /** Posts the payload (notification.NotificationPayload) through ko.NotificationUtils, the app's notification poster. */
    public static void show(com.microsoft.clarity.lo.NotificationPayload payload) {
        com.microsoft.clarity.ko.NotificationUtils.f(payload);
    }

    public static void cancelNotification(Context context) {
        // cancelAll removes every notification this app has posted, not only the ones posted by
        // showNotification.
        manager(context).cancelAll();
    }

    static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
