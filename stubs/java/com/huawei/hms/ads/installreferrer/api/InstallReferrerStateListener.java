// Stand-in for Huawei's ads-installreferrer callback (Huawei's own repository, not served here). Branch's
// Huawei referrer store names it; the JVM loads it when Branch reads its referrer stores, and Branch
// calls Huawei's client only when that client class is present, which it is not.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
