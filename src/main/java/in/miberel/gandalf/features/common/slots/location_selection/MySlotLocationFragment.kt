/*
 * Lets the user choose a slot location from recent addresses, from place results fetched as they
 * type, or from the device's current location. Two view models scoped to the activity carry the
 * data: placesViewModel supplies place results and the loading state, and newSlotsViewModel
 * supplies recents and receives the chosen address. List taps go through handleSelectedAddress,
 * which records the address and pops back. The inherited requestCode must be set before each
 * requestCurrentLocation call, because the location callbacks read it to decide what to do.
 */
package `in`.miberel.gandalf.features.common.slots.location_selection

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.y1
import com.microsoft.clarity.Jm.LocationRequestBuilder
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ao.VisibilityUtils
import `in`.miberel.gandalf.features.common.slots.location_selection.adapters.SlotLocationGeocoderAutocompleteAdapter
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.common.places.GooglePlacesViewModel
import `in`.miberel.gandalf.features.common.slots.NewSlotsViewModel
import `in`.miberel.gandalf.features.common.slots.buildGeocoderParams
import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress
import `in`.miberel.gandalf.features.common.slots.sendLocationSearchActionEvent
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class MySlotLocationFragment : Hilt_MySlotLocationFragment(0) {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws
     * outside that span, so late callbacks check isAdded before touching views.
     */
    private var _binding: y1? = null
    private val binding: y1 get() = _binding!!

    lateinit var navController: NavController
    /**
     * Stays "NA" until one of the two selection entry points overwrites it just before
     * handleSelectedAddress reports it as selection_data_source.
     */
    var selectionDataSource = "NA"
    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val newSlotsViewModel: NewSlotsViewModel by lazy { androidx.lifecycle.ViewModelProvider(requireActivity()).get(NewSlotsViewModel::class.java) }
    private val placesViewModel: GooglePlacesViewModel by lazy { androidx.lifecycle.ViewModelProvider(requireActivity()).get(GooglePlacesViewModel::class.java) }
    /**
     * Each adapter's tap goes through its own entry point, so the analytics event records which
     * list the address came from.
     */
    private val recentSearchAdapter: `in`.miberel.gandalf.features.common.slots.location_selection.adapters.SlotLocationRecentSearchAdapter by lazy {
        `in`.miberel.gandalf.features.common.slots.location_selection.adapters.SlotLocationRecentSearchAdapter { selectSlotPlaceAddressAndReturnRecents(it) }
    }
    private val geocoderAdapter: SlotLocationGeocoderAutocompleteAdapter by lazy {
        SlotLocationGeocoderAutocompleteAdapter { selectSlotPlaceAddressAndReturnGeoCoder(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = y1.c(inflater, container, false)
        navController = findNavController()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These adapters are fields of the fragment and survive view recreation, so they are
        // detached from the old RecyclerViews here and reattached in onViewCreated.
        placesViewModel.addresses.value = null
        binding.l.adapter = null
        binding.m.adapter = null

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        observeViewModels()
        // Runs after observeViewModels, so the recentAddressList observer is already registered
        // when the results arrive.
        newSlotsViewModel.fetchRecentSlotPlaceAddress(15)

        // handleRequestedLocation acts only on 10003 and 10009, so this initial location result
        // triggers neither branch.
        requestCode = 10002

        requestCurrentLocation()

        VisibilityUtils.d(binding.k)

       binding.l.apply {
           layoutManager = LinearLayoutManager(requireContext())
           adapter = recentSearchAdapter
           setHasFixedSize(true) }

        // Drops results left in the surviving adapter from an earlier view.
        geocoderAdapter.clearItems()
        binding.m.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = geocoderAdapter
            setHasFixedSize(true)
        }
    }

    private fun requestCurrentLocation() {
        // Builds a request with a 10-second timeout and the CURRENT_TO_CACHE policy; requestCode
        // is read when a callback fires, not when the request is made.
        val request = LocationRequest2.Builder(requireContext())
            .setTimeoutMillis(TimeUnit.SECONDS.toMillis(10))
            .setPolicy(LocationProviderBundle.POLICY.CURRENT_TO_CACHE)
            .build()

        LocationRequestBuilder().q(request)
            .a { location, _ -> handleRequestedLocation(location) }
            .c {
                // Runs only for a current-location tap, and only while the fragment is added. It
                // re-enables binding.o, which the tap disabled, so the user can retry.
                if (requestCode == 10009 && isAdded) {
                    VisibilityUtils.b(binding.k)
                    binding.o.isEnabled = true
                    showMessageInSnackBar("Please try again")
                }
            }
    }

    // The request code set before the fetch decides what the location is used for.
    private fun handleRequestedLocation(location: Location) {
        // The isAdded guard matters because onCurrentLocationReceived touches binding, and the
        // result may arrive after the view is gone.
        when (requestCode) {
            10003 -> newSlotsViewModel.fetchGeocodeDataFromLocation(location, 0)
            10009 -> if (isAdded) {
                onCurrentLocationReceived(location)
            }
        }
    }

    private fun setupListeners() {
        binding.f.setOnClickListener {
            binding.d.setText("")
        }

        binding.o.setOnClickListener {
            VisibilityUtils.d(binding.k)
            // Disabled so repeated taps don't start overlapping requests; only the c block above
            // turns it back on.
            binding.o.isEnabled = false
            requestCode = 10009
            requestCurrentLocation()
        }

        binding.d.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the setText("") from binding.f. Typing "ab"
                // fetches for "a" and then for "ab"; clearing the text empties places, which sends
                // the places observer into its else branch.
                val query = s.toString()
                VisibilityUtils.b(binding.e)
                VisibilityUtils.b(binding.n)

                if (query.isBlank()) {
                    VisibilityUtils.b(binding.f)
                    VisibilityUtils.b(binding.m)
                    VisibilityUtils.d(binding.l)
                    placesViewModel.places.value = arrayListOf()
                } else {
                    VisibilityUtils.d(binding.f)
                    VisibilityUtils.d(binding.m)
                    VisibilityUtils.b(binding.l)
                    VisibilityUtils.d(binding.k)
                    placesViewModel.fetchAddresses(query)
                }
            }
        })

        binding.b.setOnClickListener {
            navController.popBackStack()
        }
    }

    private fun observeViewModels() {
        // A non-empty list fills and reattaches the geocoder adapter. An empty one clears it and,
        // if the typed text passes isNotNullOrNullString, fills binding.p from the n.ce string
        // with that text.
        placesViewModel.places.observe(viewLifecycleOwner) { list ->
            if (isNotEmpty(list)) {
                VisibilityUtils.b(binding.l)
                VisibilityUtils.d(binding.m)
                geocoderAdapter.updateItems(list!!)
                binding.m.adapter = geocoderAdapter
                VisibilityUtils.b(binding.p)
                VisibilityUtils.b(binding.k)
            } else {
                geocoderAdapter.clearItems()
                val enteredQuery = binding.d.text.toString()
                if (enteredQuery.isNotNullOrNullString()) {
                    VisibilityUtils.d(binding.p)
                    binding.p.text = getString(
                        n.ce,
                        enteredQuery
                    )
                } else VisibilityUtils.b(binding.p)
                VisibilityUtils.a(binding.k, true)
            }
        }

        newSlotsViewModel.recentAddressList.observe(viewLifecycleOwner) { list ->
            val isEmptyQuery = binding.d.text.toString().isEmpty()
            if (isNotEmpty(list) && isEmptyQuery) recentSearchAdapter.updateItems(list!!)
        }

        // distinctUntilChanged keeps repeated equal values from reaching the observer again, so a
        // single submitted value leads to one popBackStack.
        newSlotsViewModel.placeAddressSubmission.distinctUntilChanged().observe(viewLifecycleOwner) { placeAddress ->
            if (placeAddress != null && FragmentHelpers.a(this)) {
                navController.popBackStack()
            }
        }

        placesViewModel.loading.observe(viewLifecycleOwner) { loading ->
            VisibilityUtils.c(binding.k, loading)
        }
    }

    fun selectSlotPlaceAddressAndReturnGeoCoder(placeAddress: SlotPlaceAddress?) {
        selectionDataSource = "android_geocoder"
        handleSelectedAddress(placeAddress)
    }

    fun selectSlotPlaceAddressAndReturnRecents(placeAddress: SlotPlaceAddress?) {
        selectionDataSource = "recent_searches"   // ✅ Set datasource for recent searches
        handleSelectedAddress(placeAddress)
    }

    /**
     * Stamps accessedTime before saving to recents. The logged query is the text in binding.d at
     * the moment of the tap, and latitude and longitude are sent without orNotAvailable. Places is
     * emptied because the activity-scoped list would otherwise still hold these results. A null
     * address shows the n.k5 message and keeps the screen open.
     */
    private fun handleSelectedAddress(placeAddress: SlotPlaceAddress?) {
        if (placeAddress != null) {
            placeAddress.accessedTime = System.currentTimeMillis()
            newSlotsViewModel.currentPlaceAddress.value = placeAddress
            newSlotsViewModel.saveAddressInRecents(placeAddress)

            // ✅ Track successful address selection with dynamic datasource
            sendLocationSearchActionEvent(
                newSlotsViewModel,
                "new_slots_location_search_result_submit",
                linkedMapOf(
                    "selection_data_source" to selectionDataSource,
                    "id" to orNotAvailable(placeAddress.id),
                    "query" to orNotAvailable(binding.d.text.toString()),
                    "latitude" to placeAddress.latitude,
                    "longitude" to placeAddress.longitude,
                    "place_address" to orNotAvailable(placeAddress.addressText),
                    "place_name" to orNotAvailable(placeAddress.name)
                )
            )

            placesViewModel.places.value = arrayListOf()
            if (FragmentHelpers.a(this)) {
                navController.popBackStack()
            }
        } else {
            showMessageInSnackBar(getString(n.k5))
        }
    }

    /**
     * Unlike the list paths, this does not pop back itself; it only hands the location and the
     * ("android_geocoder", "NA") params to fetchAndSubmitGeocodeDataDefault.
     */
    fun onCurrentLocationReceived(location: Location) {
        VisibilityUtils.d(binding.k)
        val params = buildGeocoderParams("android_geocoder", "NA")
        newSlotsViewModel.fetchAndSubmitGeocodeDataDefault(location, params)
    }
}
