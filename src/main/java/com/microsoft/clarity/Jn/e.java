// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Jn;

public final class e {
    public static final int c = in.miberel.gandalf.R.drawable.jn_e_c;
    public static final int d = in.miberel.gandalf.R.drawable.jn_e_d;
    public static final int g = in.miberel.gandalf.R.drawable.jn_e_g;
}
