/*
 * Lets the user pan a map to choose a home point and then turn on a back-to-home feature through
 * BackToHomeViewModel. When the view is created, the map view starts and its map arrives later in
 * onMapReady, which styles it, wires the pick button and centres the camera on a one-shot
 * current-location fix. Tapping the pick button stores the camera centre in viewModel.location and
 * asks for its address. Each address the view model emits opens the shared confirmation sheet,
 * whose confirm button records the coordinates and requests activation. The view model's
 * activation result then opens a success or failure popup.
 */
package `in`.miberel.gandalf.features.common.back_to_home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.o
import com.microsoft.clarity.Fm.H
import com.microsoft.clarity.Fm.h1
import com.microsoft.clarity.Fm.z
import com.microsoft.clarity.Jm.LocationRequestBuilder
import com.microsoft.clarity.ao.FragmentHelpers
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.common.back_to_home.models.BackToHomeActivationData
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.isNull
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class FindLocationOnMapFragment : Hilt_FindLocationOnMapFragment(0), OnMapReadyCallback {

    /**
     * Set only between onCreateView and onDestroyView, so requireBinding throws if used outside
     * that span.
     */
    private var binding: h1? = null
    var googleMap: GoogleMap? = null
    /**
     * A single sheet created on first use and reused for every confirmation; each call to
     * showConfirmAddressSheet replaces its content.
     */
    val dialog by lazy {
        BottomSheetDialog(requireActivity(), o.f)
    }
    val viewModel by lazy { getViewModelProvider()[BackToHomeViewModel::class.java] }
    private lateinit var navController: NavController
    val requireBinding get() = binding!!
    /**
     * Assigned only in showConfirmAddressSheet, so it stays uninitialized until the first address
     * arrives.
     */
    private lateinit var bsConfirmationBinding: z

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = h1.c(inflater, container, false)
        // Kept so the back button and the success popup can pop the back stack later.
        navController = findNavController()
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView created and resumed in setupMapView is paused and destroyed with the view.
        requireBinding.e.onPause()
        requireBinding.e.onDestroy()
        binding = null
    }

    /**
     * Runs once the map is ready. The click handler and the location callback both need the map,
     * so they are set up here rather than in onViewCreated.
     */
    override fun onMapReady(gMap: GoogleMap) {
        googleMap = gMap
        setupCustomMapStyle(gMap)
        setupHybridMapView(gMap)
        requestCurrentLocation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMapView(savedInstanceState)
        setupBackButton()
        observeViewModel()
    }

    /**
     * onCreate gets the saved state before onResume, and getMapAsync later calls onMapReady on
     * this fragment.
     */
    fun setupMapView(savedInstanceState: Bundle?) {
        with(requireBinding.e) {
            onCreate(savedInstanceState)
            onResume()
            getMapAsync(this@FindLocationOnMapFragment)
        }
    }

    private fun setupBackButton() {
        requireBinding.b_3.setOnClickListener {
            navController.popBackStack()
        }
    }

    private fun requestCurrentLocation() {
        val context = requireContext()

        // Uses a 5-second timeout, which is 5000 ms, and the ONLY_CURRENT policy.
        val request = LocationRequest2.Builder(context)
            .setTimeoutMillis(TimeUnit.SECONDS.toMillis(5))
            .setPolicy(LocationProviderBundle.POLICY.ONLY_CURRENT)
            .build()

        LocationRequestBuilder().q(request)
            .a { location, _ ->
                googleMap?.clear()
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), 19f
                    )
                )
            }
    }

    fun setupCustomMapStyle(googleMap: GoogleMap) {
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                com.microsoft.clarity.Em.m.f
            )
        )
        googleMap.isMyLocationEnabled = true
        googleMap.isBuildingsEnabled = true
        // setAllGesturesEnabled(true) runs first, so turning tilt off afterwards leaves every
        // gesture except tilt enabled.
        googleMap.uiSettings.apply {
            setAllGesturesEnabled(true)
            isCompassEnabled = true
            isMyLocationButtonEnabled = true
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = true
        }
    }

    private fun observeViewModel() {
        // Only acts once the sheet has been built. While loading, the sheet's progress view shows;
        // when loading ends, the shared sheet is hidden and dismissed.
        viewModel.activationLoading.observe(viewLifecycleOwner) { loading ->
            if (loading && this::bsConfirmationBinding.isInitialized) {
                bsConfirmationBinding.f.isVisible = true
            } else if (this::bsConfirmationBinding.isInitialized) {
                bsConfirmationBinding.f.isVisible = false
                dialog.dismiss()
            }
        }

        // Null values are skipped, and each non-null address builds a new sheet for the location
        // stored in the view model.
        viewModel.addressText.observe(viewLifecycleOwner) { addressText ->
            addressText?.let {
                showConfirmAddressSheet(it, viewModel.location)
            }
        }

        viewModel.backToHomeData.observe(viewLifecycleOwner) {
            // A null result is ignored. Otherwise the success flag picks the popup, and a null
            // reason becomes an empty string.
            if (it == null){
                return@observe
            }
            if ((it as BackToHomeActivationData).success){
                showSuccessPopup()
            }else{
                showFailurePopup(it.reason.orEmpty())
            }
        }

        viewModel.addressLoading.observe(viewLifecycleOwner) { isLoading ->
            requireBinding.g_3.isVisible = isLoading
        }
    }

    /**
     * The button treats the current camera target, the centre of the screen, as the chosen point
     * and saves it in the view model for the confirmation sheet to read.
     */
    fun setupHybridMapView(googleMap: GoogleMap) {
        requireBinding.c.setOnClickListener {
            viewModel.location = googleMap.cameraPosition.target
            val latLng = viewModel.location
            viewModel.fetchAddressTextUsingLatLng(latLng!!)
        }
    }

    fun showConfirmAddressSheet(address:String?, latLng: LatLng?){
        // With no location, a message and an analytics event are produced and no sheet opens.
        if(latLng.isNull()){
            FragmentHelpers.f(this, "Something went wrong, please try again")
            analytics.Analytics.logEvent("NULL_LATLNG_FIND_LOC_ON_MAP_FRAG")
            return
        }

        // A new binding is inflated on each call, so the lateinit always refers to the sheet that
        // is currently shown.
        bsConfirmationBinding = z.c(layoutInflater)
        val dialog = dialog

        dialog.setCancelable(true)
        dialog.setContentView(bsConfirmationBinding.root)
        address?.let {
            bsConfirmationBinding.i.setText(it)
        }
        // Confirm uses the address and location captured when this sheet was built.
        bsConfirmationBinding.b_3.setOnClickListener {
            onConfirmLocation(address, latLng!!)
        }
        bsConfirmationBinding.c.setOnClickListener {
            dialog.dismiss()
        }
        bsConfirmationBinding.e.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showFailurePopup(reason: String) {
        val dialog = BottomSheetDialog(requireActivity(), o.f)
        val message = H.c(layoutInflater)

        message.c.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.microsoft.clarity.Em.f.a
            )
        )

        // If the reason fails the isNotNullOrNullString check, a fallback string resource is shown
        // instead.
        if (reason.isNotNullOrNullString()) {
            message.d.text = reason
        } else {
            message.d.text = getString(com.microsoft.clarity.Em.n.Me)
        }

        message.b_3.text = getString(com.microsoft.clarity.Em.n.J2)

        // Not cancelable, so the popup closes only through its button.
        dialog.setCancelable(false)
        dialog.setContentView(message.root)

        // Set button click listener
        message.b_3.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    fun showSuccessPopup() {
        val dialog = BottomSheetDialog(requireActivity(), o.f)
        val message = H.c(layoutInflater)

        message.c.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.microsoft.clarity.Em.f.b
            )
        )

        message.d.text = getString(com.microsoft.clarity.Em.n.T2)

        message.b_3.text = getString(com.microsoft.clarity.Em.n.J2)

        // Configure dialog properties
        dialog.setCancelable(false)
        dialog.setContentView(message.root)

        message.b_3.setOnClickListener {
            // Pops up to and including destination g.Qq and then closes the popup.
            navController.popBackStack(g.Qq, true)
            dialog.dismiss()
        }


        dialog.show()
    }

    fun onConfirmLocation(addressText: String?, homeLatLng: LatLng){
        // Without an address, nothing is stored and no activation is requested.
        if(addressText == null){
            return
        }
        // The chosen home coordinates go to PreferenceStore under the BACK_TO_HOME_ACTIVATED keys.
        // The current position is read from the LAST_LATITUDE and LAST_LONGITUDE entries, and both
        // happen before the view model is asked to activate.
        val store = com.microsoft.clarity.ti.PreferenceStore
        store.r("BACK_TO_HOME_ACTIVATED_LATITUDE", homeLatLng.latitude)
        store.r("BACK_TO_HOME_ACTIVATED_LONGITUDE", homeLatLng.longitude)
        val currentLatLng = LatLng(store.d("LAST_LATITUDE"),  store.d("LAST_LONGITUDE"))
        viewModel.activateBackToHome(currentLatLng, homeLatLng, addressText)
    }
}
