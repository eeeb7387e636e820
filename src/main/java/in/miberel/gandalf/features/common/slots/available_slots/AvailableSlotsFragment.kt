/*
 * Shows the slot-booking landing screen: a date strip, filter chips, a favourites list, a list of
 * vertical aggregates and a two-column vertical grid. All of them are fed from a NewSlotsViewModel
 * shared at activity scope. Most reloads go through a location request: a caller sets requestCode
 * and calls requestCurrentLocation, and onLocationReceived or onLocationFailed then uses that code
 * to decide whether to rewrite both filters, refresh slots or only resolve an address. The
 * slotsAggregate observer then decides which sections, chips and error texts are visible.
 * Deep-link arguments can preselect a date, auto-open the first slot or open a named slot. Bottom
 * sheets report back through fragment result keys that are registered in onAttach.
 */
package `in`.miberel.gandalf.features.common.slots.available_slots

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.miberel.gandalf.features.common.slots.available_slots.AvailableSlotReportingLocationAdapter as FavouriteSlotListAdapter
import `in`.miberel.gandalf.features.common.slots.available_slots.SlotVerticalAggregateAdapter as NewSlotVerticalAggregateAdapter
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.clicks.whenClicked
import com.microsoft.clarity.databinding.FragmentAvailableSlotsBinding
import `in`.miberel.gandalf.features.common.slots.SlotDateAdapter
import com.microsoft.clarity.dates.getDateRangeDataSource
import com.microsoft.clarity.dates.getSelectedDateText
import com.microsoft.clarity.datetime.DateFormatter
import com.microsoft.clarity.dialogs.AppAlertDialog
import `in`.miberel.gandalf.features.common.slots.available_slots.main_filters.SlotMainFilterAdapter
import `in`.miberel.gandalf.features.common.slots.available_slots.vertical_grid.SlotVerticalGridInfoAdapter as SlotVerticalGridAdapter
import com.microsoft.clarity.location.LocationFetcher
import com.microsoft.clarity.preferences.PreferenceStore
import com.microsoft.clarity.resources.StringRes
import com.microsoft.clarity.views.hide
import com.microsoft.clarity.views.setVisibilityIf
import com.microsoft.clarity.views.show
import com.microsoft.clarity.views.showToast
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.features.common.slots.DateOption
import `in`.miberel.gandalf.features.common.slots.NewSlotsViewModel
import `in`.miberel.gandalf.features.common.slots.available_slots.book_now.BookSlotBottomSheetDialogFragment
import `in`.miberel.gandalf.features.common.slots.available_slots.main_filters.SlotFilterMultiSelectionBottomSheetDialogFragment
import `in`.miberel.gandalf.features.common.slots.available_slots.main_filters.SlotFilterSingleSelectionBottomSheetDialogFragment
import `in`.miberel.gandalf.features.common.slots.models.SlotAggregateDetails
import `in`.miberel.gandalf.features.common.slots.models.SlotAggregateDetailsMetaData
import `in`.miberel.gandalf.features.common.slots.models.SlotFilter
import `in`.miberel.gandalf.features.common.slots.models.SlotFilterOptions
import `in`.miberel.gandalf.features.common.slots.models.SlotOptionsInfo
import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress
import `in`.miberel.gandalf.features.common.slots.models.SlotReportingLocation
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalAggregate
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalGridInfo
import `in`.miberel.gandalf.features.common.slots.sendEvent
import `in`.miberel.gandalf.features.common.slots.sendEventWithParams
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.LocationRequestFailureException
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.getSimpleClassName
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.navigateIfPresent
import `in`.miberel.gandalf.utils.extensions.openMapNavigation
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import `in`.miberel.gandalf.utils.extensions.showToastWithDuration
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * Hilt entry point for the available-slots screen. The 0 passed to the generated superclass is its
 * constructor argument. The view is inflated through view binding in onCreateView.
 */
@Instrumented
@AndroidEntryPoint
class AvailableSlotsFragment : Hilt_AvailableSlotsFragment(0) {

    /**
     * Holds the binding only between onCreateView and onDestroyView. Reading binding outside that
     * window throws because of the non-null assertion.
     */
    private var _binding: FragmentAvailableSlotsBinding? = null
    /**
     * The ViewModel is scoped to the activity rather than this fragment, so its filters, LiveData
     * and selections outlive this view and are shared with anything else in the same activity that
     * obtains it the same way. Its first access needs the fragment to be attached.
     */
    private val viewModel: NewSlotsViewModel by lazy(LazyThreadSafetyMode.PUBLICATION) {
        androidx.lifecycle.ViewModelProvider(requireActivity()).get(NewSlotsViewModel::class.java)
    }
    private lateinit var navController: NavController
    /**
     * Read from the arguments bundle in onCreateView. onDestroyView clears that bundle, so a later
     * view creation reads from the emptied bundle.
     */
    private var deepLinkArgs: AvailableSlotsFragmentArgs? = null
    /**
     * Source value that marks an automatic open triggered by deep-link arguments.
     * bookSlotClickAction applies the extra booking-done check only for this value.
     */
    private val defaultBookSource = 1
    /**
     * The adapter calls handleDateSelection with only a date, so user taps use the defaults:
     * action 10108, source "user_click", type "manual".
     */
    val slotDateAdapter: SlotDateAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        SlotDateAdapter(dateSelectAction = ::handleDateSelection)
    }
    /**
     * Built on first access from the default filter current at that moment. Later changes reach it
     * through updateFilters and setSlotFilter.
     */
    val slotMainFilterAdapter: SlotMainFilterAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildMainFilterAdapter()
    }
    /**
     * One pool is passed to both the favourites adapter and the vertical aggregate adapter, so
     * slot item views can be recycled between the two lists.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy(LazyThreadSafetyMode.PUBLICATION) {
        RecyclerView.RecycledViewPool()
    }
    val favouriteSlotAdapter: FavouriteSlotListAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        getFavouriteSlotListAdapter()
    }
    /**
     * The aggregate rows open vertical details and reuse the same book, card and navigate actions
     * as the favourites list.
     */
    val verticalAggregateAdapter: NewSlotVerticalAggregateAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        getNewSlotVerticalAggregateAdapter()
    }
    /**
     * Grid taps go to launchSlotVerticalGridDetails, which may open a flag-provided URI instead of
     * the details screen.
     */
    val slotVerticalGridAdapter: SlotVerticalGridAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        SlotVerticalGridAdapter(slotVerticalOnClickAction = ::launchSlotVerticalGridDetails)
    }
    /**
     * Flipped on every change of the filter toggle, not read from the checkbox. A programmatic
     * setChecked in onStart also fires the listener and flips it. Example: opening the screen with
     * filters applied checks the box, which sets this to true and shows the chips.
     */
    private var isStatusOpen = false
    private var hasOverlayViewTracked = true
    /**
     * Lives on the fragment instance rather than the view, so the landing event is sent once per
     * instance even if the view is recreated.
     */
    private var hasLandingViewTracked = false

    val binding: FragmentAvailableSlotsBinding get() = _binding!!
    /**
     * Both getters read the ViewModel on every access. A copy made right after setDefaultFilter or
     * setCurrentFilter therefore starts from the newly stored value. slotFilter is the one this
     * class writes before each refreshSlots call.
     */
    val slotFilter: SlotFilter get() = viewModel.getDefaultFilter()
    val pendingSlotFilter: SlotFilter get() = viewModel.getCurrentFilter()

    /**
     * Result listeners are registered here and removed in onDetach. The request keys must match
     * the keys the booking and filter sheets post their results under.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setFragmentResultListener(
            requestKey = "KEY_BOOK_SLOT_RESULT",
            listener = ::onBookSlotResult
        )
        setFragmentResultListener(
            requestKey = "KEY_BOOK_SLOT_DETAILS_RESULT",
            listener = ::onBookSlotDetailsResult
        )
        setFragmentResultListener(
            requestKey = "KEY_SLOT_FILTER_SELECTION_RESULT",
            listener = ::onSlotFilterSelectionResult
        )
        // The first location request goes out from here whenever no deep-link date is held. When a
        // date is present, onViewCreated starts the request through handleDateSelection instead.
        if (deepLinkArgs?.selectedDate.isNullOrBlank()) {
            requestCurrentLocation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentAvailableSlotsBinding.inflate(inflater, container, false)
        navController = findNavController()
        // requireArguments throws if the fragment was created without a bundle.
        deepLinkArgs = AvailableSlotsFragmentArgs.fromBundle(requireArguments())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Set to true in observeViewModel and false here, so it reflects whether this screen
        // currently has a view.
        viewModel.reportingLocationList.value = false
        // The adapters are lazy fragment fields that outlive the view. Detaching them lets the old
        // RecyclerViews and their item views be released with the destroyed view.
        binding.let {
            binding.includedLayout.run {
                rvSlotMobilize.adapter = null
                rvSlotGrid.adapter = null
                rvSlotForDate.adapter = null
                rvMainFilter.adapter = null
                rvReportingLocation.adapter = null
            }
        }
        // Cleared after the adapters are detached, because the block above still reads the
        // binding.
        _binding = null
        // Clearing the arguments stops the same deep-link values (date, auto-open, slot name) from
        // being applied again on the next view creation.
        arguments?.clear()
    }

    override fun onDetach() {
        super.onDetach()
        clearFragmentResultListener("KEY_BOOK_SLOT_RESULT")
        clearFragmentResultListener("KEY_BOOK_SLOT_DETAILS_RESULT")
        clearFragmentResultListener("KEY_SLOT_FILTER_SELECTION_RESULT")
    }

    /**
     * The location rows are disabled on tap to block double navigation. They are enabled again
     * here when the screen becomes visible after returning.
     */
    override fun onStart() {
        super.onStart()
        val includedBinding = binding.includedLayout
        includedBinding.run {
            rlLayout.isEnabled = true
            rlAddress.isEnabled = true
        }
        val hasCustomFilter = slotFilter.hasUserFiltersApplied()
        // The box is checked only when it is not already checked. Setting it to an equal value
        // would not fire the listener, and firing it twice would flip isStatusOpen back.
        if (includedBinding.filterStatusText.isChecked.not() && hasCustomFilter) {
            includedBinding.filterStatusText.isChecked = hasCustomFilter
        }
        if (hasCustomFilter) {
            includedBinding.rvMainFilter.show()
        }
    }

    /**
     * The lists are attached before observeViewModel. Any values the LiveData delivers on
     * subscription then land in adapters that are already bound to their RecyclerViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        setupClickListeners()
        observeViewModel()
        (requireActivity() as MainActivity).setupToolbar(binding.includedLayout.toolbar)
        // The preference defaults to true. The date strip and its label are hidden only when the
        // stored value is explicitly false.
        if (PreferenceStore.instance.getBoolean("IS_ONBOARDING_COMPLETE_AND_ACTIVE", true).not()) {
            binding.includedLayout.rvSlotForDate.hide()
            binding.includedLayout.tvBookingDate.hide()
        } else {
            binding.includedLayout.rvSlotForDate.show()
            binding.includedLayout.tvBookingDate.show()
        }

        deepLinkArgs?.selectedDate?.let { selectedDate ->
            if (selectedDate.isNotNullOrNullString()) {
                // selectDate moves an out-of-range date to the first available option and marks it
                // in the strip. Action 10001 then makes the location result rewrite both filters
                // and reload from scratch.
                handleDateSelection(selectDate(selectedDate), 10001, "deeplink", "background")
            }
        }
    }

    private fun setupClickListeners() {
        val fragmentBinding = binding
        val includedBinding = binding.includedLayout
        fragmentBinding.fabMyBookedSlots.whenClicked { onBookedSlotsFabClicked() }
        includedBinding.run {
            // The isChecked argument is ignored; visibility follows isStatusOpen.
            filterStatusText.setOnCheckedChangeListener { button, isChecked -> onFilterToggled(button, isChecked) }
            changeRl.setOnClickListener { onChangeLocationClicked(it) }
            rlLayout.setOnClickListener { onLocationFieldClicked(it) }
            rlAddress.setOnClickListener { onLocationAddressClicked(it) }
            ivBackBtn.setOnClickListener { onErrorRefreshClicked(it) }
        }
    }

    /**
     * NavController.navigate throws IllegalArgumentException when the action is not reachable from
     * the current destination, for example on a second tap after navigation has already started.
     * The exception is recorded instead of crashing.
     */
    private fun onBookedSlotsFabClicked() {
        viewModel.sendEvent("new_slots_booked_slots_fab_clicked")
        try {
            navController.navigate(AvailableSlotsFragmentDirections.toSlotListing())
        } catch (e: IllegalArgumentException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Shows the shimmer and hides the error before retrying. Code 10108 makes both success and
     * failure of the new location request call refreshSlots.
     */
    private fun onErrorRefreshClicked(view: View) {
        binding.run {
            rvSlotShimmer.show()
            includedLayout.flError.hide()
            viewModel.sendEvent("new_slots_error_state_refresh_clicked")
            requestCode = 10108
            requestCurrentLocation()
        }
    }

    private fun onFilterToggled(button: CompoundButton, isChecked: Boolean) {
        isStatusOpen = !isStatusOpen
        // The event reports the new state, so the first toggle sends "open".
        val params = linkedMapOf("status" to if (isStatusOpen) "open" else "closed")
        viewModel.sendEventWithParams("new_slots_filter_toggle_clicked", params)
        binding.includedLayout.rvMainFilter.setVisibilityIf(isStatusOpen)
    }

    /**
     * Disabling the row blocks a second tap until onStart enables it again. The event carries the
     * place text and coordinates shown before leaving.
     */
    private fun onLocationFieldClicked(view: View) {
        binding.includedLayout.run {
            rlLayout.isEnabled = false
            viewModel.sendEventWithParams("new_slots_start_location_search_clicked", getCurrentLocationParams())
            navController.navigateIfPresent(
                AvailableSlotsFragmentDirections.toReportingLocationDetails()
            )
        }
    }

    /**
     * Same flow as tapping the location field, but it disables the address row.
     */
    private fun onLocationAddressClicked(v: View) {
        binding.includedLayout.run {
            rlAddress.isEnabled = false
            viewModel.sendEventWithParams("new_slots_start_location_search_clicked", getCurrentLocationParams())
            navController.navigateIfPresent(
                AvailableSlotsFragmentDirections.toReportingLocationDetails()
            )
        }
    }

    /**
     * Same flow as the other location entry points. It disables rlLayout, which onStart enables
     * again.
     */
    private fun onChangeLocationClicked(v: View) {
        binding.includedLayout.run {
            rlLayout.isEnabled = false
            viewModel.sendEventWithParams("new_slots_start_location_search_clicked", getCurrentLocationParams())
            navController.navigateIfPresent(
                AvailableSlotsFragmentDirections.toReportingLocationDetails()
            )
        }
    }

    /**
     * The place comes from the label on screen, while the coordinates come from the default
     * filter, so the two can differ until the address observer updates the label.
     */
    fun getCurrentLocationParams(): LinkedHashMap<String, String> {
        return linkedMapOf(
            "current_location_selection_place" to binding.includedLayout.tvLocation.text.toString(),
            "current_location_selection_latitude" to slotFilter.latitude.toString(),
            "current_location_selection_longitude" to slotFilter.longitude.toString()
        )
    }

    private fun setupRecyclerViews() {
        val includedBinding = binding.includedLayout
        includedBinding.root.show()
        /* Favourite Section */
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // The favourites adapter receives the same layout manager it is displayed with.
        favouriteSlotAdapter.setLinearLayoutManager(linearLayoutManager)
        includedBinding.rvSlotMobilize.run {
            layoutManager = linearLayoutManager
            adapter = favouriteSlotAdapter
            setHasFixedSize(true)
        }
        /* Vertical Aggregate List */
        val aggregateLayoutManager = LinearLayoutManager(requireContext())
        includedBinding.rvReportingLocation.run {
            layoutManager = aggregateLayoutManager
            adapter = verticalAggregateAdapter
            setHasFixedSize(true)
        }
        /* Vertical Grid */
        includedBinding.rvSlotGrid.run {
            // The grid always shows two columns.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = slotVerticalGridAdapter
        }
        /* Date */
        includedBinding.rvSlotForDate.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = slotDateAdapter
            setHasFixedSize(true)
        }
        /* Filter Chip */
        includedBinding.rvMainFilter.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = slotMainFilterAdapter
            // Fixed size is off because chip widths change with the selected filter values, which
            // can change the list's own size.
            setHasFixedSize(false)
        }
        // Computed once from the adapter's items at setup. A later selectDate does not update this
        // label here.
        includedBinding.tvBookingDate.text = getSelectedDateText(slotDateAdapter.dateItemsList)
    }

    /**
     * Each callback is a function reference to this fragment, so the adapter must not outlive it.
     * The adapter is a field of this fragment.
     */
    fun getFavouriteSlotListAdapter() = FavouriteSlotListAdapter(
        context = requireActivity(),
        slotItemViewPool = recycledViewPool,
        bookSlotClickAction = ::bookSlotClickAction,
        reportingLocationCardClickAction = ::reportingLocationCardClickAction,
        reportingLocationNavigateClickAction = ::reportingLocationNavigateClickAction,
    )

    /**
     * The arguments are positional and must stay in the constructor's order: context, pool,
     * details action, book action, card action, navigate action.
     */
    fun getNewSlotVerticalAggregateAdapter() = NewSlotVerticalAggregateAdapter(
        requireActivity(),
        recycledViewPool,
        ::launchSlotVerticalAggregateDetails,
        ::bookSlotClickAction,
        ::reportingLocationCardClickAction,
        ::reportingLocationNavigateClickAction
    )

    /**
     * Clearing the chips goes through slotFilterSubmitAction with its default source "clear", so
     * the chosen fields are copied into the default filter and slots are refreshed.
     */
    fun buildMainFilterAdapter() = SlotMainFilterAdapter(
        localSlotFilter = slotFilter,
        onFilterItemClickAction = ::slotFilterItemClickAction,
        onFilterClearClickAction = ::slotFilterSubmitAction
    )

    private fun observeViewModel() {
        val fragmentBinding = binding
        val includedBinding = binding.includedLayout
        // The toolbar title and the reportingLocationList flag are set before any observer is
        // attached.
        viewModel.toolbarTitle.value = getString(StringRes.slots_toolbar_title)
        viewModel.reportingLocationList.value = true
        viewModel.getSlotAggregateMetaData().observe(viewLifecycleOwner) { metaData ->
            if (metaData != null) {
                // Each landing event is sent at most once per fragment instance, and only for
                // non-null metadata.
                if (!hasLandingViewTracked) {
                    hasLandingViewTracked = true
                    logLandingPageEvent("new_slots_landing_page_viewed", metaData)
                }
                if (!hasOverlayViewTracked) {
                    hasOverlayViewTracked = true
                    logLandingPageEvent("new_slots_landing_page_overlay_viewed", metaData)
                }
            }
        }
        // Runs on every emission, including the one that follows each refreshSlots. The deep-link
        // auto-open below can therefore be attempted again after each reload.
        viewModel.slotsAggregate.observe(viewLifecycleOwner) { details ->
            fragmentBinding.rvSlotShimmer.show()
            if (details != null && details.hasSlotData()) {
                val favouriteSlots = details.favouriteSlots
                val availableSlots = details.availableSlots
                val slotVerticalGridInfoList = details.slotVerticalGridInfoList
                val hasFavourites = favouriteSlots.isNotEmpty()
                val hasAvailableSlots = availableSlots.isNotEmpty()
                val hasVerticalGrid = slotVerticalGridInfoList.isNotEmpty()
                val hasUserFiltersApplied = slotFilter.hasUserFiltersApplied()
                // Items in the favourites list are flagged before the adapter receives them, so
                // the adapter renders them as favourites.
                for (favourite in favouriteSlots) {
                    favourite.setFavourite(true)
                }
                favouriteSlotAdapter.updateReportingLocations(favouriteSlots)
                // The favourites section is visible exactly when the list is non-empty.
                val hasStoreFavourite = if (hasFavourites) {
                    includedBinding.sectionSlotFavourite.show()
                    hasStoreLikeFavourite(details)
                } else {
                    includedBinding.sectionSlotFavourite.hide()
                    false
                }
                verticalAggregateAdapter.updateItems(availableSlots)
                if (hasAvailableSlots) {
                    includedBinding.sectionAvailableSlots.show()
                    LogInstrumentation.i("SlotsTAG", "Am here line 338")
                    // Opens the first location of the first aggregate with defaultBookSource.
                    // After a successful booking, dialogCallback stays true, so later re-emissions
                    // do not reopen the sheet.
                    if (deepLinkArgs?.autoOpenFirstSlot == true) {
                        LogInstrumentation.i("SlotsTAG", "Am here line 341 autoOpenFirstSlot")
                        if (details.availableSlots.size > 0 && details.availableSlots[0].slotReportingLocations.size > 0) {
                            bookSlotClickAction(details.availableSlots[0].slotReportingLocations[0], defaultBookSource)
                        }
                    } else if (deepLinkArgs?.selectedSlotName != null) {
                        LogInstrumentation.i("SlotsTAG", "Am here line 350 selectedSlotName")
                        // Look for the deep-linked slot in the first aggregate, then in the first favourite
                        var slotOpened = false
                        if (details.availableSlots.size > 0) {
                            for (location in details.availableSlots[0].slotReportingLocations) {
                                if (location.slotName == deepLinkArgs?.selectedSlotName) {
                                    bookSlotClickAction(location, defaultBookSource)
                                    slotOpened = true
                                    break
                                }
                            }
                        }
                        if (!slotOpened && details.favouriteSlots.size > 0) {
                            if (details.favouriteSlots[0].slotName == deepLinkArgs?.selectedSlotName) {
                                bookSlotClickAction(details.favouriteSlots[0], defaultBookSource)
                                slotOpened = true
                            }
                        }
                        if (!slotOpened) {
                            Analytics.logEvent(
                                "SELECTED_SLOT_NOT_FOUND_ONE_CLICK",
                                "selected_slot",
                                deepLinkArgs?.selectedSlotName!!
                            )
                        }
                    }
                } else if (hasUserFiltersApplied) {
                    includedBinding.sectionAvailableSlots.show()
                    includedBinding.rvMainFilter.show()
                } else {
                    includedBinding.sectionAvailableSlots.hide()
                    includedBinding.rvMainFilter.hide()
                }
                slotVerticalGridAdapter.updateList(slotVerticalGridInfoList)
                viewModel.sendEvent("new_slots_explore_vertical_loaded")
                if (hasVerticalGrid) {
                    includedBinding.sectionSlotVertical.show()
                } else {
                    includedBinding.sectionSlotVertical.hide()
                }
                // Example: filters applied and zero available slots show the error frame with the
                // empty texts. Zero slots without filters hide the section and the error frame.
                if (!hasAvailableSlots && hasUserFiltersApplied) {
                    includedBinding.flError.show()
                } else {
                    includedBinding.flError.hide()
                }
            } else {
                // Reached when details is null or has no slot data. The error frame is always
                // shown here.
                includedBinding.flError.show()
                includedBinding.sectionSlotFavourite.hide()
                includedBinding.sectionSlotVertical.hide()
                if (slotFilter.hasUserFiltersApplied()) {
                    // The aggregate list is emptied so that rows from an earlier result are not
                    // shown under the active filters.
                    verticalAggregateAdapter.updateItems(ArrayList())
                    includedBinding.sectionAvailableSlots.show()
                    includedBinding.rvMainFilter.show()
                } else {
                    includedBinding.sectionAvailableSlots.hide()
                    includedBinding.rvMainFilter.hide()
                }
            }
            // A null result gets the error texts and the retry button. A non-null but empty result
            // gets the empty texts with no retry button.
            if (details == null) {
                includedBinding.ivBackBtn.show()
                includedBinding.tvErrorTitle.text = getString(StringRes.slots_error_title)
                includedBinding.tvErrorDescription.text = getString(StringRes.slots_error_description)
            } else {
                includedBinding.ivBackBtn.hide()
                includedBinding.tvErrorTitle.text = getString(StringRes.slots_empty_title)
                includedBinding.tvErrorDescription.text = getString(StringRes.slots_empty_description)
            }
            // Hidden at the end of the handler, after being shown at its start.
            fragmentBinding.rvSlotShimmer.hide()
        }
        viewModel.defaultAddress.observe(viewLifecycleOwner) { placeAddress ->
            applyPlaceAddress(placeAddress)
        }
        viewModel.stateLoading.observe(viewLifecycleOwner) { isLoading ->
            fragmentBinding.rvSlotShimmer.setVisibilityIf(isLoading)
        }
        // A saved address is used only while there is no default address. The first entry is
        // applied, and an empty list gives null, which shows the "current location" label.
        viewModel.savedAddresses.distinctUntilChanged().observe(viewLifecycleOwner) { addressList ->
            if (viewModel.defaultAddress.value == null) {
                applyPlaceAddress(addressList!!.firstOrNull())
            }
        }
        // distinctUntilChanged drops emissions that are equal to the previous value.
        viewModel.slotOptionsInfo.distinctUntilChanged().observe(viewLifecycleOwner) { slotOptions ->
            applySlotFilterOptions(slotOptions)
        }
        viewModel.verticalGridOptionsInfo.distinctUntilChanged().observe(viewLifecycleOwner) { slotOptions ->
            handleSlotOptionsGrid(slotOptions)
        }
        viewModel.stateLoading.observe(viewLifecycleOwner) { isLoading ->
            fragmentBinding.rvSlotShimmer.setVisibilityIf(isLoading)
        }
        // The intent is consumed and then set back to null. That null emission passes
        // distinctUntilChanged and is ignored by handleDeepLinkIntent.
        viewModel.deepLink.distinctUntilChanged().observe(viewLifecycleOwner) { intent ->
            handleDeepLinkIntent(intent)
        }
    }

    private fun applySlotFilterOptions(slotOptions: SlotOptionsInfo?) {
        if (slotOptions != null) {
            // The chips are rebuilt from the current default filter together with the new options.
            slotMainFilterAdapter.updateFilters(slotFilter, slotOptions.slotFilterOptions)
        }
    }

    private fun handleSlotOptionsGrid(slotOptions: SlotOptionsInfo?) {
        // A toast is shown whenever the grid info list is non-empty; null or empty lists do
        // nothing.
        if (slotOptions?.verticalGridInfo?.isNotEmpty() == true) {
            showMoreInfoComingSoon()
        }
    }

    fun showMoreInfoComingSoon() {
        showToast("More info coming soon")
    }

    fun slotFilterItemClickAction(filterEntity: SlotFilter, filterOptions: SlotFilterOptions) {
        val params = linkedMapOf("slot_filter_type" to filterOptions.slotFilterId)
        viewModel.sendEventWithParams("new_slots_main_filter_item_clicked", params)
        // "slot_type" and "vertical_type" open the single-choice sheet and "slot_chain" opens the
        // multi-choice sheet. Any other id shows nothing. Selections come back through
        // onSlotFilterSelectionResult.
        val selectionSheet = when (filterOptions.slotFilterId) {
            "slot_type" -> SlotFilterSingleSelectionBottomSheetDialogFragment.getNewInstance(filterEntity, filterOptions)
            "vertical_type" -> SlotFilterSingleSelectionBottomSheetDialogFragment.getNewInstance(filterEntity, filterOptions)
            "slot_chain" -> SlotFilterMultiSelectionBottomSheetDialogFragment.newInstance(filterEntity, filterOptions)
            else -> null
        }
        selectionSheet?.show(parentFragmentManager, selectionSheet.getSimpleClassName())
    }

    /**
     * Only slot_type, vertical_type and slot_chain_ids are taken from filterEntity, while the
     * default filter keeps its date and coordinates. Example: submitting a chain selection after
     * picking a date keeps that date.
     */
    fun slotFilterSubmitAction(filterEntity: SlotFilter, source: String = "clear") {
        binding.rvSlotShimmer.show()
        val newSlotFilter = slotFilter.copy(
            slot_type = filterEntity.slot_type,
            vertical_type = filterEntity.vertical_type,
            slot_chain_ids = filterEntity.slot_chain_ids
        )
        // The chips get the new filter before the ViewModel does, so they show the selection while
        // the refresh is in flight.
        slotMainFilterAdapter.setSlotFilter(newSlotFilter)
        viewModel.setDefaultFilter(newSlotFilter)
        val params = linkedMapOf("source" to source)
        viewModel.sendEventWithParams("new_slots_main_filter_submit_action", params)
        viewModel.refreshSlots()
    }

    /**
     * Writes the date into the default filter, then reloads through a location request. The
     * default action 10108 makes both success and failure call refreshSlots.
     */
    fun handleDateSelection(
        selectedDate: String,
        action: Int = 10108,
        source: String = "user_click",
        type: String = "manual"
    ) {
        val dateSelectionParams =
            linkedMapOf(
                "new_date" to selectedDate,
                "source" to source,
                "type" to type,
                "screen" to "available_slots"
            )
        viewModel.sendEventWithParams("new_slots_date_selection_changed", dateSelectionParams)
        // Only the date changes. The coordinates already in the default filter are kept until a
        // location result replaces them.
        val newSlotFilter = slotFilter.copy(date = selectedDate)
        viewModel.setDefaultFilter(newSlotFilter)
        requestCode = action
        requestCurrentLocation()
    }

    /**
     * Returns the date string to query with. An unknown date shows a dialog and falls back to the
     * first option in the range, or to today when the range is empty. That fallback DateOption is
     * not in the list, so indexOf returns -1 and the strip is not scrolled.
     */
    fun selectDate(selectedDateParam: String): String {
        val dateOptionsList = getDateRangeDataSource(selectedDateParam)
        var selectedDate = dateOptionsList.find { it.dateString == selectedDateParam }
        val selectedDateString = if (selectedDate == null) {
            val dateList = mutableListOf<Date>()
            logDateNotAvailable(selectedDateParam, dateList.apply {
                for (date in dateOptionsList) add(date.date)
            })
            selectedDate = dateOptionsList.firstOrNull() ?: DateOption(date = Date())
            selectedDate.dateString
        } else {
            selectedDate.dateString
        }
        // Marking happens before updateDates, so the adapter receives the list with the selection
        // already set.
        selectedDate.isSelected = true
        slotDateAdapter.updateDates(dateOptionsList)
        dateOptionsList.indexOf(selectedDate).let { selectedIndex ->
            if (selectedIndex >= 0) {
                binding.includedLayout.rvSlotForDate.scrollToPosition(selectedIndex)
            }
        }
        return selectedDateString
    }

    /**
     * Compares the parsed date with the first and last entries of the list as the range's bounds.
     * Example: a date before the first entry gives the "already passed" text. An unparsable date
     * or an empty range gives the generic text.
     */
    fun logDateNotAvailable(selectedDateParam: String, dateRangeList: List<Date>) {
        val title = getString(StringRes.slots_slot_option_unavailable)
        val selectedDate = DateFormatter.parseDate("yyyy-MM-dd", selectedDateParam)
        val minDate = dateRangeList.firstOrNull()
        val maxDate = dateRangeList.lastOrNull()
        // The formatted date is used only inside the message. Parsing for the comparison is done
        // separately above.
        val selectedDateString = DateFormatter.convertDateFormat("yyyy-MM-dd", "dd MMM yyyy", selectedDateParam)
        val description = if (selectedDate != null && minDate != null && maxDate != null) {
            when {
                // Selected date is before the minimum date
                selectedDate.before(minDate) -> "Slots for this date ($selectedDateString) have already passed. Showing slots for today."
                // Selected date is after the maximum date
                selectedDate.after(maxDate) -> "No slots are published for this date ($selectedDateString). Showing slots for today."
                // Default fallback for any other mismatch
                else -> "The selected date ($selectedDateString) is not a valid selection. Showing slots for today."
            }
        } else {
            "The selected date ($selectedDateString) is not a valid selection. Showing slots for today."
        }
        // The dialog only informs the user; its single button dismisses it.
        AppAlertDialog(requireActivity(), title, description).apply {
            setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(StringRes.ok)
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
            show()
        }
    }

    /**
     * A non-null intent is handled once and then cleared. Only the deep-link date from the
     * fragment arguments is used; the intent's own content is not read here.
     */
    private fun handleDeepLinkIntent(intent: Intent?) {
        intent?.let {
            deepLinkArgs?.selectedDate?.let { selectedDate ->
                if (selectedDate.isNotNullOrNullString()) {
                    // Differs from the onViewCreated path in its action and type: 10108 only
                    // refreshes after the location result and does not reset the filters.
                    handleDateSelection(selectDate(selectedDate), 10108, "deeplink", "foreground")
                }
            }
            viewModel.deepLink.value = null
        }
    }

    private fun onBookSlotResult(requestKey: String, data: Bundle) {
        // A missing key reads as false.
        val isStatusUpdated = data.getBoolean("KEY_SLOT_BOOKING_SUCCESSFUL")
        if (isStatusUpdated) {
            StringRes.slot_booking_success.showToastWithDuration()
            // Sets a flag shared across all sheet instances. Once it is true, bookSlotClickAction
            // no longer opens the sheet automatically for defaultBookSource.
            BookSlotBottomSheetDialogFragment.dialogCallback = true
        }
        // Runs whether or not the booking succeeded, so the list reflects the latest slot state.
        viewModel.refreshSlots()
    }

    private fun onBookSlotDetailsResult(requestKey: String, bundle: Bundle) {
        navController.navigate(AvailableSlotsFragmentDirections.toSlotListing())
    }

    private fun onSlotFilterSelectionResult(requestKey: String, result: Bundle) {
        // A missing or null extra falls back to the current default filter, which still triggers a
        // refresh with source "filter_selection".
        val filterSelection = result.get("KEY_SLOT_FILTER_SELECTION") as SlotFilter?
        slotFilterSubmitAction(filterSelection ?: slotFilter, source = "filter_selection")
    }

    fun launchSlotVerticalAggregateDetails(verticalAggregate: SlotVerticalAggregate) {
        // The selected vertical and the list/grid mode are stored in the shared ViewModel before
        // navigating, so the details screen can read them from there.
        viewModel.setSelectedVerticalId(verticalAggregate.id)
        viewModel.setIsGridVertical(false)
        val params = linkedMapOf(
            "vertical_id" to verticalAggregate.id,
            "vertical_name" to verticalAggregate.name,
            "city_id" to verticalAggregate.slotReportingLocations.firstOrNull()?.cityId.orNotAvailable()
        )
        viewModel.sendEventWithParams("new_slots_vertical_list_info_clicked", params)
        navController.navigate(AvailableSlotsFragmentDirections.toVerticalDetails())
    }

    fun launchSlotVerticalGridDetails(vertical: SlotVerticalGridInfo) {
        viewModel.setSelectedVerticalId(vertical.id)
        viewModel.setIsGridVertical(true)
        val params = linkedMapOf(
            "vertical_id" to vertical.id,
            "vertical_name" to vertical.name
        )
        viewModel.sendEventWithParams("new_slots_vertical_grid_card_clicked", params)
        // When the flag holds a usable string, navigation is done by URI deep link instead of the
        // details action. The flag is read twice, once to check it and once to parse it.
        val hasKnowMoreUrl = getFeatureFlags().getString("SLOT_KNOW_MORE_WEBVIEW_URI").isNotNullOrNullString()
        if (hasKnowMoreUrl) {
            val webUri = Uri.parse(getFeatureFlags().getString("SLOT_KNOW_MORE_WEBVIEW_URI"))
            navController.navigate(webUri)
        } else {
            navController.navigate(AvailableSlotsFragmentDirections.toVerticalDetails())
        }
    }

    fun bookSlotClickAction(
        reportingLocation: SlotReportingLocation,
        source: Int = 0
    ) {
        // The event parameters map is modified in place to add the screen name before it is sent.
        val bookingSlotParams = reportingLocation.getEventParams()
        bookingSlotParams["screen"] = "available_slots"
        viewModel.sendEventWithParams("new_slots_rl_card_book_cta_clicked", bookingSlotParams)
        val bookSlotSheet = BookSlotBottomSheetDialogFragment.newInstance(reportingLocation)
        // Automatic opening (defaultBookSource) is skipped once a booking has gone through
        if (bookSlotSheet.isAdded.not() && BookSlotBottomSheetDialogFragment.isLoading.not() &&
            BookSlotBottomSheetDialogFragment.dialogCallback.not() && source == defaultBookSource
        ) {
            bookSlotSheet.show(parentFragmentManager, bookSlotSheet.getSimpleClassName())
        } else if (bookSlotSheet.isAdded.not() && BookSlotBottomSheetDialogFragment.isLoading.not() &&
            source != defaultBookSource
        ) {
            bookSlotSheet.show(parentFragmentManager, bookSlotSheet.getSimpleClassName())
        }
    }

    fun reportingLocationCardClickAction(reportingLocation: SlotReportingLocation) {
        // Both card kinds send the same parameters; only the event name depends on
        // isReportingLocation.
        val singleSlotParams = reportingLocation.getEventParams()
        val event =
            if (reportingLocation.isReportingLocation()) "new_slots_rl_card_clicked" else "new_slots_single_slot_item_clicked"
        singleSlotParams["screen"] = "available_slots"
        viewModel.sendEventWithParams(event, singleSlotParams)
        // The tapped location is placed in the shared ViewModel for the overview screen to read
        // after navigation.
        viewModel.selectedReportingLocation.value = reportingLocation
        navController.navigate(AvailableSlotsFragmentDirections.toSlotOverview())
    }

    fun reportingLocationNavigateClickAction(reportingLocation: SlotReportingLocation) {
        val singleSlotParams = reportingLocation.getEventParams()
        singleSlotParams["screen"] = "available_slots"
        viewModel.sendEventWithParams("new_slots_rl_card_navigate_clicked", singleSlotParams)
        // Coordinates are passed as strings to the map navigation helper.
        requireContext().openMapNavigation(
            reportingLocation.latitude.toString(),
            reportingLocation.longitude.toString()
        )
    }

    fun logLandingPageEvent(screenEventName: String, aggregateDetailsMetaData: SlotAggregateDetailsMetaData) {
        // The metadata is stored only if the LiveData is still empty, and the event is sent in
        // both cases.
        viewModel.getSlotAggregateMetaData().also { state ->
            if (state.value == null) state.value = aggregateDetailsMetaData
        }
        viewModel.sendEvent(screenEventName)
    }

    fun applyPlaceAddress(it: SlotPlaceAddress?) {
        // A null address or an address without usable text falls through to the "current location"
        // label with the change button shown.
        if (it != null && it.addressText.isNotNullOrNullString()) {
            val filterEntity = slotFilter
            val pendingEntity = pendingSlotFilter
            // A reload happens only if either filter's location differs from the address. Both
            // filters then get its coordinates, and the default filter is written before
            // refreshSlots so that the refresh uses the new location.
            if (filterEntity.hasDifferentLocation(it) || pendingEntity.hasDifferentLocation(it)) {
                val updatedEntity = filterEntity.copy(latitude = it.latitude, longitude = it.longitude)
                viewModel.setDefaultFilter(updatedEntity)
                viewModel.refreshSlots()

                val pendingUpdatedEntity = pendingEntity.copy(latitude = it.latitude, longitude = it.longitude)
                viewModel.setCurrentFilter(pendingUpdatedEntity)
            }
            // The label and the hidden change button are updated even when the location did not
            // change.
            binding.includedLayout.tvLocation.text = it.addressText
            binding.includedLayout.changeRl.hide()
        } else {
            binding.includedLayout.tvLocation.text = getString(StringRes.current_location)
            binding.includedLayout.changeRl.show()
        }
    }

    /**
     * True if any favourite's storeType is exactly one of the three listed strings. The match is
     * case-sensitive, so "fixed store" does not count.
     */
    fun hasStoreLikeFavourite(aggregateDetails: SlotAggregateDetails): Boolean {
        aggregateDetails.favouriteSlots.forEach { favourite ->
            if (listOf("Fixed Store", "Seller", "E-commerce").contains(favourite.storeType)) {
                return true
            }
        }
        return false
    }

    fun loadLocationAddress(location: Location) {
        // Address lookup is handed to the ViewModel. The resulting address arrives through the
        // defaultAddress observer and applyPlaceAddress.
        viewModel.fetchAddressForLocation(location)
    }

    fun requestCurrentLocation() {
        // The request times out after 10000 ms and accepts a location at most 120000 ms old under
        // the CACHE_TO_CURRENT policy.
        val locationRequest = LocationRequest2.Builder(requireContext())
            .setTimeoutMillis(TimeUnit.SECONDS.toMillis(10L))
            .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
            .setMaxLocationAgeMillis(TimeUnit.MINUTES.toMillis(2L))
            .build()
        // The callbacks can fire after the fragment has been detached, which is why both handlers
        // check isAdded before using the ViewModel or the binding.
        LocationFetcher()
            .withRequest(locationRequest)
            .onSuccess { location, _ -> onLocationReceived(location) }
            .onFailure { onLocationFailed(it) }
    }

    // The request code decides what gets reloaded once the location result arrives
    override fun onLocationReceived(location: Location) {
        // The ViewModel getter and the binding both need an attached fragment, so late results are
        // dropped.
        if (isAdded) {
            // With no default address yet, any pending code is replaced by 10001, so the first
            // location always takes the full reset path.
            if (viewModel.defaultAddress.value == null) {
                requestCode = 10001
            }
            when (requestCode) {
                10001 -> {
                    // Order matters: the address state is cleared, the current filter gets the
                    // coordinates, saved addresses are fetched, and then the default filter is
                    // updated before refreshSlots so that the refresh uses the new coordinates.
                    viewModel.clearAddressState()
                    viewModel.setCurrentFilter(
                        pendingSlotFilter.copy(latitude = location.latitude, longitude = location.longitude)
                    )
                    viewModel.fetchSavedAddresses()
                    val updatedFilter = slotFilter.copy(latitude = location.latitude, longitude = location.longitude)
                    viewModel.setDefaultFilter(updatedFilter)
                    viewModel.refreshSlots()
                    // The address lookup runs only if fetching saved addresses has not already
                    // filled defaultAddress by this point.
                    if (viewModel.defaultAddress.value == null) {
                        loadLocationAddress(location)
                    }
                }
                // Code 10003 only resolves an address and leaves the filters and slots unchanged.
                // Codes other than the three listed do nothing.
                10003 -> loadLocationAddress(location)
                10108 -> viewModel.refreshSlots()
            }
        }
    }

    private fun onLocationFailed(exception: LocationRequestFailureException) {
        if (isAdded) {
            // Code 10001 loads slots through the fallback and 10108 refreshes with the filters
            // already stored. Any other code stops the shimmer and shows the "current location"
            // label through applyPlaceAddress(null).
            when (requestCode) {
                10001 -> viewModel.fetchSlotsFallback()
                10108 -> viewModel.refreshSlots()
                else -> {
                    binding.rvSlotShimmer.hide()
                    applyPlaceAddress(null)
                }
            }
        }
    }
}
