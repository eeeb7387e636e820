// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class StringIds {
    public static final int appIssueTitle = in.miberel.gandalf.R.string.appIssueTitle;
    public static final int appLanguageTitle = in.miberel.gandalf.R.string.appLanguageTitle;
    public static final int appUpdateTitle = in.miberel.gandalf.R.string.appUpdateTitle;
    public static final int batterySettingsTitle = in.miberel.gandalf.R.string.batterySettingsTitle;
    public static final int defaultSimNone = in.miberel.gandalf.R.string.defaultSimNone;
    public static final int defaultSimTitle = in.miberel.gandalf.R.string.defaultSimTitle;
    public static final int notificationsTitle = in.miberel.gandalf.R.string.notificationsTitle;
    public static final int simSlotLabel = in.miberel.gandalf.R.string.simSlotLabel;
}
