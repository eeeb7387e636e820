package `in`.miberel.gandalf.features.supply.profile.model

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Absent fields stay null, except rejectedReasons, which starts as an empty list.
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
