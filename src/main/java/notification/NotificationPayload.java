package notification;

import android.content.Intent;

/** What a notification shows and does, as notifications.NotificationHelper.show posts it. */
public class NotificationPayload {
    private String title;
    private String message;
    private int notificationId;
    private Intent intent;
    private int priority;
    private boolean autoCancel = true;
    private boolean ongoing;
    private String channelName;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getNotificationId() { return notificationId; }
    public void setNotificationId(int notificationId) { this.notificationId = notificationId; }
    public Intent getIntent() { return intent; }
    public void setIntent(Intent intent) { this.intent = intent; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public boolean isAutoCancel() { return autoCancel; }
    public void setAutoCancel(boolean autoCancel) { this.autoCancel = autoCancel; }
    public boolean isOngoing() { return ongoing; }
    public void setOngoing(boolean ongoing) { this.ongoing = ongoing; }
    /** The channel id to post on; null means the helper's default channel. */
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
}
