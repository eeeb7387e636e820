// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.qf;

/**
 * Each field copies the app's generated R.string id, so its value is whatever the resource
 * compiler assigned. Nothing here is computed.
 */
public final class e {
    /**
     * Uppercase fields map to names with a double underscore (B to qf_e__b) and lowercase fields
     * to a single underscore (b to qf_e_b). That keeps B and b, C and c, F and f, L and l, and U
     * and u as distinct strings. A new field should follow the same scheme so the two cases do not
     * collide.
     */
    public static final int B = in.miberel.gandalf.R.string.qf_e__b;
    public static final int C = in.miberel.gandalf.R.string.qf_e__c;
    public static final int D = in.miberel.gandalf.R.string.qf_e__d;
    public static final int E = in.miberel.gandalf.R.string.qf_e__e;
    public static final int F = in.miberel.gandalf.R.string.qf_e__f;
    public static final int H = in.miberel.gandalf.R.string.qf_e__h;
    public static final int K = in.miberel.gandalf.R.string.qf_e__k;
    public static final int L = in.miberel.gandalf.R.string.qf_e__l;
    public static final int M = in.miberel.gandalf.R.string.qf_e__m;
    public static final int U = in.miberel.gandalf.R.string.qf_e__u;
    public static final int Y = in.miberel.gandalf.R.string.qf_e__y;
    public static final int Z = in.miberel.gandalf.R.string.qf_e__z;
    public static final int b = in.miberel.gandalf.R.string.qf_e_b;
    /**
     * A digit suffix stays in the resource name (b0 to qf_e_b0), so b and b0 are separate strings.
     * The same holds for d0, h0, l0, n0 and o0.
     */
    public static final int b0 = in.miberel.gandalf.R.string.qf_e_b0;
    public static final int c = in.miberel.gandalf.R.string.qf_e_c;
    public static final int d0 = in.miberel.gandalf.R.string.qf_e_d0;
    public static final int f = in.miberel.gandalf.R.string.qf_e_f;
    public static final int g = in.miberel.gandalf.R.string.qf_e_g;
    public static final int h0 = in.miberel.gandalf.R.string.qf_e_h0;
    public static final int l = in.miberel.gandalf.R.string.qf_e_l;
    public static final int l0 = in.miberel.gandalf.R.string.qf_e_l0;
    public static final int n = in.miberel.gandalf.R.string.qf_e_n;
    public static final int n0 = in.miberel.gandalf.R.string.qf_e_n0;
    public static final int o = in.miberel.gandalf.R.string.qf_e_o;
    public static final int o0 = in.miberel.gandalf.R.string.qf_e_o0;
    public static final int q = in.miberel.gandalf.R.string.qf_e_q;
    public static final int r = in.miberel.gandalf.R.string.qf_e_r;
    public static final int s = in.miberel.gandalf.R.string.qf_e_s;
    public static final int t = in.miberel.gandalf.R.string.qf_e_t;
    public static final int u = in.miberel.gandalf.R.string.qf_e_u;
}
