/*
 * Shows the details of one reporting location and lets the user open a booking bottom sheet for
 * it. The activity-scoped NewSlotsViewModel is shared with the other slot screens. onViewCreated
 * asks it to load the location, and the selectedReportingLocation observer then calls
 * bindLocation. When the bottom sheet reports a successful booking, this fragment refreshes the
 * slot data, passes the result back to the previous screen and pops itself.
 */
package `in`.miberel.gandalf.features.common.slots.reporting_location_details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.microsoft.clarity.databinding.SlotReportingLocationDetailsBinding
import com.microsoft.clarity.navargs.SlotReportingLocationDetailsArgs
import com.microsoft.clarity.resources.R
import com.microsoft.clarity.viewutils.hide
import com.microsoft.clarity.viewutils.show
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.common.slots.NewSlotsViewModel
import `in`.miberel.gandalf.features.common.slots.available_slots.book_now.BookSlotBottomSheetDialogFragment
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.features.common.slots.sendAvailableSlotsActionEvent
import `in`.miberel.gandalf.utils.extensions.formatDecimal
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.openLocation
import `in`.miberel.gandalf.utils.extensions.orDefaultMessage
import `in`.miberel.gandalf.utils.extensions.orIfBlank
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.simpleClassName

@AndroidEntryPoint
class SlotReportingLocationDetailsFragment : Hilt_SlotReportingLocationDetailsFragment(0) {
    /**
     * Assigned in onCreateView. The result listener and the observers read it, so they must not
     * run before then.
     */
    lateinit var binding: SlotReportingLocationDetailsBinding
    lateinit var navController: NavController
    /**
     * The ViewModel is scoped to the activity, so the location, the filter and the loader state
     * are shared with the other slot screens and are not tied to this fragment's lifetime.
     */
    private val viewModel: NewSlotsViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(requireActivity()).get(NewSlotsViewModel::class.java)
    }

    val navArgs: SlotReportingLocationDetailsArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so it is in place before the bottom sheet can deliver
        // "KEY_BOOK_SLOT_RESULT". An unsuccessful result is ignored and the screen stays as it is.
        setFragmentResultListener("KEY_BOOK_SLOT_RESULT") { _, bundle ->
            val successful: Boolean =
                bundle.getBoolean("KEY_SLOT_BOOKING_SUCCESSFUL")
            if (successful) {
                showToast(R.string.slot_booked_successfully)

                binding.ctABook.hide()
                binding.ctABookNext.hide()
                viewModel.fetchAvailableSlotsDefault()

                // Passes the success on under a different key, so the screen that opened this one
                // learns about the booking after the pop below.
                setFragmentResult(
                    "KEY_BOOK_SLOT_DETAILS_RESULT",
                    bundleOf("KEY_SLOT_BOOKING_SUCCESSFUL" to successful)
                )
                // Moves the shared filter's date to the aggregate metadata date, so the refreshed
                // slot list opens on that date.
                val aggregateMetaData = viewModel.getSlotAggregateMetaData()
                viewModel.setCurrentFilter(viewModel.getCurrentFilter().copy(date = aggregateMetaData.date))
                navController.popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Written before inflation, each time the view is created.
        viewModel.addressSelection.setValue(getString(R.string.label_outlet))

        binding = SlotReportingLocationDetailsBinding.inflate(inflater, container, false)
        navController = findNavController()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        // With a null id nothing is fetched, and the screen shows whatever
        // selectedReportingLocation already holds.
        val locationId = navArgs.locationId
        if (locationId != null) {
            viewModel.fetchReportingLocationDetails(locationId)
        }
    }

    private fun observeViewModel() {
        viewModel.slotOptionsLiveData.observe(viewLifecycleOwner) { isProgressShown ->
            binding.loaderLayout.isVisible = isProgressShown
        }
        viewModel.selectedReportingLocation.observe(viewLifecycleOwner) { reportingLocation ->
            if (reportingLocation != null) {
                bindLocation(reportingLocation)
            } else {
                // A null location is treated as a failure: the screen closes and an error toast is
                // shown.
                navController.popBackStack()
                showToast(R.string.error_something_went_wrong)
            }
        }
    }

    fun bindLocation(reportingLocation: SlotReportingLocation) {
        // A slot marked as selected takes priority. Otherwise the first slot supplies the
        // subtitle, the full-day text and the availability colour. A null or empty list stops
        // binding and leaves the views unset.
        val selectedSlot = reportingLocation.slotList?.find { it.isSelected }
        val isSelectedSlotExists = selectedSlot != null
        val slotItemData = selectedSlot
            ?: reportingLocation.slotList?.firstOrNull()
        if (slotItemData == null) {
            showToast(R.string.error_something_went_wrong)
            return
        }
        binding.ctAReportNo.text = reportingLocation.name
        binding.ctAOutletNo.text = reportingLocation.outletName
        Glide.with(requireContext())
            .load(reportingLocation.getIconUrl())
            .placeholder(R.drawable.ic_outlet_placeholder)
            .error(R.drawable.ic_outlet_error)
            .into(binding.outletIcon)
        if (reportingLocation.getDescription().isNotNullOrNullString()) {
            binding.tvDescription.show()
            binding.tvDescription.text = reportingLocation.getDescription()
        } else {
            binding.tvDescription.hide()
        }
        // A selected slot shows only its own range, or its slotDate if the range is blank. Without
        // one, every slot's range is listed, one per line; for example, two slots give two lines.
        val timeRangeText: String = if (selectedSlot != null && isSelectedSlotExists) {
            selectedSlot.getSlotTimeRange().orIfBlank(selectedSlot.slotDate)
        } else {
            reportingLocation.getSlotListOrEmpty().joinToString("\n") {
                it.getSlotTimeRange()
            }
        }
        binding.timeText.text = timeRangeText
        val fullDayText = slotItemData.getSlotFullDayText()
        if (fullDayText.isNotNullOrNullString()) {
            binding.slotAvailability.show()
            binding.slotAvailability.text = fullDayText
        } else {
            binding.slotAvailability.hide()
        }
        binding.infoText.text =
            slotItemData.subtitle.orIfBlank("Good payouts in just a few hours")

        // With no availability left on any slot, show the button that explains why booking is blocked
        val totalSum = reportingLocation.slotList?.map { it.isAvailable }?.sum() ?: 0
        // isAvailable is summed across the slots. For example, values 0 and 0 give 0, so the
        // explanatory button is shown, while 0 and 3 give 3, so it is hidden.
        if (totalSum == 0) {
            binding.ctABookNext.show()
        } else {
            binding.ctABookNext.hide()
        }
        // The screen name in the tracking data tells the two entry states apart: one with a
        // selected slot and one without.
        binding.ctABook.setOnClickListener {
            val trackData = reportingLocation.toMap()
            if (reportingLocation.hasSelectedSlot()) {
                trackData["screen"] = "slot_details"
            } else {
                trackData["screen"] = "reporting_location_details"
            }
            sendAvailableSlotsActionEvent(viewModel, "new_slots_rl_screen_book_cta_clicked", trackData)
            val bottomSheetFragment = BookSlotBottomSheetDialogFragment.newInstance(reportingLocation)
            // The sheet is shown in the parent's fragment manager. Its result comes back through
            // the listener registered in onAttach.
            bottomSheetFragment?.show(parentFragmentManager, bottomSheetFragment.simpleClassName)
        }
        // A distance of zero or less hides the distance text, the visit label and the view button
        // together. Missing coordinates are passed to openLocation as empty strings.
        if (reportingLocation.distance > 0) {
            val m = formatDecimal(reportingLocation.distance, 1)
            binding.ctANoOfKmsText.text = "$m KMs"
            binding.ctANoOfKmsText.setOnClickListener {
                val context = context
                if (context != null) {
                    openLocation(
                        context,
                        reportingLocation.latitude ?: "",
                        reportingLocation.longitude ?: ""
                    )
                }
            }
            binding.visitLabel.show()
            binding.btnView.show()
            binding.ctANoOfKmsText.show()
        } else {
            binding.visitLabel.hide()
            binding.btnView.hide()
            binding.ctANoOfKmsText.hide()
        }

        binding.ctABookNext.setOnClickListener {
            // Uses the availableText of the first fully unavailable slot. If that text is null,
            // orDefaultMessage provides the wording.
            val unavailableSlot = reportingLocation.slotList?.find { it.isAvailable == 0 }
            val availableText = unavailableSlot?.availableText
            showToast("Sorry, cannot book this slot: ${availableText.orDefaultMessage()}")
        }

        // Handling Back click
        binding.ctABack.setOnClickListener {
            navController.popBackStack()
        }

        val availableText = selectedSlot?.availableText ?: ""
        // The status chip appears only when a slot was selected, so slotItemData here is that
        // selected slot. A positive isAvailable gets the green style, and zero or less gets the
        // red style.
        if (availableText.isNotNullOrNullString() && isSelectedSlotExists) {
            binding.slotStatusBtn.text = availableText
            if (slotItemData.isAvailable > 0) {
                binding.slotStatusBtn.setTextColor(getAppColor(R.color.text_color_6))
                binding.slotStatusBtn.setBackgroundResource(R.drawable.bg_button_greenish_lighter)
            } else {
                binding.slotStatusBtn.setTextColor(getAppColor(R.color.text_color_1))
                binding.slotStatusBtn.setBackgroundResource(R.drawable.bg_button_reddish_lighter)
            }
            binding.slotStatusBtn.show()
        } else {
            binding.slotStatusBtn.hide()
        }
    }
}
