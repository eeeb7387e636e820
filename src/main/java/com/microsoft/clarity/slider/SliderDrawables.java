// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.slider;

public final class SliderDrawables {
    public static final int icon_arrow_right = in.miberel.gandalf.R.drawable.icon_arrow_right;
}
