// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.commonui;

public final class CommonDrawables {
    public static final int ic_arrow_back = in.miberel.gandalf.R.drawable.ic_arrow_back;
}
