/*
 * Shows a bottom sheet where the user picks several options for one slot filter, then hands back
 * the updated filter. The caller builds it with newInstance, which stores the current SlotFilter
 * and its SlotFilterOptions in the arguments. When the view is created, setupContent reads those
 * arguments, fills the headings and loads the adapter with options, pre-checked from the current
 * filter. Apply reads the adapter's checked options, writes their ids into the SlotFilter and
 * publishes it as a fragment result. Option taps, apply and close also log events through the
 * activity-scoped NewSlotsViewModel.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.main_filters

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.common.BaseBottomSheetDialogFragment
import com.microsoft.clarity.common.SlotMultipleItemFilterAdapter
import com.microsoft.clarity.databinding.SlotFilterMultiSelectionBinding
import com.microsoft.clarity.res.R
import com.microsoft.clarity.views.hide
import com.microsoft.clarity.views.show
import `in`.miberel.gandalf.features.common.slots.NewSlotsViewModel
import `in`.miberel.gandalf.features.common.slots.sendAvailableSlotsActionEvent
import `in`.miberel.gandalf.features.common.slots.sendSlotsEvent
import `in`.miberel.gandalf.features.common.slots.models.SlotFilter
import `in`.miberel.gandalf.features.common.slots.models.SlotFilterOptionItem
import `in`.miberel.gandalf.features.common.slots.models.SlotFilterOptions
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.setupBottomSheetDialog
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.showToastResource

class SlotFilterMultiSelectionBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView; binding() throws outside that window.
     */
    private var binding: SlotFilterMultiSelectionBinding? = null

    /**
     * Scoped to the activity, so it is the same instance other screens of that activity use, which
     * lets the heading texts come from already loaded slot options info.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * Lives as long as the fragment, not the view. It holds the checked state that onApplyClick
     * reads.
     */
    private val slotMultipleItemFilterAdapter: SlotMultipleItemFilterAdapter by lazy { createAdapter() }

    private var slotFilterOptions: SlotFilterOptions? = null

    /**
     * Filled from the arguments in setupContent, or a new SlotFilter if none were passed. It is
     * changed in place on apply and sent back as the result.
     */
    private var currentSlotFilter: SlotFilter? = null

    override fun getTheme() = R.style.ThemeOverlay_MyApp_BottomSheetDialog

    private fun createViewModel(): NewSlotsViewModel {
        return ViewModelProvider(requireActivity()).get(NewSlotsViewModel::class.java)
    }

    private fun createAdapter(): SlotMultipleItemFilterAdapter {
        return SlotMultipleItemFilterAdapter(::slotFilterOptionClickAction)
    }

    private fun binding() = binding!!

    /**
     * Only logs the tap. The check state itself is kept by the adapter.
     */
    private fun slotFilterOptionClickAction(slotFilterOptionItem: SlotFilterOptionItem) {
        val eventParams: MutableMap<String, String?> = LinkedHashMap()
        eventParams["filter_id"] = slotFilterOptionItem.slotFilterOptionId
        eventParams["filter_label"] = slotFilterOptionItem.slotFilterOptionValue
        eventParams["filter_choice_type"] = "multiple_choice"
        viewModel.sendAvailableSlotsActionEvent(eventName = "new_slots_main_filter_option_click", params = eventParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupBottomSheetDialog(this)
        binding = SlotFilterMultiSelectionBinding.inflate(inflater, container, false)
        return binding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached before the binding is dropped, which
        // stops the old RecyclerView staying referenced.
        binding().recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        val viewBinding = binding()
        viewBinding.applyButton.setOnClickListener {
            onApplyClick(it)
        }
        viewBinding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onApplyClick(view: View) {
        val selectedSlotFilterOptions = slotMultipleItemFilterAdapter.selectedOptions()
        if (selectedSlotFilterOptions.isEmpty()) {
            showToastResource(R.string.res_please_select_an_option)
            return
        }
        // Ids that are not all digits are dropped without notice. For example, checked ids "12",
        // "abc" and "7" give [12, 7].
        val listSelectedSlotFilterOptionIds = selectedSlotFilterOptions
            .filter { TextUtils.isDigitsOnly(it.slotFilterOptionId) }
            .map { it.slotFilterOptionId.toInt() }

        // Writes only when both the options and the filter are present. The ids are stored under
        // this sheet's slotFilterId.
        slotFilterOptions?.let { filterOptions ->
            currentSlotFilter?.let { filter ->
                filter.setSlotMultiFilter(filterOptions.slotFilterId, ArrayList(listSelectedSlotFilterOptionIds))
            }
        }

        viewModel.sendSlotsEvent(eventName = "new_slots_main_filter_option_applied")
        // The listener registered for this request key receives the updated filter. This happens
        // before dismiss, so the result is posted before the sheet closes.
        setFragmentResult("KEY_SLOT_FILTER_SELECTION_RESULT", bundleOf("KEY_SLOT_FILTER_SELECTION" to currentSlotFilter))
        dismiss()
    }

    private fun onCloseClick(view: View) {
        // Closing sends no fragment result, so the caller's filter stays as it was.
        viewModel.sendAvailableSlotsActionEvent(eventName = "new_slots_main_filter_options_close", params = LinkedHashMap())
        dismiss()
    }

    private fun setupContent() {
        val viewBinding = binding()

        // If the options argument is missing, the sheet shows a toast and dismisses before any
        // views are filled.
        currentSlotFilter = (arguments?.get("KEY_CURRENT_SLOT_FILTER_STATE") as SlotFilter?) ?: SlotFilter()
        slotFilterOptions = arguments?.get("KEY_SLOT_FILTER_OPTIONS") as SlotFilterOptions?

        if (slotFilterOptions == null) {
            showToast("Invalid filter data")
            dismiss()
            return
        }

        viewBinding.headingText.text = getHeadingText(slotFilterOptions!!.slotFilterId)

        // setup sub-heading text
        getSubHeadingText(slotFilterOptions!!.slotFilterId).let {
            if(it.isNotNullOrNullString()) {
                viewBinding.subHeadingText.text = it
                viewBinding.subHeadingText.show()
            }
            else {
                viewBinding.subHeadingText.hide()
            }
        }

        // setup main content
        if(slotFilterOptions != null && currentSlotFilter != null) {
            // For "slot_chain", the filter's chain ids mark which options start checked. For any
            // other id an empty list is passed, so nothing starts checked.
            val slotMultipleFilterOptionItems = slotFilterOptions!!.getSlotMultipleFilterOptionItems(
                when (slotFilterOptions!!.slotFilterId) {
                    "slot_chain" -> currentSlotFilter!!.getChainIdStringList()
                    else -> arrayListOf()
                }
            )
            slotMultipleItemFilterAdapter.setOptions(slotMultipleFilterOptionItems)
        }

        // setup recycler view
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = slotMultipleItemFilterAdapter
            setHasFixedSize(true)
        }

        // setup search view
        viewBinding.searchView.show()
        // Both callbacks run the adapter's filter, so the list narrows as the user types as well
        // as on submit. Returning true marks the query as handled.
        viewBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                slotMultipleItemFilterAdapter.filter.filter(query)
                return true
            }

            override fun onQueryTextChange(newText: String) : Boolean {
                slotMultipleItemFilterAdapter.filter.filter(newText)
                return true
            }
        })
    }

    /**
     * Reads the view model's current slot options info. The result is empty when that info is not
     * loaded or the id is not "slot_chain".
     */
    private fun getSubHeadingText(slotFilterId: String): String {
        return when (slotFilterId) {
            "slot_chain" -> viewModel.getSlotOptionsInfo().value?.filterSubHeadingText
                ?: ""

            else -> ""
        }
    }

    /**
     * For "slot_chain", falls back to a string resource when no heading has been loaded. Other ids
     * get an empty heading.
     */
    private fun getHeadingText(slotFilterId: String): String {
        return when (slotFilterId) {
            "slot_chain" -> viewModel.getSlotOptionsInfo().value?.filterHeadingText
                ?: getString(R.string.res_all_courier_chains)

            else -> ""
        }
    }

    companion object {

        /**
         * The bundle keys must match the ones setupContent reads. Storing the values in the
         * arguments keeps them available when the fragment is recreated.
         */
        fun newInstance(
            slotFilter: SlotFilter,
            slotFilterOptions: SlotFilterOptions,
        ): SlotFilterMultiSelectionBottomSheetDialogFragment {
            return SlotFilterMultiSelectionBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    "KEY_CURRENT_SLOT_FILTER_STATE" to slotFilter,
                    "KEY_SLOT_FILTER_OPTIONS" to slotFilterOptions,
                )
            }
        }

    }

}
