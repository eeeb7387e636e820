// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class Drawables {
    public static final int ic_lock_filled = in.miberel.gandalf.R.drawable.ic_lock_filled;
    public static final int ic_new_step = in.miberel.gandalf.R.drawable.ic_new_step;
    public static final int ic_play = in.miberel.gandalf.R.drawable.ic_play;
    public static final int ic_tick = in.miberel.gandalf.R.drawable.ic_tick;
}
