/*
 * Shows the welcome screen: an image carousel plus a login/signup button that starts the
 * phone-based login flow. onCreateView inflates the binding, and onViewCreated then wires the
 * click listener, the LiveData observers and the carousel, in that order, so the binding exists
 * only between onCreateView and onDestroyView. Carousel images come from a cached JSON preference
 * when one parses, otherwise from an activity-scoped WelcomeFragmentViewModel fetch. A click logs
 * analytics, starts an asynchronous location request and asks for phone permissions; only a
 * granted permission navigates to the login screen through authViewModel.
 */
package `in`.miberel.gandalf.features.supply.authentication.welcome

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.microsoft.clarity.adapters.CarousalAdapter
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.config.AppConfig
import com.microsoft.clarity.config.PreferenceStore
import com.microsoft.clarity.databinding.WelcomeBinding
import com.microsoft.clarity.handlers.PermissionDefaults
import com.microsoft.clarity.helpers.AppContextHelper
import com.microsoft.clarity.location.LocationRequester
import com.microsoft.clarity.permissions.PermissionRequest
import com.microsoft.clarity.views.ViewVisibility
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationActivity
import `in`.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment
import `in`.miberel.gandalf.features.supply.authentication.models.CarousalImages
import `in`.miberel.gandalf.features.supply.authentication.models.CarousalImagesData
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.skipPhoneCheck

@Instrumented
class WelcomeFragment : BaseAuthenticationFragment(0) {

    /**
     * Non-null only from onCreateView to onDestroyView; reading binding outside that window throws
     * a NullPointerException.
     */
    private var _binding: WelcomeBinding? = null
    private val binding get() = _binding!!
    /**
     * Lazy and owned by the fragment, so one adapter outlives and is reused across view
     * recreations; context is captured on its first access, in bindCarousalImages.
     */
    private val carousalAdapter by lazy { CarousalAdapter(context) }

    /**
     * Activity-scoped (see createViewModel), so fetched images and loading state survive this
     * fragment's view being destroyed and recreated.
     */
    private val viewModel by lazy { createViewModel() }

    private var snackbar: Snackbar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ViewPager.setAdapter(null) unregisters the pager from the adapter; without it the
        // longer-lived adapter would keep a reference into the destroyed view hierarchy.
        binding.carousel.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Re-evaluated on every resume so the label matches the URL configured at that moment, not
        // only the one seen at view creation.
        if (skipPhoneCheck) {
            updateEnvironmentLabel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before setupCarousel posts values; postValue delivers later on
        // the main thread, and LiveData hands the latest value to these observers.
        setupClickListeners()

        observeViewModel()

        setupCarousel()
    }

    fun dismiss() {
        snackbar?.dismiss()
    }

    private fun setupClickListeners() {
        binding.loginSignupButton.setOnClickListener(this::onLoginSignupClick)
    }

    private fun setupCarousel() {
        binding.run {
            // Posting false makes the uiState observer hide continueButton until something posts
            // true.
            authViewModel.getUiState().postValue(false)
            ViewVisibility.show(carousel)

            // Written by WelcomeFragmentViewModel after a successful fetch; the empty default
            // means nothing is cached.
            val cachedImages = PreferenceStore.getString("WELCOME_CAROUSEL_IMAGES_SET", "")

            if (cachedImages.isNotEmpty()) {
                // A cached JSON literal null makes Gson return null, which falls back to a network
                // fetch below.
                val welcomeCarouselImages = Gson().fromJson(cachedImages, CarousalImagesData::class.java)
                if (welcomeCarouselImages != null) {
                    // A usable cache skips the network entirely, so this screen never refreshes
                    // images once they are cached.
                    viewModel.carousalImages.postValue(welcomeCarouselImages)
                } else {
                    viewModel.getWelcomeCarouselImages()
                }
            } else {
                viewModel.getWelcomeCarouselImages()
            }

            if (skipPhoneCheck) {
                environmentLabel.show()
                updateEnvironmentLabel()
                environmentLabel.setOnClickListener(this@WelcomeFragment::onCarouselClick)
            } else {
                environmentLabel.hide()
            }
        }
    }

    private fun updateEnvironmentLabel() {
        binding.run {
            // Substring match with staging checked first: a URL containing "staging" shows Staging
            // even if it also contains "demo"; one with neither shows Prod.
            val hobbitUrl = AppConfig.getHobbitUrl(context)

            if (hobbitUrl.contains("staging"))
                environmentLabel.text = "Staging"
            else if (AppConfig.getHobbitUrl(context).contains("demo"))
                environmentLabel.text = "Demo"
            else environmentLabel.text = "Prod"

            environmentLabel.extend()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed with each view and re-added
     * once per onViewCreated rather than piling up.
     */
    private fun observeViewModel() = binding.run {
        authViewModel.getUiState()
            .observe(viewLifecycleOwner, Observer { validPhone ->
                setPermissionButtonVisibility(validPhone)
            })
        authViewModel.getReverseGeocodeResult().observe(viewLifecycleOwner,Observer{
            location-> handleLocationUpdate(location)
        })

        // Both this observer and the uiState observer write continueButton's visibility, so
        // whichever fires last decides it.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            setLocationButtonVisibility(it)
        })

        viewModel.carousalImages.observe(viewLifecycleOwner, Observer { welcomeCarouselImages ->
            bindCarousalImages(welcomeCarouselImages)
        })

        // Added to each newly inflated carousel, giving each view exactly one listener.
        carousel.addOnPageChangeListener(PageChangeListener())
    }

    private fun setLocationButtonVisibility(locationLoaded: Boolean){
        binding.run {

            if(locationLoaded){
                ViewVisibility.show(continueButton)
            }else{
                ViewVisibility.hide(continueButton, true)
            }
        }
    }

    private fun setPermissionButtonVisibility(validPhone: Boolean) {
        binding.run {

            if (validPhone) {
                ViewVisibility.show(continueButton)
            } else {
                ViewVisibility.hide(continueButton, true)
            }
        }
    }

    private fun handleLocationUpdate(location: Location?){
        // Null results are ignored; a fix is logged as a map of its latitude and longitude
        // doubles.
        location?.let {
            val map = HashMap<String, Any>()
            map["latitude"] = location.latitude
            map["longitude"] = location.longitude
            authViewModel.sendAnalyticsEvent("ONBOARDING_LOC_CAP_AUTH_CTA_SUCCESS", "latlng" to map)
        }
    }

    private fun bindCarousalImages(welcomeCarouselImages: CarousalImagesData?) {
        welcomeCarouselImages?.let {
            // A null list leaves the carousel as it was. Example: seq values 3, 1, 2 bind in order
            // 1, 2, 3, and entries with a null url are dropped, so the page count equals the
            // non-null URLs.
            if (welcomeCarouselImages?.carousalImagesArrayList != null) {
                var imageUrls = ArrayList<String>()
                val sortedImageArray = welcomeCarouselImages?.carousalImagesArrayList?.sortedWith(CarousalImageComparator())
                sortedImageArray?.forEach { imageSet ->
                    imageSet.url?.let { imageUrls.add(it) }
                }
                carousalAdapter.imageUrls = imageUrls
                binding.run {
                    carousel.adapter = carousalAdapter
                    carouselIndicator.setupWithViewPager(carousel, true)
                }
            }
        }
    }

    internal class CarousalImageComparator : Comparator<CarousalImages> {
        override fun compare(a: CarousalImages, b: CarousalImages): Int {
            // compareValues orders a null seq before any number, and sortedWith is stable, so
            // equal seq values keep their list order.
            return compareValues(a.seq, b.seq)
        }
    }

    private fun createViewModel(): WelcomeFragmentViewModel {
        // Scoped to the host activity, so other fragments asking the same activity get this same
        // instance.
        return ViewModelProvider(requireActivity()).get(WelcomeFragmentViewModel::class.java)
    }

    class PageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        /**
         * position is zero-based; adding one reports the first page as 1.
         */
        override fun onPageSelected(position: Int) {

            Analytics.trackEventWithParams(
                "ONBOARDING_CAROUSAL_SCROLLED",
                mapOf("position" to position + 1)
            )

            // The stored flag makes the unique event fire only once for as long as the preference
            // survives, while the per-page event fires on every selection.
            if (PreferenceStore.contains("IS_UNIQUE_ONBOARDING_CAROUSAL_SCROLLED_EVENT_TRIGGERED").not()) {

                Analytics.trackEvent("UNIQUE_ONBOARDING_CAROUSAL_SCROLLED")
                PreferenceStore.putBoolean(
                    "IS_UNIQUE_ONBOARDING_CAROUSAL_SCROLLED_EVENT_TRIGGERED",
                    true
                )
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private fun requestLocation(){
        Analytics.trackEvent("ONBOARDING_LOC_CAP_AUTH_CTA_ATTEMPT")
        val context = requireContext()

        // The request uses a timeout of 9 000 ms and a maximum location age of 180 000 ms.
        val request = LocationRequest2.Builder(context)
            .setTimeoutMillis(9 * 1000L)
            .setMaxLocationAgeMillis(3 * 60 * 1000L)
            .build()

        LocationRequester().request(request)
            .onSuccess { location, elapsed ->
                if(authViewModel.getCurrentLocation().value == null){
                    authViewModel.getCurrentLocation().postValue(location)
                    authViewModel.getAddressFromLatLng(location)
                }
            }
            .onFailure { exception ->
                Analytics.trackEvent("ONBOARDING_LOC_CAP_AUTH_CTA_FAILED")
            }
    }

    /**
     * The host must be AuthenticationActivity, or the cast below throws. The location request runs
     * asynchronously and does not gate the permission request, and a location failure only logs an
     * event.
     */
    private fun onLoginSignupClick(view: View) {
        AppContextHelper.attach(context)
        if(!PreferenceStore.contains("IS_UNIQUE_AUTH_LOGIN_SIGNUP_CLICK_EVENT_TRIGGERED")){
            Analytics.trackEvent("UNIQUE_AUTH_LOGIN_SIGNUP_CLICK")
            PreferenceStore.putBoolean("IS_UNIQUE_AUTH_LOGIN_SIGNUP_CLICK_EVENT_TRIGGERED",true)
        }
        Analytics.trackEvent("AUTH_LOGIN_SIGNUP_CLICK")
        val authenticationActivity = activity as AuthenticationActivity
        authenticationActivity.resetTcSdk()
        authViewModel.setOtpRequestTime(0L)
        requestLocation()
        AppConfig.setLoginFlowActive(true)
        requestPhonePermissions()
    }

    private fun onCarouselClick(view: View) {
    }

    /**
     * Both permissions are requested together; onPhonePermissionGranted runs only on grant, while
     * other outcomes go to the default handler.
     */
    private fun requestPhonePermissions() {
        PermissionRequest.Builder(
            requireActivity(),
            arrayOf("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE"),
            this::onPhonePermissionGranted
        ).withHandler(PermissionDefaults.defaultHandler)
            .request()
    }

    private fun onPhonePermissionGranted() {
        Analytics.trackEvent("PHONE_PERMISSION_GRANTED")
        AppConfig.preferences().putBoolean("IS_LOGIN_CLICKED", true)
        authViewModel.navigateTo("LOGIN_SCREEN")
    }
}
