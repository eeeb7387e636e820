// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class NavGraphs {
    public static final int authentication = in.miberel.gandalf.R.xml.authentication;
    public static final int returnsGraph = in.miberel.gandalf.R.xml.returns_graph;
}
