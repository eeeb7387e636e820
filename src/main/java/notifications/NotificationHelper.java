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
            id = nextId++;
        }
        manager(context).notify(id, builder.build());
        return id;
    }

    /** Posts the payload under its id, on its channel (default channel when none is named). */
    public static void show(notification.NotificationPayload payload) {
        Context context = appContext;
        android.app.PendingIntent contentIntent = payload.getIntent() == null ? null
                : android.app.PendingIntent.getActivity(context, payload.getNotificationId(), payload.getIntent(),
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                payload.getChannelName() != null ? payload.getChannelName() : channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(payload.getTitle())
                .setContentText(payload.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(payload.getMessage()))
                .setPriority(payload.getPriority())
                .setAutoCancel(payload.isAutoCancel())
                .setOngoing(payload.isOngoing())
                .setContentIntent(contentIntent);
        manager(context).notify(payload.getNotificationId(), builder.build());
    }

    public static void cancelNotification(Context context) {
        manager(context).cancelAll();
    }

    static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
