// Stand-in for the Freshchat Android SDK's notification settings (see Freshchat.java).
package com.freshchat.consumer.sdk;

/**
 * Only stored: no notification is posted here, unlike in the SDK, so these settings change
 * nothing.
 */
public class FreshchatNotificationConfig {
    private boolean soundEnabled;
    private String activityOnFinish;
    private int priority;

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
        return this;
    }

    public FreshchatNotificationConfig launchActivityOnFinish(String activityClassName) {
        this.activityOnFinish = activityClassName;
        return this;
    }

    public FreshchatNotificationConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public boolean isNotificationSoundEnabled() { return soundEnabled; }
    public String getActivityToLaunchOnFinish() { return activityOnFinish; }
    public int getPriority() { return priority; }
}
