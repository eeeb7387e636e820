// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class DrawableRes {
    public static final int bgStepCompleted = in.miberel.gandalf.R.drawable.bg_step_completed;
    public static final int bgStepCurrent = in.miberel.gandalf.R.drawable.bg_step_current;
    public static final int bgStepLocked = in.miberel.gandalf.R.drawable.bg_step_locked;
    public static final int icStepCompleted = in.miberel.gandalf.R.drawable.ic_step_completed;
    public static final int icStepCurrent = in.miberel.gandalf.R.drawable.ic_step_current;
    public static final int icStepLocked = in.miberel.gandalf.R.drawable.ic_step_locked;
    public static final int ic_day = in.miberel.gandalf.R.drawable.ic_day;
    public static final int vector_flash_off = in.miberel.gandalf.R.drawable.vector_flash_off;
    public static final int vector_flash_on = in.miberel.gandalf.R.drawable.vector_flash_on;
}
