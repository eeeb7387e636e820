// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Em;

public final class StyleRes {
    public static final int BottomSheetTheme = in.miberel.gandalf.R.style.BottomSheetTheme;
}
