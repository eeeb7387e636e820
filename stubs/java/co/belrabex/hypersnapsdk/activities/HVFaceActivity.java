// Stand-in for the HyperVerge HyperSnap KYC capture SDK (named "belrabex" in this code), which no registry here serves.
// The SDK's camera screen and its upload to HyperVerge's checking service are not here, so a
// capture never yields an image or a verification: the handler gets an error saying so, with an
// empty response (no image, an apiResult that records the request but no result).
package co.belrabex.hypersnapsdk.activities;

import android.app.Activity;
import android.content.Context;
import co.belrabex.hypersnapsdk.HyperSnapSDK;
import co.belrabex.hypersnapsdk.listeners.CompletionHandler;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import org.json.JSONObject;

public class HVFaceActivity extends Activity {
    public static void start(Context context, HVFaceConfig config, CompletionHandler handler) {
        String reason = HyperSnapSDK.isInitialised()
                ? "The capture screen is not available"
                : "HyperSnapSDK.init was not called";
        handler.onResult(new HVError(HVError.OPERATION_CANCELLED, reason), new HVResponse(null, new JSONObject()));
    }
}
