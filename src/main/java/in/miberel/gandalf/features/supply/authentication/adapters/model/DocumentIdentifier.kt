/*
 * Identifies a document by id and type; equality and hashing both use the two fields, so equal
 * identifiers match in sets and maps.
 */
package `in`.miberel.gandalf.features.supply.authentication.adapters.model

import androidx.annotation.Keep

@Keep
data class DocumentIdentifier(val id: String, val documentType: Int) {

    override fun equals(other: Any?): Boolean {
        return other is DocumentIdentifier && id == other.id && documentType == other.documentType
    }

    override fun hashCode(): Int {
        return 31 * id.hashCode() + documentType
    }
}
