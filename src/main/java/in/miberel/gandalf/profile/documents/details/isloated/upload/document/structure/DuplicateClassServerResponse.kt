package `in`.miberel.gandalf.profile.documents.details.isloated.upload.document.structure

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

@Keep
data class DuplicateClassServerResponse(
    // Details of the account that already holds the document
    @c("meta")
    val existingDetails: ReclaimAccountDataHolder,

    @c("message")
    val message: String,
)
