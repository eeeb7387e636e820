/*
 * Gson fills this with the server's answer when a document verification request is rejected: the
 * reasons, plus flags and ids about what to re-upload.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.upload.document.structure

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming the fields that Gson fills by reflection.
 */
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
