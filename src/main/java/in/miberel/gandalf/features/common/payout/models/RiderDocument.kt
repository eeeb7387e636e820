/*
 * Holds one rider document as Gson reads it and as Java serialization stores it: its id, type,
 * hint and header texts, input pattern, validation flags and a pre-signed upload object. The two
 * helper methods turn that upload object into a JSON string and back, and they route Gson through
 * New Relic instrumentation. The companion holds the serialization version, three source names and
 * the numeric document types that documentType is compared with.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData

import java.io.Serializable

@Keep
@Instrumented
class RiderDocument : Serializable {
    @SerializedName("document_id")
    var documentId: String? = null

    @SerializedName("document_name")
    var documentName: String? = null

    /**
     * The default of 0 equals AADHAAR_TYPE, so a document whose JSON lacks this key reads as that
     * type.
     */
    @SerializedName("document_type")
    var documentType = 0

    @SerializedName("indicator")
    var indicator: String? = null

    @SerializedName("hint_text")
    var hintText: String? = null

    @SerializedName("stored_image_url")
    var imageUrl: String? = null

    @SerializedName("is_verified")
    var isVerified = false

    @SerializedName("is_image_required")
    var isImageRequired = false

    @SerializedName("is_text_required")
    var isTextRequired = false

    @SerializedName("can_edit_document_id")
    var canEditDocumentId = false

    @SerializedName("pre_signed_image_url")
    var preSignedUrlWrapper: SignedPhotoUrlData.Post_objects? = null

    @SerializedName("pattern")
    var pattern: String? = null

    @SerializedName("header_text")
    var headerText: String? = null

    /**
     * Unlike the other flags it defaults to true, so a missing key means KYC is required.
     */
    @SerializedName("is_kyc_required")
    var isKycRequired: Boolean = true

    @SerializedName("text_validity_required")
    var isTextValidityRequired: Boolean = false

    /**
     * This field has no SerializedName, so Gson uses the field name itself as its key.
     */
    var isDocumentUploadError = false

    /**
     * Builds a new Gson on each call and serializes only the pre-signed wrapper, not the rest of
     * the document.
     */
    fun getPostDataObjectInString(): String {
        val gson = Gson()
        return GsonInstrumentation.toJson(gson, preSignedUrlWrapper)
    }

    /**
     * The inverse of getPostDataObjectInString: it replaces the current wrapper with whatever the
     * string parses to.
     */
    fun setPostDataObjectFromString(jsonString: String?) {
        val gson = Gson()
        preSignedUrlWrapper =
            GsonInstrumentation.fromJson(gson, jsonString, SignedPhotoUrlData.Post_objects::class.java)
    }

    companion object {
        /**
         * A fixed version stops Java deserialization from rejecting stored objects just because
         * the class was recompiled.
         */
        private const val serialVersionUID = 7596234487780724159L
        const val GALLERY = "GALLERY"
        const val CAMERA = "CAMERA"
        /**
         * The value differs from the constant's name, so compare against the constant and not
         * against the word.
         */
        const val DOCUMENT = "FILE_MANAGER"
        const val AADHAAR_TYPE = 0
        const val BANK_TYPE = 42
        const val PAN = 1
        const val DRIVING_LIC_FRONT_TYPE = 6
        const val DRIVING_LIC_REAR_TYPE = 15
        const val SELFIE_DOCUMENT = 16
        const val AADHAAR_TYPE_REAR = 17
    }
}
