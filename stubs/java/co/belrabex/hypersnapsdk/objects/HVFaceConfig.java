// Stand-in for the HyperVerge HyperSnap KYC capture SDK (named "belrabex" in this code), which no registry here serves.
package co.belrabex.hypersnapsdk.objects;

import org.json.JSONObject;

/**
 * This stub's HVFaceActivity.start never reads this config, while the HyperSnap SDK applies it to
 * its face capture and liveness check.
 */
public class HVFaceConfig {
    public enum LivenessMode { NONE, TEXTURELIVENESS }

    LivenessMode livenessMode = LivenessMode.TEXTURELIVENESS;
    JSONObject livenessAPIHeaders = new JSONObject();
    JSONObject livenessAPIParameters = new JSONObject();
    boolean shouldShowInstructionPage, shouldShowCloseAlert;

    public void setLivenessMode(LivenessMode mode) { livenessMode = mode; }
    public LivenessMode getLivenessMode() { return livenessMode; }
    public void setLivenessAPIHeaders(JSONObject headers) { livenessAPIHeaders = headers; }
    public JSONObject getLivenessAPIHeaders() { return livenessAPIHeaders; }
    public void setLivenessAPIParameters(JSONObject parameters) { livenessAPIParameters = parameters; }
    public JSONObject getLivenessAPIParameters() { return livenessAPIParameters; }
    public void setShouldShowInstructionPage(boolean show) { shouldShowInstructionPage = show; }
    public void setShouldShowCloseAlert(boolean show) { shouldShowCloseAlert = show; }
}
