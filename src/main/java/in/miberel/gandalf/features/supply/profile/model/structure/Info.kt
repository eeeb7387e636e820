package `in`.miberel.gandalf.features.supply.profile.model.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class Info(
    @c("can_edit_document_id") var canEditDocumentId: Boolean? = null,
)
