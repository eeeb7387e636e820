// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.theme;

public final class Drawables {
    public static final int homeIndicator = in.miberel.gandalf.R.drawable.home_indicator;
}
