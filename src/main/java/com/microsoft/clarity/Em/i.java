// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Em;

public final class i {
    public static final int a = in.miberel.gandalf.R.menu.em_i_a;
}
