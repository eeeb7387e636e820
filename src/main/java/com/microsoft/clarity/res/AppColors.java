// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class AppColors {
    public static final int slider_default = in.miberel.gandalf.R.color.slider_default;
    public static final int slider_disabled = in.miberel.gandalf.R.color.slider_disabled;
    public static final int snackbar_action_text = in.miberel.gandalf.R.color.snackbar_action_text;
    public static final int snackbar_text = in.miberel.gandalf.R.color.snackbar_text;
}
