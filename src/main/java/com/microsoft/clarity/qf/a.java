// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.qf;

public final class a {
    public static final int b = in.miberel.gandalf.R.color.qf_a_b;
    public static final int d = in.miberel.gandalf.R.color.qf_a_d;
    public static final int e = in.miberel.gandalf.R.color.qf_a_e;
    public static final int f = in.miberel.gandalf.R.color.qf_a_f;
    public static final int g = in.miberel.gandalf.R.color.qf_a_g;
    public static final int h = in.miberel.gandalf.R.color.qf_a_h;
    public static final int j = in.miberel.gandalf.R.color.qf_a_j;
    public static final int k = in.miberel.gandalf.R.color.qf_a_k;
}
