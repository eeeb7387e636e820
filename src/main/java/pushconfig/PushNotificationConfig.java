/*
 * An immutable holder: every field is final and is set only by the constructor, so callers read
 * the fields directly. No values are checked, so whatever ints and flags the caller passes are
 * stored as given.
 */
package pushconfig;

/** MoEngage's notification settings: icons, colour and whether to show large icon, multiple notifications and build-time checks. */
public final class PushNotificationConfig {
    public final int smallIcon;
    public final int largeIcon;
    public final int notificationColor;
    public final boolean largeIconDisplayEnabled;
    public final boolean multipleNotificationInDrawerEnabled;
    public final boolean buildingTaskStackEnabled;

    /**
     * The arguments are positional, and three of them are booleans, so swapping two flags still
     * compiles.
     */
    public PushNotificationConfig(int smallIcon, int largeIcon, int notificationColor,
                                  boolean largeIconDisplayEnabled, boolean multipleNotificationInDrawerEnabled,
                                  boolean buildingTaskStackEnabled) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.notificationColor = notificationColor;
        this.largeIconDisplayEnabled = largeIconDisplayEnabled;
        this.multipleNotificationInDrawerEnabled = multipleNotificationInDrawerEnabled;
        this.buildingTaskStackEnabled = buildingTaskStackEnabled;
    }
}
