// Resource ids under the name the code uses (a whole R class); each field is the app's generated R field.
package com.microsoft.clarity.rationale;

public final class R {
    public static final class string {
        public static final int camera_permission_rationale = in.miberel.gandalf.R.string.camera_permission_rationale;
    }
}
