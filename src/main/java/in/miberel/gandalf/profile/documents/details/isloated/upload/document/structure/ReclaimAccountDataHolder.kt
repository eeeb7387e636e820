package `in`.miberel.gandalf.profile.documents.details.isloated.upload.document.structure

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Only documentType and conflictingRiderId have no default value.
 */
@Keep
data class ReclaimAccountDataHolder(
    @c("number")
    var number: String? = null,
    @c("document_title")
    var documentTitle: String? = null,
    @c("status")
    var status: String? = null,
    @c("phone_number")
    var phoneNumber: String? = null,
    @c("document_type")
    var documentType: Int,

    @c("conflicting_rider_id")
    var conflictingRiderId: Int
) {
    // Maps the raw status to its use case; unknown statuses count as an upload failure
    val StatusUseCase: RejectionUseCases
        get() = when (status) {
            // Matching is exact and case-sensitive on the enum strings. A null or unrecognised
            // status falls through to UPLOAD_FAILURE.
            RejectionUseCases.DUPLICATE_DOCUMENT.status -> RejectionUseCases.DUPLICATE_DOCUMENT
            RejectionUseCases.ID_BLACKLISTED.status -> RejectionUseCases.ID_BLACKLISTED
            else -> RejectionUseCases.UPLOAD_FAILURE
        }
}
