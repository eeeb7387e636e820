// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class LayoutResources {
    public static final int activity_rate_card = in.miberel.gandalf.R.layout.activity_rate_card;
}
