package com.microsoft.clarity.Xf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.miberel.gandalf.R

/** The e-com home's freeze-runsheet confirmation sheet: answers [onResult] with the rider's choice. */
class FreezeRunsheetBSDialog(private val onResult: ((Boolean) -> Unit)? = null) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet the fragment manager recreated (after rotation or process restore) has no answer
        // to give: it is closed.
        if (onResult == null) dismissAllowingStateLoss()
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { setText(R.string.you_can_freeze_runsheet) })
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener { answer(true) }
            })
            addView(Button(context).apply {
                setText(android.R.string.cancel)
                setOnClickListener { answer(false) }
            })
        }
    }

    private fun answer(confirmed: Boolean) {
        onResult?.invoke(confirmed)
        dismiss()
    }
}
