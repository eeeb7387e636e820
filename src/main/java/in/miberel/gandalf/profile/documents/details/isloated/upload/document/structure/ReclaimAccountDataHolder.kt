/*
 * Holds details of the account that already holds a document, as read by Gson from the server.
 * StatusUseCase matches the raw status text against each RejectionUseCases entry's status so that
 * callers can branch on the enum.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.upload.document.structure

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReclaimAccountDataHolder(
    @SerializedName("number")
    var number: String? = null,
    @SerializedName("document_title")
    var documentTitle: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    @SerializedName("document_type")
    var documentType: Int,

    @SerializedName("conflicting_rider_id")
    var conflictingRiderId: Int
) {
    // Maps the raw status to its use case; unknown statuses count as an upload failure
    val StatusUseCase: RejectionUseCases
        get() = when (status) {
            // For example, "blacklisted_rider" yields ID_BLACKLISTED, while a null status falls
            // through to the else branch.
            RejectionUseCases.DUPLICATE_DOCUMENT.status -> RejectionUseCases.DUPLICATE_DOCUMENT
            RejectionUseCases.ID_BLACKLISTED.status -> RejectionUseCases.ID_BLACKLISTED
            else -> RejectionUseCases.UPLOAD_FAILURE
        }
}
