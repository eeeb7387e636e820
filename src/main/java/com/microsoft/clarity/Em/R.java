// Resource ids under the name the code uses (a whole R class); each field is the app's generated R field.
package com.microsoft.clarity.Em;

public final class R {
    public static final class layout {
        public static final int gurukul_main_activity = in.miberel.gandalf.R.layout.gurukul_main_activity;
    }
}
