/*
 * Lists rejection use cases, each paired with the exact status text the server sends.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.upload.document.structure

enum class RejectionUseCases (
    val status: String,
) {
    DUPLICATE_DOCUMENT("duplicate_document"),
    ID_BLACKLISTED("blacklisted_rider"),
    UPLOAD_FAILURE("document_upload_fail"),
}
