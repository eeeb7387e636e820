// Stand-in for the HyperVerge HyperSnap KYC capture SDK (named "belrabex" in this code), which no registry here serves.
package co.belrabex.hypersnapsdk.objects;

public class HVDocConfig {
    boolean shouldShowReviewScreen, enableDocumentUpload;

    public void setShouldShowReviewScreen(boolean show) { shouldShowReviewScreen = show; }
    public void setEnableDocumentUpload(boolean enable) { enableDocumentUpload = enable; }
}
