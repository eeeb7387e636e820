// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class Colors {
    public static final int truecallerButton = in.miberel.gandalf.R.color.truecallerButton;
    public static final int truecallerButtonText = in.miberel.gandalf.R.color.truecallerButtonText;
}
