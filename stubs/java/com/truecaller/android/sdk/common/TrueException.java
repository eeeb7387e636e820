// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk.common;

public class TrueException extends Exception {
    public static final int TYPE_UNKNOWN_MESSAGE = 0;
    private final int exceptionType;
    private final String exceptionMessage;

    public TrueException(int exceptionType, String exceptionMessage) {
        super(exceptionMessage);
        this.exceptionType = exceptionType;
        this.exceptionMessage = exceptionMessage;
    }

    public int getExceptionType() { return exceptionType; }
    public String getExceptionMessage() { return exceptionMessage; }
}
