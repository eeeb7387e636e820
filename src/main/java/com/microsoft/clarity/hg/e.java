// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.hg;

/**
 * Each field copies an id from the app's R.string, so code that reads e.X gets the same id as the
 * R field named beside it.
 */
public final class e {
    /**
     * Upper-case fields point to names with a double underscore (A is hg_e__a), lower-case ones to
     * a single underscore (a is hg_e_a), so A and a are two different strings.
     */
    public static final int A = in.miberel.gandalf.R.string.hg_e__a;
    public static final int B = in.miberel.gandalf.R.string.hg_e__b;
    public static final int C = in.miberel.gandalf.R.string.hg_e__c;
    public static final int E = in.miberel.gandalf.R.string.hg_e__e;
    public static final int H = in.miberel.gandalf.R.string.hg_e__h;
    public static final int I = in.miberel.gandalf.R.string.hg_e__i;
    public static final int J = in.miberel.gandalf.R.string.hg_e__j;
    public static final int K = in.miberel.gandalf.R.string.hg_e__k;
    public static final int L = in.miberel.gandalf.R.string.hg_e__l;
    public static final int O = in.miberel.gandalf.R.string.hg_e__o;
    public static final int Q = in.miberel.gandalf.R.string.hg_e__q;
    public static final int U = in.miberel.gandalf.R.string.hg_e__u;
    public static final int V = in.miberel.gandalf.R.string.hg_e__v;
    public static final int X = in.miberel.gandalf.R.string.hg_e__x;
    public static final int Y = in.miberel.gandalf.R.string.hg_e__y;
    public static final int Z = in.miberel.gandalf.R.string.hg_e__z;
    public static final int a = in.miberel.gandalf.R.string.hg_e_a;
    /**
     * A digit after the letter stays in the resource name: a0 is hg_e_a0, a different string from
     * a; the order of the fields has no effect on the ids.
     */
    public static final int a0 = in.miberel.gandalf.R.string.hg_e_a0;
    public static final int c = in.miberel.gandalf.R.string.hg_e_c;
    public static final int c0 = in.miberel.gandalf.R.string.hg_e_c0;
    public static final int d = in.miberel.gandalf.R.string.hg_e_d;
    public static final int d0 = in.miberel.gandalf.R.string.hg_e_d0;
    public static final int e0 = in.miberel.gandalf.R.string.hg_e_e0;
    public static final int f = in.miberel.gandalf.R.string.hg_e_f;
    public static final int f0 = in.miberel.gandalf.R.string.hg_e_f0;
    public static final int g = in.miberel.gandalf.R.string.hg_e_g;
    public static final int i = in.miberel.gandalf.R.string.hg_e_i;
    public static final int j0 = in.miberel.gandalf.R.string.hg_e_j0;
    public static final int k0 = in.miberel.gandalf.R.string.hg_e_k0;
    public static final int o = in.miberel.gandalf.R.string.hg_e_o;
    public static final int q = in.miberel.gandalf.R.string.hg_e_q;
    public static final int r = in.miberel.gandalf.R.string.hg_e_r;
}
