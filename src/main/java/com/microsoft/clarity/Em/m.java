// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Em;

public final class m {
    public static final int b = in.miberel.gandalf.R.raw.em_m_b;
    public static final int f = in.miberel.gandalf.R.raw.em_m_f;
}
