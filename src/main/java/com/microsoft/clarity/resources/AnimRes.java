// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class AnimRes {
    public static final int tooltipHide = in.miberel.gandalf.R.anim.tooltip_hide;
    public static final int tooltipShow = in.miberel.gandalf.R.anim.tooltip_show;
}
