// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class DrawableResources {
    public static final int default_image = in.miberel.gandalf.R.drawable.default_image;
}
