// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Em;

public final class c {
    public static final int c = in.miberel.gandalf.R.anim.em_c_c;
    public static final int d = in.miberel.gandalf.R.anim.em_c_d;
    public static final int e = in.miberel.gandalf.R.anim.em_c_e;
    public static final int f = in.miberel.gandalf.R.anim.em_c_f;
    public static final int g = in.miberel.gandalf.R.anim.em_c_g;
    public static final int h = in.miberel.gandalf.R.anim.em_c_h;
    public static final int i = in.miberel.gandalf.R.anim.em_c_i;
    public static final int j = in.miberel.gandalf.R.anim.em_c_j;
    public static final int k = in.miberel.gandalf.R.anim.em_c_k;
    public static final int l = in.miberel.gandalf.R.anim.em_c_l;
    public static final int m = in.miberel.gandalf.R.anim.em_c_m;
}
