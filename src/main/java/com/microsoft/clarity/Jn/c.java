// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Jn;

public final class c {
    public static final int a = in.miberel.gandalf.R.color.jn_c_a;
    public static final int b = in.miberel.gandalf.R.color.jn_c_b;
}
