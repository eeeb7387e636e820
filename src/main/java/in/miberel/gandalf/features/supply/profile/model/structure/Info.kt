/*
 * Gson fills the nullable flag from `can_edit_document_id`. It stays null when that field is
 * absent.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structure

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Info(
    @SerializedName("can_edit_document_id") var canEditDocumentId: Boolean? = null,
)
