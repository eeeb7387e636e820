package com.microsoft.clarity.Sl

import android.content.Context
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.authentication.documents.DocsStatusDialog

/**
 * The liveness (selfie) pop-up, fed OnBoardingDocumentsUploadViewModel.selfieEvents (Tl.*): a spinner while
 * the selfie uploads, then the outcome; a selfie that fails a soft check may be taken again.
 */
class SelfieUploadDialog(context: Context, private val listener: a) : DocsStatusDialog(context) {

    interface a {
        /** The rider takes the selfie again. */
        fun a()

        /** The selfie is in: the screen loads the rider's documents again. */
        fun b()
    }

    fun g(state: Any) {
        when (state) {
            is com.microsoft.clarity.Tl.SelfieUploadStarted -> showProgress(text(R.string.docsb_uploading_selfie))
            is com.microsoft.clarity.Tl.SelfieUploaded -> {
                close()
                listener.b()
            }
            // The selfie was stored, but looks wrong: the rider may take it again or keep it.
            is com.microsoft.clarity.Tl.SelfieSoftCheckFailed -> showOutcome(
                state.check.heading, state.check.subHeading,
                text(R.string.docsb_take_selfie_again), { listener.a() },
                text(R.string.docsb_close), { listener.b() }
            )
            is com.microsoft.clarity.Tl.SelfieUploadFailed -> showOutcome(
                text(R.string.docsb_selfie_failed), state.message,
                text(R.string.docsb_try_again), { listener.a() },
                text(R.string.docsb_close)
            )
        }
    }
}
