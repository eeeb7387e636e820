// Stand-in for the HyperVerge HyperSnap KYC capture SDK (named "belrabex" in this code), which no registry here serves.
// Holds the credentials the app initialises it with; the capture screens read them.
package co.belrabex.hypersnapsdk;

import android.content.Context;
import co.belrabex.hypersnapsdk.objects.HyperSnapParams;

public class HyperSnapSDK {
    static String appId, appKey;
    static HyperSnapParams.Region region;

    public static void init(Context context, String appId, String appKey, HyperSnapParams.Region region) {
        HyperSnapSDK.appId = appId;
        HyperSnapSDK.appKey = appKey;
        HyperSnapSDK.region = region;
    }

    public static boolean isInitialised() { return appId != null && appKey != null; }
}
