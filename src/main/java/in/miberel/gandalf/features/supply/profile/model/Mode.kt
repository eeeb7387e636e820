/*
 * Lists the states a document moves through: verified, rejected, in review, or loading locally.
 */
package `in`.miberel.gandalf.features.supply.profile.model

enum class Mode{
    DOCUMENT_VERIFIED,
    DOCUMENT_REJECTED,
    DOCUMENT_REVIEW_IN_PROGRESS,
    SELECT_FILE_FOR_LOAD,
    LOADING_LOCALLY,
    LOADED_LOCALLY,
    FILE_NOT_FOUND
}
