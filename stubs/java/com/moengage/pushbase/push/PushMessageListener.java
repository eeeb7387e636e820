// Stand-in for the MoEngage Android SDK's push listener (see com.moengage.core.MoEngage): shows the
// push's title and message ("gcm_title", "gcm_alert") as a notification on the default channel.
package com.moengage.pushbase.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {
    public void onMessageReceived(Context context, Bundle payload) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context, "default")
                .setContentTitle(payload.getString("gcm_title"))
                .setContentText(payload.getString("gcm_alert"))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true)
                .build();
        manager.notify(payload.getString("gcm_campaign_id", "").hashCode(), notification);
    }
}
