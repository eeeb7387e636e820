// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.res;

public final class Plurals {
    public static final int days = in.miberel.gandalf.R.plurals.days;
}
