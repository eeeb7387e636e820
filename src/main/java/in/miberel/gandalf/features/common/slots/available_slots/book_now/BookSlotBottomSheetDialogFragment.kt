/*
 * Shows one reporting location and its slots in a bottom sheet, and books the slots the user
 * picks. newInstance stores the location in the arguments, and onViewCreated reads it back,
 * dismissing the sheet when it is missing. It then copies the slots into the list and wires the
 * book button, which gathers picks into selectedSlots and asks the activity-scoped
 * NewSlotsViewModel to book them. The result observer matches each response entry to a pending
 * slot by id, posts a fragment result, tracks the outcome and dismisses only when every slot
 * succeeded. The companion flags are process-wide and shared by every instance.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots.book_now

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.microsoft.clarity.Fm.W0
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.c
import com.microsoft.clarity.ao.d
import `in`.miberel.gandalf.features.common.slots.NewSlotsViewModel
import `in`.miberel.gandalf.features.common.slots.trackEvent
import `in`.miberel.gandalf.features.common.slots.models.SlotItemData
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.features.supply.feecollection.view.model.OnBoardingFeeViewModel
import `in`.miberel.gandalf.utils.bus_events.SlotAlertEvent
import `in`.miberel.gandalf.utils.extensions.containsIgnoreCase
import `in`.miberel.gandalf.utils.extensions.featureFlags
import `in`.miberel.gandalf.utils.extensions.formatDecimal
import `in`.miberel.gandalf.utils.extensions.getApplication
import `in`.miberel.gandalf.utils.extensions.getSheetActivityComponent
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.openLocation
import `in`.miberel.gandalf.utils.extensions.orIfBlank
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import `in`.miberel.gandalf.utils.extensions.getGson
import `in`.miberel.gandalf.utils.extensions.setupBottomSheetDialog
import `in`.miberel.gandalf.utils.extensions.showToastWithDefaultDuration
import org.greenrobot.eventbus.EventBus

class BookSlotBottomSheetDialogFragment : com.microsoft.clarity.gk.BaseBottomSheetDialogFragment() {

    /**
     * Cleared in onDestroyView, so reading binding outside the view's lifetime throws a
     * NullPointerException.
     */
    private var _binding: W0? = null
    private val binding: W0
        get() = _binding!!
    /**
     * Scoped to the activity, so other screens of the same activity share its LiveData and booking
     * calls.
     */
    private val newSlotsViewModel: NewSlotsViewModel by lazy {
        requireActivity().run {
            ViewModelProvider(this).get(NewSlotsViewModel::class.java)
        }
    }

    /**
     * Keeps insertion order, which sets the order of the ids sent for booking. It is emptied after
     * each result, so a click made before the result arrives merges into it.
     */
    private val selectedSlots = LinkedHashSet<SlotItemData>()
    /**
     * Built with the fragment rather than the view, so a recreated view reuses it.
     */
    private val adapter = com.microsoft.clarity.gk.BookNowSlotsAdapter(ArrayList(), false)
    private val onBoardingFeeViewModel: OnBoardingFeeViewModel by viewModels()

    /**
     * Filled from the arguments in onViewCreated.
     */
    @JvmField
    var reportingLocation: SlotReportingLocation? = null

    override fun getTheme() = com.microsoft.clarity.Em.o.f

    companion object {

        /**
         * Companion state outlives each instance, so with two sheets alive, destroying one view
         * clears isViewCreated for both.
         */
        private var isBookingInProgress = false
        private var isViewCreated = false
        fun isBookingInProgress(): Boolean = isBookingInProgress
        fun isViewCreated(): Boolean = isViewCreated

        /**
         * The key must match the one read in onViewCreated, and the location must be a type a
         * Bundle can hold or bundleOf throws.
         */
        fun newInstance(reportingLocation: SlotReportingLocation): BookSlotBottomSheetDialogFragment {
            return BookSlotBottomSheetDialogFragment()
                .apply {
                    arguments = bundleOf(
                        "KEY_REPORTING_LOCATION" to reportingLocation
                    )
                }
        }

        fun setBookingInProgress(bookingInProgress: Boolean) {
            isBookingInProgress = bookingInProgress
        }

        /** True while a booking is in flight. */
        val isLoading: Boolean get() = isBookingInProgress

        /** Set once a booking went through, so a deep link does not open the sheet again. */
        var dialogCallback = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupBottomSheetDialog(this)

        _binding = W0.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        isViewCreated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isViewCreated = true
        // A missing key gives null, while a value of another type throws ClassCastException.
        reportingLocation = arguments?.get("KEY_REPORTING_LOCATION") as SlotReportingLocation?

        if (reportingLocation == null) {
            // Returning here means no observers or listeners are ever registered for a sheet
            // without a location.
            showToastWithDefaultDuration(com.microsoft.clarity.Em.n.N6)
            dismiss()
            return
        }

        observeViewModels()
        setupClickListeners()
        populateLocationDetails()
    }

    private fun setupClickListeners() {

        binding.apply {
            c.setOnClickListener {
                dismiss()
            }

            g_3.c.setOnClickListener {
                // A null location would send the text null as coordinates, but onViewCreated has
                // already dismissed in that case.
                requireContext().openLocation(
                    reportingLocation?.latitude.toString(),
                    reportingLocation?.longitude.toString()
                )
            }

            g_3.f.setOnClickListener {
                requireContext().openLocation(
                    reportingLocation?.latitude.toString(),
                    reportingLocation?.longitude.toString()
                )
            }

            g_3.b_3.text = getString(com.microsoft.clarity.Em.n.r1)


            g_3.b_3.setOnClickListener {
                val params = reportingLocation?.toMap()

                val adapterSlots = adapter.d()
                // The flag handed to the adapter is true when accuracy is above 1.0 or exactly
                // 0.0, so 0.5 gives false and 1.5 or 0.0 give true.
                val accuracy = com.microsoft.clarity.Vn.UiHelpers.s(context)
                adapter.n(accuracy > 1.0 || accuracy == 0.0)

                // An empty pick shows an error text and only tracks the click; nothing is booked.
                if (!adapterSlots.isEmpty()) {
                    h_3.b()

                    // Add to the pending set and book everything in it
                    selectedSlots.addAll(adapterSlots)
                    // Ids become strings, so slots 101 and 205 are tracked as "101, 205" with a
                    // count of 2.
                    val selectedSlotIdList = selectedSlots.map { it.slotId.toString() }

                    params?.put("slot_ids_list", selectedSlotIdList.joinToString())
                    params?.put("slot_ids_count", selectedSlotIdList.size)
                    // NA marks a click that did reach the booking call.
                    params?.put("error_message", "NA")
                    params?.let { newSlotsViewModel.trackEvent("new_slots_book_now_cta_clicked", it) }

                    newSlotsViewModel.bookAvailableSlots(selectedSlotIdList)
                } else {
                    val noneSelectedErrorMessage = getString(com.microsoft.clarity.Em.n.He)
                    h_3.d()
                    h_3.text = noneSelectedErrorMessage

                    params?.put("error_message", noneSelectedErrorMessage)
                    params?.let { newSlotsViewModel.trackEvent("new_slots_book_now_cta_clicked", it) }
                }
            }
        }
    }


    private fun observeViewModels() {

        binding.apply {

            // Each emission builds a fee step whose callback clicks the book button again,
            // replaying the whole booking path.
            newSlotsViewModel.onBoardingFeePending.observe(viewLifecycleOwner) {
                com.microsoft.clarity.Yl.OnBoardingFeeStep(
                    this@BookSlotBottomSheetDialogFragment.getSheetActivityComponent(),
                    onBoardingFeeViewModel,
                    requireContext(),
                    {
                        g_3.b_3.performClick()
                    }
                ).n()
            }

            newSlotsViewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
                f.c(isLoading)
            }

            newSlotsViewModel.multipleBookingResult.observe(viewLifecycleOwner) { multipleBookingResponseWrapper ->
                //checking if the multiple bookings has failed or it's success
                if (multipleBookingResponseWrapper?.multipleSlotList.isNotEmpty()) {
                    h_3.b()
                    var arbFound = false
                    // all success booking objs from the m booking api
                    val selectedSlotIdList = arrayListOf<SlotItemData>()
                    // all failed booking objs from the m booking api
                    val failedSelectedSlotIdList = arrayListOf<SlotItemData>()
                    val multipleSlotData=multipleBookingResponseWrapper?.multipleSlotList
                    // A slot with no matching entry, or with a message rejected by
                    // isNotNullOrNullString, lands in neither list. It still counts against
                    // allSlotsBooked.
                    selectedSlots.forEach {
                        val successMessage = multipleSlotData?.firstOrNull() {m->
                            m.slotId == it.slotId.toString()
                        }?.message.orEmpty()
                        if (successMessage.isNotNullOrNullString()) {
                            it.subtitle = successMessage.orIfBlank(it.subtitle)
                            // Matching is by text, so a message such as "Slot booked successfully"
                            // counts as booked and "Slot full" as failed.
                            if (successMessage.containsIgnoreCase("success")) {
                                it.isSelected = false
                                selectedSlotIdList.add(it)
                            } else
                                failedSelectedSlotIdList.add(it)
                        }
                    }
                    //successfully booked all slots
                    val allSlotsBooked = selectedSlots.size == selectedSlotIdList.size
                    // Any booked slot that is ongoing triggers the alert event after a full
                    // success.
                    if (selectedSlotIdList.any { it.isOngoing() }) {
                        arbFound = true
                    }

                    // Posted on partial and full outcomes alike, so a listener can tell the two
                    // apart by the boolean.
                    setFragmentResult(
                        "KEY_BOOK_SLOT_RESULT",
                        bundleOf(
                            "KEY_SLOT_BOOKING_SUCCESSFUL" to allSlotsBooked
                        )
                    )
                    //deselect all
                    selectedSlots.clear()

                    val resultData= reportingLocation?.toMap()
                    resultData?.put("status", if(allSlotsBooked)"success" else "failed")
                    resultData?.put("success_count", selectedSlotIdList.size)
                    resultData?.put("failed_count", failedSelectedSlotIdList.size)
                    // The sample is the first failure's subtitle, which was just replaced by its
                    // response message.
                    resultData?.put("failed_messages_sample", failedSelectedSlotIdList.firstOrNull()?.subtitle.orNotAvailable())
                    resultData?.let {newSlotsViewModel.trackEvent("new_slots_book_now_submit_result", it)}

                    if (allSlotsBooked) {
                        // Success booking
                        com.microsoft.clarity.Vn.CommonUtils.B(com.microsoft.clarity.uj.HopRefreshEvent())
                        if (arbFound) EventBus.getDefault()
                            .post(SlotAlertEvent(getString(com.microsoft.clarity.Em.n.Sh), null))
                        dismiss()
                    } else {
                        h_3.d()
                        h_3.text = getString(com.microsoft.clarity.Em.n.t1)
                        // Redraws every row so the changed subtitles and selection can be seen.
                        adapter.notifyDataSetChanged()
                    }

                    // Skips the message-only branch, which would otherwise report the same attempt
                    // twice.
                    return@observe
                }
                //all slots are failed
                if (multipleBookingResponseWrapper?.message.isNotNullOrNullString()) {
                    val resultData= reportingLocation?.toMap()
                    resultData?.put("status", "failed")
                    resultData?.put("success_count",0)
                    // Read before selectedSlots is cleared further down, so this count is the
                    // number of slots just attempted.
                    resultData?.put("failed_count", selectedSlots.size)
                    resultData?.put("failed_messages_sample", multipleBookingResponseWrapper?.message.orNotAvailable())
                    resultData?.let {newSlotsViewModel.trackEvent("new_slots_book_now_submit_result", it)}

                    h_3.d()
                    h_3.text = multipleBookingResponseWrapper?.message
                    selectedSlots.clear()
                }
            }
        }
    }

    private fun populateLocationDetails() {

        binding.apply {

            i.text = reportingLocation?.addressType
            g_3.g_3.text = reportingLocation?.name
            // A null distance renders as null KMs.
            val distanceText = "${reportingLocation?.distance?.formatDecimal(1)} KMs"
            g_3.f.text = distanceText

            val slots = reportingLocation?.getSlotListOrEmpty()

            // Deep copy of every slot through a JSON round trip
            val slotsList = slots?.run {
                // The copies are new objects, so setting isSelected and subtitle below leaves the
                // location's own slots untouched.
                map {
                    getGson().getAdapter(SlotItemData::class.java).fromJson(
                        getGson().toJson(it)
                    ) as SlotItemData
                }
            }

            // Every copy gets the same preselection from the flag, and its subtitle is blanked so
            // messages from an earlier attempt do not show.
            val getfeatureEnabled =
                featureFlags.getBoolean("SHOULD_PRESELECT_ALL_SLOTS_IN_BOOK_NOW_DIALOG")
            slotsList?.forEach {
                it.isSelected = getfeatureEnabled
                it.subtitle = ""
            }

            slotsList?.run {
                val accuracy = com.microsoft.clarity.Vn.UiHelpers.s(context)
                adapter.n(accuracy > 1.0 || accuracy == 0.0)

                // Clearing first keeps a rerun on a recreated view from adding the slots twice.
                adapter.k().clear()
                adapter.k().addAll(this)
            }
            val slotManager = LinearLayoutManager(context)

            g_3.e.setHasFixedSize(true)
            g_3.e.adapter = adapter
            g_3.e.layoutManager = slotManager

            // Loads through the application context, so the request is not tied to this fragment.
            // A null URL shows the error drawable because no fallback is set.
            Glide.with(getApplication())
                .load(reportingLocation?.getIconUrl())
                .placeholder(com.microsoft.clarity.Em.f.b2)
                .error(com.microsoft.clarity.Jn.e.g)
                .into(d)
        }
    }
}
