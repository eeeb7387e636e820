// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Jn;

public final class i {
    public static final int a = in.miberel.gandalf.R.style.jn_i_a;
}
