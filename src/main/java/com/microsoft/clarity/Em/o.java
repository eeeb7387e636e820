// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Em;

public final class o {
    public static final int b = in.miberel.gandalf.R.style.em_o_b;
    public static final int c = in.miberel.gandalf.R.style.em_o_c;
    public static final int e = in.miberel.gandalf.R.style.em_o_e;
    public static final int f = in.miberel.gandalf.R.style.em_o_f;
    public static final int g = in.miberel.gandalf.R.style.em_o_g;
}
