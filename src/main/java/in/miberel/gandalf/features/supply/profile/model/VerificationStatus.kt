/*
 * Verification states, each tied to an integer flag, with under review stored as -1.
 */
package `in`.miberel.gandalf.features.supply.profile.model

enum class VerificationStatus(val flag:Int) {
    DOCUMENT_REJECTED(0),
    DOCUMENT_APPROVED(1),
    DOCUMENT_NOT_YET_UPLOADED(2),
    DOCUMENT_UNDER_REVIEW(-1)
}
