// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

/**
 * Gathers color resource ids under the names the calling code uses. Each constant copies the id of
 * the same-named entry in the app's generated R.color, so it holds an int id, not a color value,
 * and must be resolved through Resources.
 */
public final class ColorRes {
    public static final int default_yellow_with_opacity = in.miberel.gandalf.R.color.default_yellow_with_opacity;
    public static final int doneButtonText = in.miberel.gandalf.R.color.doneButtonText;
    public static final int doneButtonTint = in.miberel.gandalf.R.color.doneButtonTint;
    public static final int personalInfoSubtitle = in.miberel.gandalf.R.color.personalInfoSubtitle;
    public static final int progressBarColor = in.miberel.gandalf.R.color.progressBarColor;
    /**
     * The step fields read six R.color entries whose names in R are camelCase, exactly as written
     * here.
     */
    public static final int stepLocked = in.miberel.gandalf.R.color.stepLocked;
    public static final int stepSubtitle = in.miberel.gandalf.R.color.stepSubtitle;
    public static final int stepSubtitleDone = in.miberel.gandalf.R.color.stepSubtitleDone;
    public static final int stepTitle = in.miberel.gandalf.R.color.stepTitle;
    public static final int stepTitleDone = in.miberel.gandalf.R.color.stepTitleDone;
}
