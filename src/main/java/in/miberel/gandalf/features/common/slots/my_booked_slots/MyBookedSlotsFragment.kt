/*
 * Lists the booked slots through the activity-scoped NewSlotsViewModel. Each time the view is
 * created it observes bookedSlots and asks for a fetch, and the same fetch runs again when the
 * cancel sheet reports back under KEY_CANCEL_SLOT_RESULT. A card tap writes the selected location
 * into the shared view model, and the navigate action opens that location's coordinates.
 */
package `in`.miberel.gandalf.features.common.slots.my_booked_slots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.common.slots.NewSlotsViewModel
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.features.common.slots.my_booked_slots.cancel.CancelSlotBottomSheetDialogFragment
import `in`.miberel.gandalf.utils.extensions.openLocation

/**
 * The rider's booked slots, one card per reporting location. Editing a card opens the cancel sheet;
 * a cancellation lists the slots again.
 */
@AndroidEntryPoint
class MyBookedSlotsFragment : Hilt_MyBookedSlotsFragment(0) {

    /**
     * Scoped to the activity, so other slot screens of the same activity see the same bookedSlots
     * and selectedReportingLocation.
     */
    private val viewModel: NewSlotsViewModel by lazy {
        ViewModelProvider(requireActivity())[NewSlotsViewModel::class.java]
    }

    /**
     * Built once per fragment instance and kept across view recreations; each new RecyclerView
     * gets this same adapter.
     */
    private val adapter by lazy {
        BookedSlotReportingLocationAdapter(
            editSlotClickAction = ::openCancelSheet,
            reportingLocationCardClickAction = { viewModel.selectedReportingLocation.value = it },
            reportingLocationNavigateClickAction = ::navigateTo,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it is in place before any sheet is shown. The sheet is shown
        // on parentFragmentManager, the manager this listener is registered with.
        setFragmentResultListener("KEY_CANCEL_SLOT_RESULT") { _, _ -> viewModel.fetchMyBookedSlots() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MyBookedSlotsFragment.adapter
        }
        return FrameLayout(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bookedSlots.observe(viewLifecycleOwner) { adapter.updateReportingLocations(it) }
        // The fetch runs on every view creation, so returning from the back stack lists the slots
        // afresh.
        viewModel.fetchMyBookedSlots()
    }

    private fun openCancelSheet(location: SlotReportingLocation) {
        val sheet = CancelSlotBottomSheetDialogFragment.newInstance(location)
        sheet.show(parentFragmentManager, CancelSlotBottomSheetDialogFragment::class.java.simpleName)
    }

    private fun navigateTo(location: SlotReportingLocation) {
        requireContext().openLocation(location.latitude.toString(), location.longitude.toString())
    }
}
