/*
 * Shows a bottom sheet for one reporting location, lets the user pick one of its slots, and asks
 * the activity-scoped NewSlotsViewModel to cancel it. The location comes in through the arguments
 * bundle built by newInstance. onViewCreated reads it and dismisses the sheet if it is absent.
 * Otherwise it fills the views, subscribes to the view model's cancel result and loading state,
 * and wires the buttons. A result whose message contains "success" posts an empty fragment result
 * under KEY_CANCEL_SLOT_RESULT and closes the sheet; any other result is shown as an error.
 */
package `in`.miberel.gandalf.features.common.slots.my_booked_slots.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.miberel.gandalf.features.common.slots.NewSlotsViewModel
import `in`.miberel.gandalf.features.common.slots.models.SlotItemData
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.appContext
import `in`.miberel.gandalf.utils.extensions.containsText
import `in`.miberel.gandalf.utils.extensions.copyText
import `in`.miberel.gandalf.utils.extensions.dpToPx
import `in`.miberel.gandalf.utils.extensions.forbid
import `in`.miberel.gandalf.utils.extensions.getColorCompat
import `in`.miberel.gandalf.utils.extensions.getGson
import `in`.miberel.gandalf.utils.extensions.gone
import `in`.miberel.gandalf.utils.extensions.isDebugBuild
import `in`.miberel.gandalf.utils.extensions.isValid
import `in`.miberel.gandalf.utils.extensions.roundOff
import `in`.miberel.gandalf.utils.extensions.setVisible
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.toast
import `in`.miberel.gandalf.utils.extensions.visible
import um.SlotCancelBottomSheetBinding

class CancelSlotBottomSheetDialogFragment : BottomSheetDialogFragment() {

    var reportingLocation: SlotReportingLocation? = null

    /**
     * Lazy so requireActivity runs only once the fragment is attached; the activity scope means
     * this sheet shares cancelSlotResult and loading with the activity's other fragments.
     */
    private val newSlotViewModel by lazy {
        ViewModelProvider(requireActivity())[NewSlotsViewModel::class.java]
    }
    /**
     * Starts empty and is filled only by populateViews, which appends copies of the location's
     * slots to its items.
     */
    private val adapter = SlotOptionsAdapter(ArrayList())

    private var _binding: SlotCancelBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun getTheme(): Int = R.style.SfxBottomSheetDialogTheme


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        forbid()
        _binding = SlotCancelBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every return to the foreground, so it replaces any red failure text left by
     * observeViewModel with the grey warning. It falls back to the string resource when the view
     * model has no options info or no warning.
     */
    override fun onResume() {
        super.onResume()
        binding.apply {
            errorMsgTv.visible()
            errorMsgTv.setTextColor(getColorCompat(R.color.md_grey_850))
            errorMsgTv.text =
                newSlotViewModel.slotOptionsInfo.value?.slotCancellationWarning
                    ?: getString(R.string.slot_cancellation_warning_message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is to a nullable type, so a missing key yields null and takes the dismiss path
        // below.
        reportingLocation =
            arguments?.get("KEY_REPORTING_LOCATION") as SlotReportingLocation?

        if (reportingLocation == null) {
            toast(R.string.invalid_slot_data_reporting_location_missing)
            dismiss()
            return
        }

        // The adapter is filled here before the click listeners can ask it for a selection.
        populateViews()
        observeViewModel()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.apply {
            reportingLocationDataSheetLayout.apply {
                // Both this button and the distance label copy the contact name and number; a null
                // field becomes the text "null" through toString.
                btnContactPrimaryMobile.setOnClickListener {
                    requireContext().copyText(
                        reportingLocation?.contactName.toString(),
                        reportingLocation?.contactNumber.toString()
                    )
                }
                tvDistance.setOnClickListener {
                    requireContext().copyText(
                        reportingLocation?.contactName.toString(),
                        reportingLocation?.contactNumber.toString()
                    )
                }

                btnCancelSlot.setOnClickListener {
                    // A null selection means no slot was chosen, so the prompt is shown and no
                    // cancel request is sent.
                    adapter.getSelectedItem()?.let { slotData ->
                        errorMsgTv.gone()
                        newSlotViewModel.cancelSlot(slotData)
                    } ?: run {
                        errorMsgTv.visible()
                        errorMsgTv.setText(R.string.please_select_at_least_one_option)
                    }
                }

                // Only in debug builds does a long press cancel every slot in the list at once.
                if (isDebugBuild()) {
                    btnCancelSlot.setOnLongClickListener {
                        newSlotViewModel.cancelSlots(adapter.items)
                        true
                    }
                }
            }

            btnDismiss.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun observeViewModel() {
        binding.apply {
            newSlotViewModel.cancelSlotResult.observe(viewLifecycleOwner) {
                it?.let {
                    // Success is judged from the message text, not a status field. For example,
                    // "Slot cancelled successfully" contains "success" and closes the sheet.
                    if (it.message.isValid() && it.message.containsText("success")) {
                        errorMsgTv.gone()
                        showToast(it.message)
                        // The bundle is empty because the listener needs only to learn that a
                        // cancellation happened.
                        setFragmentResult("KEY_CANCEL_SLOT_RESULT", bundleOf())
                        dismiss()
                    } else {
                        // A null message falls back to the generic error string.
                        adapter.showError(it.message ?: getString(R.string.something_went_wrong))
                        errorMsgTv.visible()
                        errorMsgTv.setTextColor(getColorCompat(R.color.red))
                        errorMsgTv.text = getString(R.string.cancel_slot_failure_message)
                    }
                }
            }
            newSlotViewModel.loading.observe(viewLifecycleOwner) {
                // A null loading value hides the progress bar.
                progressBar.setVisible(it ?: false)
            }
        }

    }

    private fun populateViews() {
        binding.apply {
            Glide.with(appContext()).load(reportingLocation?.imageUrl)
                .placeholder(R.drawable.progress_wheel)
                .error(`in`.miberel.gandalf.uilib.R.drawable.ic_error_24dp).into(storeImageView)
            facilityTv.text = reportingLocation?.facilityName

            reportingLocationDataSheetLayout.apply {
                tvLocationName.text = reportingLocation?.locationName
                // The label shows only for a positive distance, rounded to one decimal place. A
                // zero, negative or null distance hides it.
                reportingLocation?.distance?.let {
                    if (it > 0) {
                        tvDistance.text = "${it.roundOff(1)} KMs"
                        tvDistance.visible()
                    } else {
                        tvDistance.gone()
                    }
                } ?: run {
                    tvDistance.gone()
                }

                btnCancelSlot.apply {
                    setText(R.string.cancel_slot)
                    setTextColor(getColorCompat(R.color.md_grey_850))
                    strokeColor = ContextCompat.getColorStateList(context, R.color.colorAccent)
                    strokeWidth = dpToPx(1)
                    setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                }

                // Copy each slot through Gson so resetting it leaves the original item untouched
                val slots = reportingLocation?.slots?.map { item ->
                    getGson().getAdapter(SlotItemData::class.java)
                        .fromJson(getGson().toJson(item)) as SlotItemData
                }

                // Every copy starts unselected with an empty subtitle, so no earlier choice or
                // error text carries into this sheet.
                slots?.forEach { item ->
                    item.isSelected = false
                    item.subtitle = ""
                }

                // This appends to the adapter's items rather than replacing them.
                slots?.let { adapter.items.addAll(it) }

                rvSlots.apply {
                    setHasFixedSize(true)
                    // The qualified this is needed because inside rvSlots.apply, adapter refers to
                    // the RecyclerView's own property.
                    adapter = this@CancelSlotBottomSheetDialogFragment.adapter
                    layoutManager = LinearLayoutManager(this@CancelSlotBottomSheetDialogFragment.context)
                }
            }
        }
    }

    companion object {
        /**
         * Passing the location through arguments lets it survive when the system re-creates the
         * fragment. Its type must be one that bundleOf accepts.
         */
        fun newInstance(slotReportingLocation: SlotReportingLocation): CancelSlotBottomSheetDialogFragment {
            return CancelSlotBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    "KEY_REPORTING_LOCATION" to slotReportingLocation
                )
            }
        }
    }
}
