// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk.common;

public class TrueError {
    public static final int ERROR_TYPE_NETWORK = 2;
    private final int errorType;

    public TrueError(int errorType) { this.errorType = errorType; }

    public int getErrorType() { return errorType; }

    @Override public String toString() { return "TrueError " + errorType; }
}
