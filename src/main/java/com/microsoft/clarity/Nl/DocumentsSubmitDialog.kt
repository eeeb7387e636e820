package com.microsoft.clarity.Nl

import android.content.Context
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.authentication.documents.DocsStatusDialog

/**
 * The documents' submit pop-up, fed OnBoardingDocumentsUploadViewModel.verificationEvents (Ol.*): a spinner
 * while the documents are verified and the account activated, then the outcome.
 */
class DocumentsSubmitDialog(context: Context, private val listener: a) : DocsStatusDialog(context) {

    interface a {
        /** The backend wants a new selfie: the liveness check starts again. */
        fun a()

        /** The documents were accepted and the account activated: on to the next step. */
        fun b()
    }

    fun g(state: Any) {
        when (state) {
            is com.microsoft.clarity.Ol.VerificationInProgress -> showProgress(text(R.string.docsb_submitting_documents))
            is com.microsoft.clarity.Ol.VerificationAccepted -> showProgress(text(R.string.docsb_activating))
            is com.microsoft.clarity.Ol.ActivationSucceeded -> {
                close()
                listener.b()
            }
            is com.microsoft.clarity.Ol.VerificationRejected -> {
                val rejected = state.rejected
                val message = listOfNotNull(rejected.message).plus(rejected.rejectedReasons.map { "• $it" })
                    .joinToString("\n")
                if (rejected.reUploadSelfie == true) {
                    showOutcome(
                        text(R.string.docsb_verification_rejected), message,
                        text(R.string.docsb_take_selfie_again), { listener.a() },
                        text(R.string.docsb_close)
                    )
                } else {
                    showOutcome(text(R.string.docsb_verification_rejected), message, text(R.string.docsb_ok), {})
                }
            }
            is com.microsoft.clarity.Ol.VerificationFailed ->
                showOutcome(text(R.string.docsb_verification_failed), state.message, text(R.string.docsb_ok), {})
        }
    }
}
