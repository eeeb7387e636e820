package com.microsoft.clarity.qcui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.miberel.gandalf.R

/**
 * Asks whether the QC'd order is marked picked. The answer goes back as the fragment result
 * "RESULT_DECISION" with "RESULT_DECISION_ARG" = "MARK_PICKED" (or "CANCEL").
 */
class QcConfirmationDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_ecomr_qc_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = requireArguments().getBoolean(CANCELABLE_ARG)
        view.findViewById<View>(R.id.qc_confirmation_mark_picked_btn).setOnClickListener { decide("MARK_PICKED") }
        view.findViewById<View>(R.id.qc_confirmation_cancel_btn).setOnClickListener { decide("CANCEL") }
    }

    private fun decide(decision: String) {
        setFragmentResult("RESULT_DECISION", bundleOf("RESULT_DECISION_ARG" to decision))
        dismiss()
    }

    companion object {
        private const val CANCELABLE_ARG = "CANCELABLE_ARG"

        /** [cancelable]: whether a tap outside or back closes the sheet without an answer. */
        fun newInstance(cancelable: Boolean) = QcConfirmationDialog().apply {
            arguments = bundleOf(CANCELABLE_ARG to cancelable)
        }
    }
}
