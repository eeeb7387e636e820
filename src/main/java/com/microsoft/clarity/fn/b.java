// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.fn;

public final class b {
    public static final int b = in.miberel.gandalf.R.layout.document_processing;
}
