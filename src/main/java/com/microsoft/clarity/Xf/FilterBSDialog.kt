/*
 * Builds a bottom sheet of tappable rows from its arguments: one row per order type with its
 * count, then one per pincode, with the current type and pincode shown in bold. A tap posts both
 * values as a fragment result to the parent fragment manager and closes the sheet. The tapped
 * value becomes the new selection, or empty if it was already selected, and the other value passes
 * through unchanged.
 */
package com.microsoft.clarity.Xf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miberel.gandalf.ecom.home.features.models.FilterAdapterData

/**
 * The e-com home's filter sheet ("FilterBSDialog"): the order types (with their counts) and the
 * pincodes of the stored orders. Tapping one sends it back under FilterBSDialog_RESULT_SELECTED_FILTER
 * (tapping the selected one again clears it).
 */
class FilterBSDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Pincodes of any type are stored as their strings, and a null list is stored as an empty
         * one, because the bundle holds a string list.
         */
        fun a(
            filters: ArrayList<FilterAdapterData>,
            pincodes: ArrayList<Any>?,
            selectedType: String,
            selectedPin: String
        ): FilterBSDialog = FilterBSDialog().apply {
            arguments = bundleOf(
                "FILTERS" to filters,
                "PINCODES" to ArrayList((pincodes ?: arrayListOf()).map { it.toString() }),
                "FilterBSDialog_ARG_SELECTED_TYPE" to selectedType,
                "FilterBSDialog_ARG_SELECTED_PIN" to selectedPin
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = requireArguments()
        // Missing arguments read as empty lists and an empty selection, so no row is shown in
        // bold.
        @Suppress("DEPRECATION")
        val filters = args.getParcelableArrayList<FilterAdapterData>("FILTERS") ?: arrayListOf()
        val pincodes = args.getStringArrayList("PINCODES") ?: arrayListOf()
        val type = args.getString("FilterBSDialog_ARG_SELECTED_TYPE", "")
        val pin = args.getString("FilterBSDialog_ARG_SELECTED_PIN", "")
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        filters.forEach { filter ->
            list.addView(row(filter.name + " (" + filter.count + ")", filter.name == type) {
                // Example: with type COD and pin 560001 selected, tapping COD sends ("",
                // "560001"), and tapping another type sends that type with 560001.
                select(if (filter.name == type) "" else filter.name, pin)
            })
        }
        pincodes.forEach { pincode ->
            list.addView(row(pincode, pincode == pin) { select(type, if (pincode == pin) "" else pincode) })
        }
        // Wrapped in a ScrollView so a long pincode list stays reachable.
        return ScrollView(context).apply { addView(list) }
    }

    private fun row(label: String, selected: Boolean, onClick: () -> Unit) = TextView(requireContext()).apply {
        text = label
        isSelected = selected
        setTypeface(typeface, if (selected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        setPadding(0, 16, 0, 16)
        setOnClickListener { onClick() }
    }

    private fun select(type: String, pin: String) {
        parentFragmentManager.setFragmentResult(
            "FilterBSDialog_RESULT_SELECTED_FILTER",
            bundleOf("FilterBSDialog_ARG_SELECTED_TYPE" to type, "FilterBSDialog_ARG_SELECTED_PIN" to pin)
        )
        dismiss()
    }
}
