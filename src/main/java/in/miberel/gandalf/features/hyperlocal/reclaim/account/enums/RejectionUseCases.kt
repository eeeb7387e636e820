package `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums

/*
 use this enum to distinguish between all the use case types
status holds the raw value that a reclaim account status is matched against
*/
enum class RejectionUseCases(val status: String){

    /**
     * Changing these strings makes getStatus silently fall back to UPLOAD_FAILURE.
     */
    DUPLICATE_DOCUMENT("duplicate_document"),

    ID_BLACKLISTED("blacklisted_rider"),

    UPLOAD_FAILURE("document_upload_fail")


}
