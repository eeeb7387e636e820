// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.hg;

public final class d {
    public static final int h = in.miberel.gandalf.R.layout.hg_d_h;
    public static final int i = in.miberel.gandalf.R.layout.hg_d_i;
    public static final int l = in.miberel.gandalf.R.layout.hg_d_l;
    public static final int n = in.miberel.gandalf.R.layout.hg_d_n;
    public static final int p = in.miberel.gandalf.R.layout.hg_d_p;
    public static final int r = in.miberel.gandalf.R.layout.hg_d_r;
}
