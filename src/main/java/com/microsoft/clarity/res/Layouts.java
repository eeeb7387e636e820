// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class Layouts {
    public static final int documents_rejected_fragment = in.miberel.gandalf.R.layout.documents_rejected_fragment;
}
