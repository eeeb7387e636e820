package `in`.miberel.gandalf.profile.documents.details.isloated.upload.document.structure

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * All fields are optional; rejectedReasons starts as an empty list, not null.
 */
@Keep
data class DocumentVerificationRequestRejected(
	@c("status")
	var status: Boolean? = null,
	@c("message")
	var message: String? = null,
	@c("rejected_reasons")
	var rejectedReasons: ArrayList<String> = arrayListOf(),
	@c("document")
	var document: Int? = null,
	@c("re_upload_document")
	var reUploadDocument: Int? = null,
	@c("re_upload_selfie")
	var reUploadSelfie: Boolean? = null
)
