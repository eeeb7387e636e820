// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class DrawableIds {
    public static final int appIssueIcon = in.miberel.gandalf.R.drawable.app_issue_icon;
    public static final int appUpdateIcon = in.miberel.gandalf.R.drawable.app_update_icon;
    public static final int batteryIcon = in.miberel.gandalf.R.drawable.battery_icon;
    public static final int languageIcon = in.miberel.gandalf.R.drawable.language_icon;
    public static final int notificationIcon = in.miberel.gandalf.R.drawable.notification_icon;
    public static final int simIcon = in.miberel.gandalf.R.drawable.sim_icon;
}
