/*
 * Runs an onboarding screen that obtains the device's location. When the view is created, it
 * checks the location settings and may launch the system resolution dialog, then asks a request
 * builder for a single fix with a 9000 ms timeout. Results are stored in the shared authViewModel,
 * whose location, address, city and loading state this fragment both writes and observes. A fetch
 * with submitLocation false only logs the coordinates. A fetch with true, started from the lambda
 * given to b_3.d, reports the city and coordinates or posts an error event. Async callbacks check
 * isAdded or binding because the binding exists only between onCreateView and onDestroyView.
 */
package `in`.miberel.gandalf.features.supply.authentication.location

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.microsoft.clarity.Fm.W1
import com.microsoft.clarity.On.d
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ch.c
import com.microsoft.clarity.ri.E
import com.microsoft.clarity.ri.G
import `in`.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.postEvent

class OnboardingPlaceFragment : BaseAuthenticationFragment(0) {

    /**
     * Backs getBinding, which throws if called before onCreateView or after onDestroyView.
     */
    private var binding: W1? = null
    fun getBinding() = binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = W1.c(inflater, container, false)


        return getBinding().root
    }

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the fragment is started; results go to onResolutionResult.
     */
    private val resolutionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result -> onResolutionResult(result) }


    /**
     * While this screen is visible the status bar uses one color resource, and onPause switches it
     * to another.
     */
    override fun onResume() {
        super.onResume()
        with(requireActivity().window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.v1)
        }
    }

    override fun onPause() {
        super.onPause()
        with(requireActivity().window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.a2)
        }
    }

    /**
     * Clearing the binding here means late callbacks must check binding or isAdded before touching
     * views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkLocationSettings2()
        // A location already held by the view model restores the address and city at once, without
        // waiting for the new fetch.
        if ((authViewModel.getCurrentLocation().value != null)) {
            showAddress(authViewModel.getCurrentAddress())
            setCity(authViewModel.getCurrentCity())
        }
        // This fetch always runs, but fetchLocation keeps an existing stored location instead of
        // replacing it.
        fetchLocation(false)
        observeViewModel()
        setupClickListeners()
        // The label is the literal " +91-" followed by the inherited currentStep.
        getBinding().j.text = " +91-" + currentStep
        E("ONBOARDING_LOCATION_SCREEN", true)
    }

    // Asks the user to turn on high-accuracy location when the settings do not allow it.
    private fun checkLocationSettings2() {
        val locationRequest: LocationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)

        val settingsClient: SettingsClient = LocationServices.getSettingsClient(requireContext())
        // Only failures are handled; isAdded prevents launching the resolution dialog if the task
        // completes after the fragment has detached.
        settingsClient.checkLocationSettings(builder.build())
            .addOnFailureListener { exception ->
                if (exception is ResolvableApiException && isAdded) {
                    val intentSenderRequest =
                        IntentSenderRequest.Builder(exception.resolution).build()
                    resolutionLauncher.launch(intentSenderRequest)
                }
            }
    }


    // Fetches the location once enabled, or asks again when the user declined.
    private fun onResolutionResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED are ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                fetchLocation(false)
            }

            Activity.RESULT_CANCELED -> {
                checkLocationSettings2()
            }
        }
    }

    private fun setupClickListeners() {
        with(getBinding()) {
            h_3.setOnClickListener {
                authViewModel.navigateTo("GOOGLE_PLACES_SCREEN")
                G("ONBOARDING_LOCATION_CHANGE")
            }

            // Clicks on c are forwarded to h_3, so both trigger the same navigation and event.
            c.setOnClickListener {
                h_3.performClick()
            }

            b_3.d {
                fetchLocation(true)
            }

        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // getBinding is not reached after onDestroyView.
        authViewModel.getLoading().observe(viewLifecycleOwner) { loading ->
            if (loading) {
                getBinding().f.d()
            } else {
                getBinding().f.c()
            }
        }
        // The address text is read from the view model, not derived from loc, and null values are
        // skipped.
        authViewModel.getCurrentLocation().observe(viewLifecycleOwner) { loc ->
            if (loc != null) {
                showAddress(authViewModel.getCurrentAddress())
            }
        }
    }

    /**
     * Loading is set true before the request and false in both the success and failure callbacks;
     * getBinding().i.d() runs only for non-submitting fetches.
     */
    fun fetchLocation(submitLocation: Boolean) {
        if (!submitLocation) getBinding().i.d()
        authViewModel.getLoading().value = true
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(
            LocationRequest2.Builder(requireContext())
                .setMaxLocationAgeMillis(180)
                .setTimeoutMillis(9000)
                .build()
        ).a { location, _ ->
            authViewModel.getLoading().value = false
            if (isAdded) {
                // When a location is already stored, the new fix is neither stored nor passed to
                // getAddressFromLatLng, yet its coordinates are still used for submission below.
                if (!(authViewModel.getCurrentLocation().value != null)) {
                    authViewModel.getCurrentLocation().value = location
                    authViewModel.getAddressFromLatLng(location)
                }
                if (submitLocation) {
                    submitPreferredCity()
                    // A latitude of exactly 0.0 counts as unavailable, so a fix of (0.0, 77.5)
                    // ends in showLocationUnavailable.
                    if (location.latitude == 0.0) {
                        showLocationUnavailable()

                    } else if (authViewModel.getCurrentCity().isBlank()) {
                        showLocationUnavailable()

                    } else {
                        // The city tag comes from the view model rather than from this fix, and
                        // must be non-blank to reach this branch.
                        val cityTag: String = authViewModel.getCurrentCity()
                        authViewModel.sendReportingLocationAndGotoPersonalScreen(
                            cityTag,
                            location.latitude,
                            location.longitude,
                        )
                    }
                } else {
                    // Latitude 12.97 and longitude 77.59 produce the string "(12.97,77.59)" using
                    // Double.toString.
                    val latLng = SpannableStringBuilder()
                        .append("(")
                        .append(location.latitude.toString())
                        .append(",")
                        .append(location.longitude.toString())
                        .append(")")
                    trackEvent(
                        "ONBOARDING_LOCATION_FETCH_SUCCESS",
                        "latlng" to SpannedString(latLng).toString(),
                    )
                }
            }
        }.c {
            // On failure the view calls run only if the binding still exists, while the failure
            // event is logged regardless.
            authViewModel.getLoading().value = false
            if (binding != null) {
                getBinding().i.c()
                getBinding().c.d()
            }
            G("ONBOARDING_LOCATION_FETCH_FAIL")

        }
    }

    fun submitPreferredCity() {
        // A city of spaces passes this isNotEmpty check even though fetchLocation's isBlank check
        // rejects it; latlng falls back to an empty string when no location is stored.
        if (authViewModel.getCurrentCity().isNotEmpty()) {
            trackEvent(
                "PREFERRED_CITY_SUBMIT", "city_name" to authViewModel.getCurrentCity(),
                "latlng" to (authViewModel.getCurrentLocation().value?.toString().orEmpty()),
            )
        } else {
            trackEvent("PREFERRED_CITY_SUBMIT", "city_name" to "NA")
        }
    }

    fun showLocationUnavailable() {
        // postValue delivers the message to observers asynchronously on the main thread, and the
        // event code is then posted on the event bus.
        authViewModel.getErrorMessage().postValue(getString(com.microsoft.clarity.Em.n.ve))
        authViewModel.eventBus().postEvent(10105)
    }

    fun showAddress(address: String) {
        // Requires a live view, because getBinding is called directly.
        getBinding().apply {
            k.text = address
            k.d()
            h_3.d()
            i.c()
            b_3.d()
        }
    }

    fun setCity(city: String) {
        authViewModel.setCurrentCity(city)
    }
}
