// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Jg;

/**
 * Each value is an int resource id to pass to getString or a similar lookup, not the text itself.
 * A use site reaches its string only through these one-letter names.
 */
public final class d {
    public static final int a = in.miberel.gandalf.R.string.jg_d_a;
    public static final int b = in.miberel.gandalf.R.string.jg_d_b;
    public static final int c = in.miberel.gandalf.R.string.jg_d_c;
    public static final int d = in.miberel.gandalf.R.string.jg_d_d;
    public static final int e = in.miberel.gandalf.R.string.jg_d_e;
    public static final int f = in.miberel.gandalf.R.string.jg_d_f;
    public static final int g = in.miberel.gandalf.R.string.jg_d_g;
    /**
     * The names run from a to x without an h, so there is no d.h field.
     */
    public static final int i = in.miberel.gandalf.R.string.jg_d_i;
    public static final int j = in.miberel.gandalf.R.string.jg_d_j;
    public static final int k = in.miberel.gandalf.R.string.jg_d_k;
    public static final int l = in.miberel.gandalf.R.string.jg_d_l;
    public static final int m = in.miberel.gandalf.R.string.jg_d_m;
    public static final int n = in.miberel.gandalf.R.string.jg_d_n;
    public static final int o = in.miberel.gandalf.R.string.jg_d_o;
    public static final int p = in.miberel.gandalf.R.string.jg_d_p;
    public static final int q = in.miberel.gandalf.R.string.jg_d_q;
    public static final int r = in.miberel.gandalf.R.string.jg_d_r;
    public static final int s = in.miberel.gandalf.R.string.jg_d_s;
    public static final int t = in.miberel.gandalf.R.string.jg_d_t;
    public static final int u = in.miberel.gandalf.R.string.jg_d_u;
    public static final int v = in.miberel.gandalf.R.string.jg_d_v;
    public static final int w = in.miberel.gandalf.R.string.jg_d_w;
    public static final int x = in.miberel.gandalf.R.string.jg_d_x;
}
