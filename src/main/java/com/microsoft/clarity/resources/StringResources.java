// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class StringResources {
    public static final int image_unavailable = in.miberel.gandalf.R.string.image_unavailable;
}
