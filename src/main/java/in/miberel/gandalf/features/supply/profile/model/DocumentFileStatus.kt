/*
 * Marks whether a document needs files and whether any have been chosen.
 */
package `in`.miberel.gandalf.features.supply.profile.model

enum class DocumentFileStatus {
    FILES_NOT_REQUIRED,
    FILES_NOT_YET_SELECTED,
    FILES_SELECTED
}
