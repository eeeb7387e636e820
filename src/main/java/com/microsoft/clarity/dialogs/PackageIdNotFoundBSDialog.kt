/*
 * Asks the rider with two buttons whether the packet shows another ID or none, and hands the
 * answer back to whoever listens for the result key on the parent fragment manager. Each button
 * posts its decision string and then dismisses the sheet; closing the sheet without a tap posts
 * nothing.
 */
package com.microsoft.clarity.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asked after "package ID not found": does the packet carry another ID (RESULT_VALUE_MISMATCHED)
 * or none (RESULT_VALUE_NOT_FOUND)? The answer goes back as the fragment result
 * "PackageIdNotFoundBSDialog.RETURN_LISTENER".
 */
class PackageIdNotFoundBSDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = PackageIdNotFoundBSDialog()
        /**
         * a() is another name for newInstance; no arguments are set.
         */
        fun a() = newInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        // Builds one button for a label and the decision string it posts; both choices share this,
        // so they differ only in text and value.
        fun choice(label: String, decision: String) = Button(context).apply {
            text = label
            setOnClickListener {
                setFragmentResult(
                    "PackageIdNotFoundBSDialog.RETURN_LISTENER",
                    bundleOf("PackageIdNotFoundBSDialog.RESULT_DECISION" to decision)
                )
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(choice("Packet shows another ID", "PackageIdNotFoundBSDialog.RESULT_VALUE_MISMATCHED"))
            addView(choice("Packet shows no ID", "PackageIdNotFoundBSDialog.RESULT_VALUE_NOT_FOUND"))
        }
    }
}
