// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Em;

public final class e {
    public static final int a = in.miberel.gandalf.R.dimen.em_e_a;
}
