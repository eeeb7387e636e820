package com.microsoft.clarity.Rl

import android.content.Context
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.data.structure.ReclaimAccountDataHolder
import `in`.miberel.gandalf.features.supply.authentication.documents.DocsStatusDialog
import `in`.miberel.gandalf.features.supply.authentication.models.OnBoardingDocumentUploadResult

/**
 * The document upload's pop-up, fed OnBoardingDocumentsUploadViewModel.documentEvents: a spinner while a
 * document uploads, then the outcome. A document another account holds goes on to the reclaim flow.
 */
class DocumentUploadDialog(context: Context, private val listener: a) : DocsStatusDialog(context) {

    interface a {
        /** The upload was accepted: the screen loads the rider's documents again. */
        fun a()

        /** The rider captures the document of type [position] again. */
        fun b(position: Int)

        /** The document is held by another account: the reclaim flow starts with its details. */
        fun c(reclaimAccountDataHolder: ReclaimAccountDataHolder)

        /** The rider closed a failed upload: any reclaim in progress is left. */
        fun d()
    }

    fun j(state: Any) {
        when (state) {
            is com.microsoft.clarity.Ql.DocumentUploadStarted -> showProgress(text(R.string.docsb_uploading_document))
            is DocumentUploadAccepted -> {
                close()
                listener.a()
            }
            is DocumentHeldByAnotherAccount -> {
                close()
                listener.c(state.existingDetails)
            }
            is DocumentUploadRejected -> showRejection(state.result)
            is DocumentUploadFailed -> showOutcome(
                text(R.string.docsb_upload_failed), state.message,
                text(R.string.docsb_try_again), { listener.b(state.documentType) },
                text(R.string.docsb_close), { listener.d() }
            )
        }
    }

    /** The backend's reasons, one a line; the account the document is linked to, when it says. */
    private fun showRejection(result: OnBoardingDocumentUploadResult) {
        val message = buildList {
            result.rejectionReasons.forEach { add("• $it") }
            result.maskedPhone?.takeIf { it.isNotBlank() }?.let { add(text(R.string.docsb_linked_phone, it)) }
        }.joinToString("\n")
        val title = result.rejectionTitle ?: text(R.string.docsb_document_rejected)
        val documentType = result.documentType
        if (result.canReUpload && documentType != null) {
            showOutcome(
                title, message,
                text(R.string.docsb_upload_again), { listener.b(documentType) },
                text(R.string.docsb_close), { listener.d() }
            )
        } else {
            showOutcome(title, message, text(R.string.docsb_close), { listener.d() })
        }
    }
}
