/*
 * Holds a server response whose fields are filled from JSON by the names in the @JsonKey
 * annotations: a message plus four arrays of Post_objects, kept apart only by the JSON key each
 * came from. The nested Post_objects type is shared by all four arrays and carries a url, a Fields
 * object, an integer interval and several string values. Both classes implement Serializable, so a
 * whole instance can be put into an Intent or Bundle, and @Keep stops code shrinking from removing
 * or renaming them.
 */
package in.miberel.gandalf.features.ecom.reverse.qc.models;

import androidx.annotation.Keep;

import json.JsonKey;

import java.io.Serializable;

@Keep
public class SignedPhotoUrlData implements Serializable{
    /**
     * Fixed Java serialization version id; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 5924788776795315882L;
    /**
     * Returns the array field itself, not a copy, so changes to its slots show up in this object;
     * it stays null until set or filled from JSON.
     */
    public Post_objects[] getDeliveryPostObjects() {
        return deliveryPostObjects;
    }

    public Post_objects[] getKyc_post_objects() {
        return kyc_post_objects;
    }

    public String getMessage() {
        return message;
    }

    public Post_objects[] getPost_objects() {
        return post_objects;
    }

    public Post_objects[] getSignature_post_objects() {
        return signature_post_objects;
    }

    public void setDeliveryPostObjects(Post_objects[] deliveryPostObjects) {
        this.deliveryPostObjects = deliveryPostObjects;
    }

    public void setKyc_post_objects(Post_objects[] kyc_post_objects) {
        this.kyc_post_objects = kyc_post_objects;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPost_objects(Post_objects[] post_objects) {
        this.post_objects = post_objects;
    }

    public void setSignature_post_objects(Post_objects[] signature_post_objects) {
        this.signature_post_objects = signature_post_objects;
    }

    /**
     * The JSON key is the singular signature_post_object while the field and accessors use the
     * plural, so the annotation alone ties them together.
     */
    @JsonKey("signature_post_object")
    private Post_objects[] signature_post_objects;
    @JsonKey("post_objects")
    private Post_objects[] post_objects;

    @JsonKey("message")
    private String message;
    @JsonKey("kyc_post_objects")
    private Post_objects[] kyc_post_objects;
    /**
     * The Java name differs from the contactless_delivery_post_object key, so renaming the field
     * is harmless but changing the annotation breaks the mapping.
     */
    @JsonKey("contactless_delivery_post_object")
    private Post_objects[] deliveryPostObjects;

    /**
     * The same type serves every array, so any member may be unset: object fields stay null and
     * selfieTimeInterval stays 0 unless assigned.
     */
    @Keep
    public static class Post_objects implements Serializable{
        /**
         * Independent of the outer class's id; each serializable class checks its own.
         */
        private static final long serialVersionUID = -4692593306885437607L;
        @JsonKey("url")
        private String url;
        @JsonKey("fields")
        private Fields fields;
        /**
         * A primitive int reads 0 when never assigned, so an absent value cannot be told apart
         * from a real zero.
         */
        @JsonKey("selfie_time_interval")
        private int selfieTimeInterval;
        @JsonKey("rider_day_off_time")
        private String riderDayOffTime;
        @JsonKey("message")
        private String message;
        @JsonKey("sequence_no")
        private String sequence_no;
        @JsonKey("sku_id")
        private String sku_id;

        public Fields getFields() {
            return fields;
        }

        public String getMessage() {
            return message;
        }

        public String getRiderDayOffTime() {
            return riderDayOffTime;
        }

        public int getSelfieTimeInterval() {
            return selfieTimeInterval;
        }

        public String getSequence_no() {
            return sequence_no;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getUrl() {
            return url;
        }

        public void setFields(Fields fields) {
            this.fields = fields;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRiderDayOffTime(String riderDayOffTime) {
            this.riderDayOffTime = riderDayOffTime;
        }

        public void setSelfieTimeInterval(int selfieTimeInterval) {
            this.selfieTimeInterval = selfieTimeInterval;
        }

        public void setSequence_no(String sequence_no) {
            this.sequence_no = sequence_no;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
