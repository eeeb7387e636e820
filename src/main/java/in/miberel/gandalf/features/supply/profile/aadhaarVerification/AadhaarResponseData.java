/*
 * Holds the parsed reply of an Aadhaar verification request. Gson fills the private fields from
 * the JSON keys named in @SerializedName, and callers read the nested KYC request id and the
 * messages through getters. Both classes are Serializable, so the whole object can be stored or
 * passed on as one unit.
 */
package in.miberel.gandalf.features.supply.profile.aadhaarVerification;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class AadhaarResponseData implements Serializable {
    private static final long serialVersionUID = 7877124400257293613L;

    @SerializedName("kyc_request_details")
    private KycRequestDetails kycRequestDetails;

    public KycRequestDetails getKycRequestDetails() {
        return kycRequestDetails;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("message")
    private String message;

    @Keep
    public static class KycRequestDetails implements Serializable {

        private static final long serialVersionUID = -1360009759262691994L;

        @SerializedName("kyc_request_id")
        private String kycRequestId;

        /**
         * The "message" key inside kyc_request_details lands here, kept apart from the top-level
         * message field.
         */
        @SerializedName("message")
        private String successMessage;

        public String getKycRequestId() {
            return kycRequestId;
        }

        public String getSuccessMessage() {
            return successMessage;
        }
    }

    @SerializedName("request_id")
    private String requestId;
}
