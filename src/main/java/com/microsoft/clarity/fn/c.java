// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.fn;

public final class c {
    public static final int c = in.miberel.gandalf.R.string.fn_c_c;
    public static final int d = in.miberel.gandalf.R.string.fn_c_d;
    public static final int e = in.miberel.gandalf.R.string.fn_c_e;
}
