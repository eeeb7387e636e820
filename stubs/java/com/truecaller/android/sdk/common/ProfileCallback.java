// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk.common;

public interface ProfileCallback {
    void onSuccessProfileCreated();
    void onFailureProfileCreated(TrueError error);
}
