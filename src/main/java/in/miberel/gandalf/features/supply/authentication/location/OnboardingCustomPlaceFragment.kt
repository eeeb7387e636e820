/*
 * Lets the user search for an address, lists the matches, and stores the picked place in the auth
 * view model before leaving the screen. Each edit of the query text either asks the places view
 * model for addresses or posts an empty list for blank input. The places observer then fills or
 * clears the shared adapter and shows a no-results message built from the query. Tapping a result
 * sets the current location, saves the address text under CURRENT_ADDRESS, sets address and city,
 * and then runs handleBackNavigation.
 */
package `in`.miberel.gandalf.features.supply.authentication.location

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.i2
import com.microsoft.clarity.ao.a
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.c
import com.microsoft.clarity.ao.d

import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString

class OnboardingCustomPlaceFragment : Hilt_OnboardingCustomPlaceFragment(0) {
    private var _binding: i2? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    val binding: i2
        get() = _binding!!
    /**
     * Lazy, so one adapter serves the whole fragment lifetime across view recreations; item taps
     * call selectSlotPlaceAddressAndReturnGeoCoder.
     */
    private val geocoderAddressAdapter: `in`.miberel.gandalf.features.common.slots.location_selection.adapters.SlotLocationGeocoderAutocompleteAdapter by lazy {
        `in`.miberel.gandalf.features.common.slots.location_selection.adapters.SlotLocationGeocoderAutocompleteAdapter(
            arrayListOf(),
            ::selectSlotPlaceAddressAndReturnGeoCoder,
        )
    }
    private var addressSource = "NA"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = i2.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while the binding is still set, since reading binding after the
        // next line would throw.
        binding.g_3.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
        // requestCode is set before updateLocation runs; onLocationDisabled and onCancelled below
        // react only when it equals 10009, not this value.
        requestCode = 10003
        updateLocation()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val binding = binding
        binding.f.d()
        // The adapter outlives earlier views, so items from a previous view are cleared before it
        // is attached again.
        geocoderAddressAdapter.clearItems()
        val layoutManager = LinearLayoutManager(requireContext())
        binding.g_3.apply {
            this.setLayoutManager(layoutManager)
            this.adapter = geocoderAddressAdapter
            setHasFixedSize(true)
        }
    }

    override fun onLocationDisabled() {
        super.onLocationDisabled()
        if (requestCode == 10009) {
            binding.f.b()
            showSnackbar(getString(n.di))
        }
    }

    override fun onCancelled() {
        super.onCancelled()
        if (requestCode == 10009) {
            binding.f.b()
            showSnackbar(getString(n.di))
        }
    }

    private fun setupClickListeners() {
        val binding = binding

        binding.d.setOnClickListener {
            binding.c.setText("")
        }

        binding.c.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val query = s.toString()
                    // Blank input makes no fetch and posts an empty list instead, so the places
                    // observer clears the results.
                    if (query.isBlank()) {
                        binding.d.a(false)
                        binding.g_3.b()
                        // postValue hands the empty list to the main thread later, so clearing
                        // happens in the observer, not here.
                        placesViewModel.places.postValue(arrayListOf<SlotPlaceAddress>())
                    } else {
                        binding.d.d()
                        binding.g_3.d()
                        placesViewModel.fetchAddresses(query)
                    }
                }
            },
        )

        binding.h_3.setOnClickListener { handleBackNavigation() }
    }

    private fun observeViewModel() {
        val binding = binding

        placesViewModel.places.observe(
            viewLifecycleOwner,
        ) { addresses ->
            if (addresses.isNotEmpty()) {
                binding.g_3.d()
                geocoderAddressAdapter.updateItems(addresses!!)
                binding.g_3.adapter = geocoderAddressAdapter
                binding.j.b()
            } else {
                geocoderAddressAdapter.clearItems()
                // The message reads the field's current text, which can differ from the query that
                // produced this empty list.
                val query = binding.c.text.toString()
                if (query.isNotNullOrNullString()) {
                    binding.j.d()
                    binding.j.text = getString(n.ce, query)
                } else {
                    binding.j.b()
                }
            }
            binding.f.a(true)
        }

        // Both this and the auth loading observer below drive the same indicator call, so
        // whichever emits last decides its state.
        placesViewModel.loading.observe(
            viewLifecycleOwner,
        ) { isLoading ->
            binding.f.c(isLoading)
        }

        authViewModel.getLoading().observe(
            viewLifecycleOwner,
        ) { isLoading ->
            binding.f.c(isLoading)
        }
    }

    private fun selectSlotPlaceAddressAndReturnGeoCoder(model: SlotPlaceAddress?) {
        addressSource = "android_geocoder"
        model?.let {
            // Only latitude and longitude are copied from the address; the provider name is "gps".
            val location = Location("gps").apply {
                latitude = it.latitude
                longitude = it.longitude
            }
            // Assigning value directly means this must run on the main thread, as adapter taps do.
            authViewModel.getCurrentLocation().value = location
            com.microsoft.clarity.ti.PreferenceStore.v(
                "CURRENT_ADDRESS",
                it.addressText
            )
            authViewModel.setCurrentAddress(it.addressText)
            authViewModel.setCurrentCity(it.city)
        }
        // Navigation runs even for a null model, leaving location, address and city unchanged.
        handleBackNavigation()
    }

    fun handleBackNavigation() {
        // GOOGLE_PLACES_SCREEN marks a custom place as chosen and moves to LOCATION_SELECTION; any
        // other value, and null, fall back to the activity's back press.
        val rawResult = authViewModel.getNavigationScreen().value
        if (rawResult != null) {
            val result = rawResult
            when (result) {
                "GOOGLE_PLACES_SCREEN" -> {
                    authViewModel.setCustomPlaceSelected(true)
                    authViewModel.navigateTo("LOCATION_SELECTION")
                }
                else -> requireActivity().onBackPressed()
            }
        } else {
            requireActivity().onBackPressed()
        }
    }
}
