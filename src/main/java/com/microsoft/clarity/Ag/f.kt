/*
 * Builds the cancelled-shipment sheet in code as a padded column with one line of text and an OK
 * button; the button posts the accept decision under the sheet's result key and then closes it.
 */
package com.microsoft.clarity.Ag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The reverse scanner's sheet for a scanned shipment that was cancelled (CancelledBSDialog). Its
 * acknowledgement goes back as the fragment result "CANCELLED_RETURN_LISTENER".
 */
class f : BottomSheetDialogFragment() {

    /**
     * a() takes no arguments, so the sheet carries no shipment data of its own.
     */
    companion object {
        @JvmStatic
        fun a() = f()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp in pixels: on a 2.0-density screen pad is 32 px, on 2.625 it is 42.
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { text = "Shipment cancelled" })
            addView(Button(context).apply {
                text = "OK"
                setOnClickListener {
                    // Posted before dismiss() so the result is sent while the sheet is still
                    // attached to its fragment manager.
                    setFragmentResult(
                        "CANCELLED_RETURN_LISTENER",
                        bundleOf("CANCELLED_RESULT_DECISION" to "CANCELLED_KEY_ACCEPT")
                    )
                    dismiss()
                }
            })
        }
    }
}
