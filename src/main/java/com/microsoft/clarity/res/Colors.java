// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class Colors {
    public static final int brand_yellow = in.miberel.gandalf.R.color.brand_yellow;
    public static final int error = in.miberel.gandalf.R.color.error;
    public static final int light_green = in.miberel.gandalf.R.color.light_green;
    public static final int lighter_grey = in.miberel.gandalf.R.color.lighter_grey;
    public static final int lightest_green = in.miberel.gandalf.R.color.lightest_green;
    public static final int success = in.miberel.gandalf.R.color.success;
    public static final int text_primary = in.miberel.gandalf.R.color.text_primary;
    public static final int text_secondary = in.miberel.gandalf.R.color.text_secondary;
}
