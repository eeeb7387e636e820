/*
 * Holds the JSON response to a delivery action, mapped by Gson through @SerializedName: a
 * back-to-home flag, a message, two upload post objects and store pendency data. Every member is a
 * plain getter or setter with no checks.
 */
package in.miberel.gandalf.features.hyperlocal.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData;

import in.miberel.gandalf.features.hyperlocal.StorePendencyData;

@Keep
public class DeliveryResponseData {

    /**
     * Stays false when the key is missing from the response.
     */
    @SerializedName("back_to_home_completed")
    private boolean backToHomeCompleted;

    /**
     * Filled from "order_drop_post_object", a different key from post_objects, even though both
     * fields share the Post_objects type.
     */
    @SerializedName("order_drop_post_object")
    private SignedPhotoUrlData.Post_objects drop_image_post_object;

    @SerializedName("message")
    private String message;

    /**
     * Maps "signature_post_object"; getPost_objects and setPost_objects read and write this
     * signature object, not the drop image one.
     */
    @SerializedName("signature_post_object")
    private SignedPhotoUrlData.Post_objects post_objects;

    /**
     * Filled from the key "pendency_notification" and null when that key is absent.
     */
    @SerializedName("pendency_notification")
    StorePendencyData storePendencyData;

    public boolean getBackToHomeCompleted() {
        return backToHomeCompleted;
    }

    public SignedPhotoUrlData.Post_objects getDropImagePostObject() {
        return drop_image_post_object;
    }

    public String getMessage() {
        return message;
    }

    public SignedPhotoUrlData.Post_objects getPost_objects() {
        return post_objects;
    }

    public StorePendencyData getStorePendencyData() {
        return storePendencyData;
    }

    public void setBackToHomeCompleted(boolean backToHomeCompleted) {
        this.backToHomeCompleted = backToHomeCompleted;
    }

    public void setDropImagePostObject(SignedPhotoUrlData.Post_objects drop_image_post_object) {
        this.drop_image_post_object = drop_image_post_object;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPost_objects(SignedPhotoUrlData.Post_objects post_objects) {
        this.post_objects = post_objects;
    }

    public void setStorePendencyData(StorePendencyData store_pendency_data) {
        this.storePendencyData = store_pendency_data;
    }
}
