/*
 * Holds the server's verdict on an uploaded onboarding document, read from JSON through the
 * snake_case keys in its SerializedName annotations.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and a response
 * that omits a key leaves canReUpload true and rejectionReasons an empty list.
 */
@Keep
data class OnBoardingDocumentUploadResult(
    @SerializedName("rejection_title")
    var rejectionTitle: String? = null,
    @SerializedName("document_type")
    var documentType: Int? = null,
    @SerializedName("is_ocr_verified")
    var isOcrVerified: Boolean? = null,
    @SerializedName("can_re_upload")
    var canReUpload: Boolean = true,
    @SerializedName("masked_phone")
    var maskedPhone: String? = null,
    @SerializedName("is_allowed_to_reclaim")
    var isAllowedToReclaim: Boolean? = null,
    @SerializedName("rejected_reasons")
    var rejectionReasons: ArrayList<String> = arrayListOf()

)
