/*
 * Draws each DocumentsInfoState into the rejected-documents binding and turns taps into Listener
 * calls; the activation button is wired once here, while render may run many times.
 */
package com.microsoft.clarity.documentslist

import android.content.Context
import android.view.View
import android.widget.TextView
import `in`.miberel.gandalf.profile.documents.databinding.DocumentsRejectedFragmentBinding
import `in`.miberel.gandalf.profile.rejection.info.constructs.DocumentsInfoState

/**
 * Renders the rider's rejected documents: the rider-level reason, one row per rejected document
 * with its reasons (a tap opens the document), and the activation request, enabled when the
 * backend allows a submission.
 */
class DocumentsListHelper(
    private val listener: Listener,
    private val context: Context,
    private val binding: DocumentsRejectedFragmentBinding,
) {
    interface Listener {
        fun onBackPressed()
        fun onDocumentClicked(documentType: Int)
        fun onRequestActivation()
    }

    init {
        binding.requestActivationButton.setOnClickListener { listener.onRequestActivation() }
    }

    fun render(model: DocumentsInfoState) {
        // Spinner only for zn.b; zn.a sets the reason text to its message, and other states leave
        // the rows and button as they were.
        binding.documentsProgress.visibility = if (model is com.microsoft.clarity.zn.b) View.VISIBLE else View.GONE
        when (model) {
            is com.microsoft.clarity.zn.a -> binding.rejectionReasonText.text = model.message
            is com.microsoft.clarity.zn.e -> {
                val rejected = model.data.rejectedDocuments
                binding.rejectionReasonText.text = rejected?.data?.riderLevelRejectionReason
                // Enabled only when enableSubmission is true; missing data disables it.
                binding.requestActivationButton.isEnabled = rejected?.data?.enableSubmission == true
                // Cleared first so a second success render replaces the rows rather than appending
                // to them.
                binding.rejectedDocumentsList.removeAllViews()
                rejected?.docs?.forEach { doc ->
                    val row = TextView(context)
                    // Name then reasons, one per line; a null name or empty reason list is
                    // dropped, so a document Licence with reasons Blurry and Expired gives three
                    // lines, and with none just Licence.
                    row.text = listOfNotNull(doc.documentName, doc.rejectedReasons.joinToString("\n").ifEmpty { null })
                        .joinToString("\n")
                    val pad = (12 * context.resources.displayMetrics.density).toInt()
                    row.setPadding(pad, pad, pad, pad)
                    // Rows without a documentType get no click listener.
                    doc.documentType?.let { type -> row.setOnClickListener { listener.onDocumentClicked(type) } }
                    binding.rejectedDocumentsList.addView(row)
                }
            }
        }
    }
}
