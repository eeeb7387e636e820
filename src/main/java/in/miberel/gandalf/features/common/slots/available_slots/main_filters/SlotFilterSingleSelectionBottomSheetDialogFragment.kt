/*
 * Builds a radio list in code from the options and the current filter passed as arguments, and
 * keeps the group in a view-scoped field. On Apply it writes the checked option's id into the
 * filter, posts the filter as a fragment result and dismisses. The arguments must be set through
 * getNewInstance; without options the sheet closes as soon as its view exists.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.main_filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.slots.models.SlotFilter
import `in`.miberel.gandalf.features.common.slots.models.SlotFilterOptions

/**
 * Picks one option of a single-choice slot filter (slot type, vertical type). Apply hands the
 * filter with the choice on to the host under KEY_SLOT_FILTER_SELECTION_RESULT, as the
 * multi-selection sheet does.
 */
class SlotFilterSingleSelectionBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Held only between onCreateView and onDestroyView; onApplyClick returns early when it is
     * null.
     */
    private var radioGroup: RadioGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val group = RadioGroup(context).also { radioGroup = it }
        val apply = Button(context).apply {
            setText(R.string.slots_filter_apply)
            setOnClickListener { onApplyClick() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(group)
            addView(apply)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no options there is nothing to show, so the sheet dismisses itself instead of
        // showing an empty group.
        val options = arguments?.get("KEY_SLOT_FILTER_OPTIONS") as SlotFilterOptions?
        if (options == null) {
            dismiss()
            return
        }
        val filter = currentFilter()
        // Only the two known filter ids preselect a value. For example "slot_type" passes the
        // filter's slot_type, and any other id passes null.
        val selectedId = when (options.slotFilterId) {
            "slot_type" -> filter.slot_type
            "vertical_type" -> filter.vertical_type
            else -> null
        }
        options.getSlotSingleFilterOptionItems(selectedId).forEach { item ->
            radioGroup?.addView(RadioButton(requireContext()).apply {
                // The generated id lets the RadioGroup keep a single button checked and lets
                // onApplyClick find that button. The tag carries the option id that onApplyClick
                // reads back.
                id = View.generateViewId()
                tag = item.slotFilterOptionId
                text = item.slotFilterOptionValue
                isChecked = item.isSelected
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        radioGroup = null
    }

    private fun currentFilter(): SlotFilter =
        (arguments?.get("KEY_CURRENT_SLOT_FILTER_STATE") as SlotFilter?) ?: SlotFilter()

    private fun onApplyClick() {
        val group = radioGroup ?: return
        // checkedRadioButtonId is -1 when nothing is checked, so findViewById returns null and the
        // toast path runs.
        val checked = group.findViewById<RadioButton>(group.checkedRadioButtonId)
        val options = arguments?.get("KEY_SLOT_FILTER_OPTIONS") as SlotFilterOptions?
        if (checked == null || options == null) {
            Toast.makeText(requireContext(), R.string.res_please_select_an_option, Toast.LENGTH_SHORT).show()
            return
        }
        val filter = currentFilter()
        // The chosen option id is set on the filter under this sheet's filter id before the filter
        // goes out in the result bundle.
        filter.setSlotSingleFilter(options.slotFilterId, checked.tag as String)
        setFragmentResult("KEY_SLOT_FILTER_SELECTION_RESULT", bundleOf("KEY_SLOT_FILTER_SELECTION" to filter))
        dismiss()
    }

    companion object {
        fun getNewInstance(slotFilter: SlotFilter, slotFilterOptions: SlotFilterOptions) =
            SlotFilterSingleSelectionBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    "KEY_CURRENT_SLOT_FILTER_STATE" to slotFilter,
                    "KEY_SLOT_FILTER_OPTIONS" to slotFilterOptions,
                )
            }
    }
}
