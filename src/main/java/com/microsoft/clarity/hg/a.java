// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.hg;

public final class a {
    public static final int a = in.miberel.gandalf.R.color.hg_a_a;
    public static final int b = in.miberel.gandalf.R.color.hg_a_b;
    public static final int c = in.miberel.gandalf.R.color.hg_a_c;
    public static final int e = in.miberel.gandalf.R.color.hg_a_e;
    public static final int f = in.miberel.gandalf.R.color.hg_a_f;
    public static final int g = in.miberel.gandalf.R.color.hg_a_g;
    public static final int h = in.miberel.gandalf.R.color.hg_a_h;
    public static final int j = in.miberel.gandalf.R.color.hg_a_j;
    public static final int k = in.miberel.gandalf.R.color.hg_a_k;
}
