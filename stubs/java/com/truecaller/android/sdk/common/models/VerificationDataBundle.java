// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk.common.models;

import android.os.Bundle;

public class VerificationDataBundle {
    private final Bundle data = new Bundle();
    private TrueProfile profile;

    public String getString(String key) { return data.getString(key); }
    public TrueProfile getProfile() { return profile; }
    public void setProfile(TrueProfile profile) { this.profile = profile; }
    public void put(String key, String value) { data.putString(key, value); }
}
