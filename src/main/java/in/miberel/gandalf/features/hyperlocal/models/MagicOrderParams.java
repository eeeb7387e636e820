/*
 * Holds the magic pickup and delivery timestamps as strings read from JSON, in a Serializable
 * object.
 */
package in.miberel.gandalf.features.hyperlocal.models;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MagicOrderParams implements Serializable {

    private static final long serialVersionUID = -4331368653646907202L;

    @SerializedName("magic_pickup_timestamp")
    @NonNull
    private String magicPickupTimestamp = "";

    @SerializedName("magic_delivery_timestamp")
    @NonNull
    private String magicDeliveryTimestamp = "";

    /**
     * Gson uses this no-arg constructor, so the "" initializers run and a missing key leaves an
     * empty string rather than null.
     */
    public MagicOrderParams() {
    }

    @NonNull
    public String getMagicDeliveryTimestamp() {
        return magicDeliveryTimestamp;
    }

    @NonNull
    public String getMagicPickupTimestamp() {
        return magicPickupTimestamp;
    }

    public void setMagicDeliveryTimestamp(@NonNull String magicDeliveryTimestamp) {
        this.magicDeliveryTimestamp = magicDeliveryTimestamp;
    }

    public void setMagicPickupTimestamp(@NonNull String magicPickupTimestamp) {
        this.magicPickupTimestamp = magicPickupTimestamp;
    }
}
