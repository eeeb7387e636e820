// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.hg;

public final class b {
    public static final int a = in.miberel.gandalf.R.drawable.hg_b_a;
    public static final int b = in.miberel.gandalf.R.drawable.hg_b_b;
    public static final int c = in.miberel.gandalf.R.drawable.hg_b_c;
    public static final int h = in.miberel.gandalf.R.drawable.hg_b_h;
    public static final int i = in.miberel.gandalf.R.drawable.hg_b_i;
}
