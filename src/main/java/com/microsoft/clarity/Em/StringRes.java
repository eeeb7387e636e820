// Resource ids under the name the code uses (an R-like class); each field is the app's generated R field.
package com.microsoft.clarity.Em;

public final class StringRes {
    public static final int partial_pickup_failed_text = in.miberel.gandalf.R.string.partial_pickup_failed_text;
    public static final int select_language_error = in.miberel.gandalf.R.string.select_language_error;
}
