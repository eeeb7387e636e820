// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class ImageRes {
    public static final int ic_profile_placeholder = in.miberel.gandalf.R.drawable.ic_profile_placeholder;
}
