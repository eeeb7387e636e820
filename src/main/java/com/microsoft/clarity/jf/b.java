// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.jf;

public final class b {
    public static final int c = in.miberel.gandalf.R.layout.jf_b_c;
}
