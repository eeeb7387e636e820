// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class ColorRes {
    public static final int account_match = in.miberel.gandalf.R.color.account_match;
    public static final int account_mismatch = in.miberel.gandalf.R.color.account_mismatch;
    public static final int button_disabled = in.miberel.gandalf.R.color.button_disabled;
    public static final int button_enabled = in.miberel.gandalf.R.color.button_enabled;
    public static final int fly_antiflash_white = in.miberel.gandalf.R.color.fly_antiflash_white;
    public static final int fly_blue = in.miberel.gandalf.R.color.fly_blue;
}
