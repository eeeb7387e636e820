// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class ViewIds {
    public static final int navHostFragment = in.miberel.gandalf.R.id.nav_host_fragment;
}
