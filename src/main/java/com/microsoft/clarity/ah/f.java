// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.ah;

public final class f {
    public static final int a = in.miberel.gandalf.R.drawable.ah_f_a;
    public static final int b = in.miberel.gandalf.R.drawable.ah_f_b;
    public static final int c = in.miberel.gandalf.R.drawable.ah_f_c;
    public static final int d = in.miberel.gandalf.R.drawable.ah_f_d;
    public static final int e = in.miberel.gandalf.R.drawable.ah_f_e;
    public static final int f = in.miberel.gandalf.R.drawable.ah_f_f;
    public static final int g = in.miberel.gandalf.R.drawable.ah_f_g;
    public static final int i = in.miberel.gandalf.R.drawable.ah_f_i;
    public static final int j = in.miberel.gandalf.R.drawable.ah_f_j;
}
