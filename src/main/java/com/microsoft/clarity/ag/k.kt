package com.microsoft.clarity.ag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The e-com home's runsheet acceptance sheet: lists the runsheets assigned to the rider and answers
 * [onResult] with whether they were accepted (the home screen then refreshes its orders).
 */
class k(private val runsheets: ArrayList<*>, private val onResult: (Boolean) -> Unit) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            runsheets.forEach { runsheet -> addView(TextView(context).apply { text = runsheet.toString() }) }
            addView(Button(context).apply {
                setText(android.R.string.ok)
                setOnClickListener { answer(true) }
            })
        }
    }

    private fun answer(accepted: Boolean) {
        onResult(accepted)
        dismiss()
    }
}
