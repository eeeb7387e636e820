/*
 * Holds one DocumentFileStatus as the submission state; @Keep stops shrinkers from removing or
 * renaming it.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structures

import androidx.annotation.Keep

import `in`.miberel.gandalf.features.supply.profile.model.DocumentFileStatus

@Keep
data class DocumentSubmissionState(
    val documentStatus: DocumentFileStatus
)
