/*
 * Pairs a submission state with a message and offers shared preset instances for the document
 * screens. The three disabled presets all use DISABLE_SUBMISSION_AND_SHOW_INFO and differ only in
 * the text resolved through ResourceText.a. The allowed preset keeps the empty default message.
 */
package `in`.miberel.gandalf.profile.documents.details.constructs

import com.microsoft.clarity.fn.c
import com.microsoft.clarity.pm.ResourceText

class SubmissionSateMachine constructor(val documentState: SubmissionSateMachine.DocumentState, val message: String = "") {
    enum class DocumentState {
        ALLOW_SUBMISSION,
        DISABLE_SUBMISSION_AND_SHOW_INFO,
        /**
         * No preset uses DOCUMENT_REJECTED, so a rejected state must be built with the
         * constructor.
         */
        DOCUMENT_REJECTED,
    }

    // Predefined submission states shared by the document screens
    companion object {

        val disabledWithInfo: SubmissionSateMachine =
            SubmissionSateMachine(DocumentState.DISABLE_SUBMISSION_AND_SHOW_INFO, message = ResourceText.a(c.c))

        val disabledWithNotice: SubmissionSateMachine =
            SubmissionSateMachine(DocumentState.DISABLE_SUBMISSION_AND_SHOW_INFO, message = ResourceText.a(c.e))

        val allowed: SubmissionSateMachine =
            SubmissionSateMachine(DocumentState.ALLOW_SUBMISSION)

        val disabledWithWarning: SubmissionSateMachine =
            SubmissionSateMachine(DocumentState.DISABLE_SUBMISSION_AND_SHOW_INFO, message = ResourceText.a(c.d))
    }
}
