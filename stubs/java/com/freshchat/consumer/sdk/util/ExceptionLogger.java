// Stand-in for the Freshchat SDK's exception logger (see com.freshchat.consumer.sdk.database.ParticipantDao):
// writes a caught exception to the Android log.
package com.freshchat.consumer.sdk.util;

import android.util.Log;

public final class ExceptionLogger {
    private static final String TAG = "Freshchat";

    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, "Freshchat exception", throwable);
    }
}
