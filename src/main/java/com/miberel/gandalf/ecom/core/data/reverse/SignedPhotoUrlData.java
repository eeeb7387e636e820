/*
 * Models a JSON response with a message and four arrays of Post_objects entries, one array per
 * JSON key. Each entry carries a sequence number, URL, message, a nested Fields object and a few
 * extra values. Gson fills the private fields by reflection through the @SerializedName keys, so
 * Java names may differ from JSON names; the getters and setters only read and write those fields.
 */
package com.miberel.gandalf.ecom.core.data.reverse;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
@SuppressWarnings("unused")
public class SignedPhotoUrlData implements Serializable {

    /**
     * Fixed so Java serialization accepts stored instances after compatible edits to the class;
     * changing it makes older serialized forms unreadable.
     */
    private static final long serialVersionUID = 5924788776795315882L;
    @SerializedName("message")
    private String message;
    @SerializedName("post_objects")
    private Post_objects[] post_objects;

    @SerializedName("kyc_post_objects")
    private Post_objects[] kyc_post_objects;
    @SerializedName("signature_post_object")
    private Post_objects[] signature_post_objects;
    @SerializedName("contactless_delivery_post_object")
    private Post_objects[] deliveryPostObjects;

    @Keep
    @SuppressWarnings("unused")
    public static class Post_objects implements Serializable {

        /**
         * Separate from the outer class's UID, since each Serializable class is versioned on its
         * own.
         */
        private static final long serialVersionUID = -4692593306885437607L;
        @SerializedName("sequence_no")
        private String sequence_no;
        @SerializedName("url")
        private String url;
        @SerializedName("message")
        private String message;
        @SerializedName("fields")
        private Fields fields;
        /**
         * A primitive int, so a response without this key leaves it at 0 rather than null.
         */
        @SerializedName("selfie_time_interval")
        private int selfieTimeInterval;

        @SerializedName("rider_day_off_time")
        private String riderDayOffTime;

        public String getSequence_no() {
            return sequence_no;
        }

        public void setSequence_no(String sequence_no) {
            this.sequence_no = sequence_no;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Fields getFields() {
            return fields;
        }

        public void setFields(Fields fields) {
            this.fields = fields;
        }

        public int getSelfieTimeInterval() {
            return selfieTimeInterval;
        }

        public void setSelfieTimeInterval(int selfieTimeInterval) {
            this.selfieTimeInterval = (selfieTimeInterval);
        }

        public String getRiderDayOffTime() {
            return riderDayOffTime;
        }

        public void setRiderDayOffTime(String riderDayOffTime) {
            this.riderDayOffTime = riderDayOffTime;
        }

        /**
         * Declared after the accessors; Gson reads fields regardless of their position, so this
         * key is mapped like the others.
         */
        @SerializedName("sku_id")
        private String sku_id;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }


    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored array itself, not a copy, and it is null when the key was missing from
     * the JSON.
     */
    public Post_objects[] getPost_objects() {
        return post_objects;
    }

    public void setPost_objects(Post_objects[] post_objects) {
        this.post_objects = post_objects;
    }

    public Post_objects[] getKyc_post_objects() {
        return kyc_post_objects;
    }

    public void setKyc_post_objects(Post_objects[] kyc_post_objects) {
        this.kyc_post_objects = kyc_post_objects;
    }

    public Post_objects[] getSignature_post_objects() {
        return signature_post_objects;
    }

    public void setSignature_post_objects(Post_objects[] signature_post_objects) {
        this.signature_post_objects = signature_post_objects;
    }

    public Post_objects[] getDeliveryPostObjects() {
        return deliveryPostObjects;
    }

    public void setDeliveryPostObjects(Post_objects[] deliveryPostObjects) {
        this.deliveryPostObjects = deliveryPostObjects;
    }
}
