// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class ColorResources {
    public static final int progress_indicator = in.miberel.gandalf.R.color.progress_indicator;
}
