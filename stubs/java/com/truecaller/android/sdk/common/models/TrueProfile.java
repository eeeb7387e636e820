// Stand-in for the Truecaller SDK (com.truecaller.android:truecaller-sdk), which no registry here serves.
package com.truecaller.android.sdk.common.models;

public class TrueProfile {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String accessToken;
}
