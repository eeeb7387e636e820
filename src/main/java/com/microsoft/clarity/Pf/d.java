// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Pf;

public final class d {
    public static final int c = in.miberel.gandalf.R.string.pf_d_c;
    public static final int f = in.miberel.gandalf.R.string.pf_d_f;
    public static final int h = in.miberel.gandalf.R.string.pf_d_h;
    public static final int l = in.miberel.gandalf.R.string.pf_d_l;
    public static final int m = in.miberel.gandalf.R.string.pf_d_m;
    public static final int o = in.miberel.gandalf.R.string.pf_d_o;
}
