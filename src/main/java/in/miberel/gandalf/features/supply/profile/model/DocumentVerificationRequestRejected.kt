/*
 * Gson model of a rejection reply. Every parameter has a default, so keys missing from the JSON
 * keep null, and rejectedReasons keeps an empty list.
 */
package `in`.miberel.gandalf.features.supply.profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DocumentVerificationRequestRejected(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("rejected_reasons")
    var rejectedReasons: ArrayList<String> = arrayListOf(),
    @SerializedName("document")
    var document: Int? = null,
    @SerializedName("re_upload_document")
    var reUploadDocument: Int? = null,
    @SerializedName("re_upload_selfie")
    var reUploadSelfie: Boolean? = null
)
