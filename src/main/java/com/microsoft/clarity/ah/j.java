// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.ah;

public final class j {
    public static final int e = in.miberel.gandalf.R.string.ah_j_e;
    public static final int k = in.miberel.gandalf.R.string.ah_j_k;
    public static final int q = in.miberel.gandalf.R.string.ah_j_q;
}
