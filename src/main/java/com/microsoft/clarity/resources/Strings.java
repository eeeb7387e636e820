// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.resources;

public final class Strings {
    public static final int deepLinkScheme = in.miberel.gandalf.R.string.deepLinkScheme;
    public static final int genericError = in.miberel.gandalf.R.string.genericError;
    public static final int verificationFailed = in.miberel.gandalf.R.string.verificationFailed;
}
