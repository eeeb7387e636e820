/*
 * Builds the not-found sheet in code as a padded vertical column of two buttons. A local helper
 * makes each button, which posts its own decision value under the shared result key and then
 * closes the sheet, so each tap sends back one decision.
 */
package com.microsoft.clarity.Ag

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
 * The reverse scanner's "package ID not found" sheet (PackageIdNotFoundBSDialog): enter the ID
 * again (RESULT_VALUE_YES) or record it as not found (RESULT_VALUE_NO), sent back as the fragment
 * result "PackageIdNotFoundBSDialog.RETURN_LISTENER".
 */
class m : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun a() = m()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels: on a 2.0-density screen pad is 32 px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        // Both buttons differ only in label and decision, so the listener tells them apart by the
        // RESULT_DECISION value alone.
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
            // The order of addView sets the order on screen: re-entry on top, not found below.
            addView(choice("Enter package ID again", "PackageIdNotFoundBSDialog.RESULT_VALUE_YES"))
            addView(choice("Package ID not found", "PackageIdNotFoundBSDialog.RESULT_VALUE_NO"))
        }
    }
}
