package com.microsoft.clarity.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet where the rider types a packet's ID by hand when its barcode does not scan (the e-com
 * packet scanners). The decision goes back as the fragment result "ManualPackageIdBSDialog.RETURN_LISTENER":
 * MARK_ACCEPT when the typed ID is the expected one, MARK_PACKAGE_ID_MISMATCH (RESULT_VALUE: the typed
 * ID) when it is another, MARK_PACKAGE_ID_NOT_FOUND when the packet shows no ID.
 */
class ManualPackageIdBSDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * [packetId] is the expected ID; [showMismatchError] opens the sheet with the mismatch line
         * shown. [isPickup] and [mode] name the calling flow.
         */
        fun newInstance(packetId: String?, showMismatchError: Boolean, isPickup: Boolean, mode: Int = 0) =
            ManualPackageIdBSDialog().apply {
                arguments = bundleOf(
                    "PACKET_ID" to packetId,
                    "SHOW_MISMATCH_ERROR" to showMismatchError,
                    "IS_PICKUP" to isPickup,
                    "MODE" to mode
                )
            }

        fun b(packetId: String?, showMismatchError: Boolean, isPickup: Boolean, mode: Int = 0) =
            newInstance(packetId, showMismatchError, isPickup, mode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val input = EditText(context).apply { hint = "Package ID" }
        val error = TextView(context).apply {
            text = "Package ID does not match"
            visibility = if (arguments?.getBoolean("SHOW_MISMATCH_ERROR") == true) View.VISIBLE else View.GONE
        }
        val confirm = Button(context).apply {
            text = "Confirm"
            setOnClickListener {
                val typed = input.text.toString().trim()
                if (typed.isEmpty()) return@setOnClickListener
                if (typed.equals(arguments?.getString("PACKET_ID"), ignoreCase = true)) {
                    decide("ManualPackageIdBSDialog.MARK_ACCEPT", typed)
                } else {
                    decide("ManualPackageIdBSDialog.MARK_PACKAGE_ID_MISMATCH", typed)
                }
            }
        }
        val notFound = Button(context).apply {
            text = "Package ID not found"
            setOnClickListener { decide("ManualPackageIdBSDialog.MARK_PACKAGE_ID_NOT_FOUND", null) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(input)
            addView(error)
            addView(confirm)
            addView(notFound)
        }
    }

    private fun decide(decision: String, value: String?) {
        setFragmentResult(
            "ManualPackageIdBSDialog.RETURN_LISTENER",
            bundleOf(
                "ManualPackageIdBSDialog.RESULT_DECISION" to decision,
                "ManualPackageIdBSDialog.RESULT_VALUE" to value
            )
        )
        dismiss()
    }
}
