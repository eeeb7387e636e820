/*
 * Holds an error message for one document type, optionally tied to an input document id.
 */
package `in`.miberel.gandalf.features.supply.authentication.documents.models

import androidx.annotation.Keep

@Keep
data class ErrorOnDoc(
    val message: String?,
    val documentType: Int,
    val inputDocumentId: String? = null
)
