// Stand-in for the HyperVerge HyperSnap KYC capture SDK (named "belrabex" in this code), which no registry here serves.
// What a capture gives back: the image file it wrote and the checking service's answer.
package co.belrabex.hypersnapsdk.objects;

import org.json.JSONObject;

public class HVResponse {
    private final String imageURI;
    private final JSONObject apiResult;

    public HVResponse(String imageURI, JSONObject apiResult) {
        this.imageURI = imageURI;
        this.apiResult = apiResult;
    }

    public String getImageURI() { return imageURI; }
    public JSONObject getApiResult() { return apiResult; }
}
