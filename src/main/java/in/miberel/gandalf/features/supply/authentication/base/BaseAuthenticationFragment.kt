/*
 * Shared base for the rider authentication screens: it fetches the device location, stores it in
 * the shared view model and the imageLoader store, and reports screen views and errors. Both view
 * models are scoped to the host activity, so every screen of the flow shares one
 * AuthenticationViewModel and one GooglePlacesViewModel. Location flows from requestLocation
 * through saveLocation to a caller-supplied action; updateLocation supplies handleLocationUpdate,
 * which calls onLocationReceived and then resets requestCode. onViewCreated creates the
 * cancellation token that location requests use and onDestroy cancels it, so requests belong
 * between those two calls.
 */
package `in`.miberel.gandalf.features.supply.authentication.base

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.n
import kotlin.jvm.internal.Reflection
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ao.e
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ao.LocationLatLng
import com.microsoft.clarity.ao.VisibilityUtils
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.features.common.places.GooglePlacesViewModel
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationViewModel
import `in`.miberel.gandalf.features.supply.authentication.location.OnboardingPlaceFragment
import `in`.miberel.gandalf.features.supply.authentication.login.LoginFragment
import `in`.miberel.gandalf.features.supply.authentication.login.otp_verification.TruecallerOTPVerificationFragment
import `in`.miberel.gandalf.features.supply.authentication.login.otp_verification.VerifyOtpFragment
import `in`.miberel.gandalf.features.supply.authentication.onboarding_home.OnboardingHomeFragment
import `in`.miberel.gandalf.features.supply.authentication.personal_info.PersonalDetailsFragment
import `in`.miberel.gandalf.features.supply.authentication.policy.OnboardingPolicyFragment
import `in`.miberel.gandalf.features.supply.authentication.welcome.WelcomeFragment
import `in`.miberel.gandalf.utils.extensions.getErrorMessage
import `in`.miberel.gandalf.utils.extensions.getMoshi
import `in`.miberel.gandalf.utils.extensions.toast

abstract class BaseAuthenticationFragment(layoutResource: Int) : BaseFragmentKt(layoutResource) {


    /**
     * Lazy, so the lookup happens on first use, which must come after the fragment is attached
     * because requireActivity throws otherwise.
     */
    open val authViewModel by lazy { obtainAuthViewModel(this) }
    val eventSink = SingleLiveEvent<Any>()

    open val placesViewModel by lazy { obtainPlacesViewModel(this) }


    /**
     * Shows the n.Fa message through FragmentHelpers.f; also reached from onActivityResult for
     * result codes other than OK and canceled.
     */
    override fun onLocationDisabled() {
        val message = getString(n.Fa)
        FragmentHelpers.f(this, message)
    }

    /**
     * Empty hook that subclasses override; handleLocationUpdate calls it before resetting
     * requestCode.
     */
    override fun onLocationReceived(location: Location) {
    }

    override fun resetRequestCode() {
        // Sets the inherited requestCode back to 10002 once a location has been handled through
        // updateLocation.
        requestCode = 10002
    }

    /**
     * Passes the current cancellationTokenSource to e.a, so this must not run before onViewCreated
     * has set it; the callback stores the location before postSaveAction runs.
     */
    fun requestLocation(postSaveAction: (Location) -> Unit) {
        e.a(requireBaseActivity(), cancellationTokenSource) { location: Location ->
            saveLocation(this, postSaveAction, location)
        }
    }

    /**
     * Storage order is map bounds, view model, JSON LatLng, then truncated coordinates; the
     * caller's action runs only after all of these.
     */
    private fun saveLocation(fragment: BaseAuthenticationFragment, action: (Location) -> Unit, location: Location) {
        fragment.getBoundsAround(location.latitude, location.longitude)
        fragment.authViewModel.getCurrentLocation().value = location
        val ll = LocationLatLng.a(location)
        var locationLatLong: String? = null
        if (ll != null) {
            try {
                // Serialisation errors are caught and sent to Crashlytics, so a failure skips only
                // the J2 write and the remaining steps still run.
                locationLatLong = getMoshi().adapter(LatLng::class.java).toJson(ll)
            } catch (e: Throwable) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        if (locationLatLong != null) {
            fragment.imageLoader.J2(locationLatLong)
        }
        val store = fragment.imageLoader
        // toLong truncates toward zero, so a latitude of 12.97 is stored as 12 and -0.5 as 0; Q1
        // and R1 keep only whole degrees.
        store.Q1(location.latitude.toLong())
        store.R1(location.longitude.toLong())
        action(location)
    }

    /**
     * The lambda parameter named action is the Location, which handleLocationUpdate receives after
     * saveLocation has stored it.
     */
    open fun updateLocation() = requestLocation { action -> handleLocationUpdate(this, action) }

    private fun handleLocationUpdate(fragment: BaseAuthenticationFragment, location: Location) {
        fragment.onLocationReceived(location)
        fragment.resetRequestCode()
    }

    /**
     * Shows the error's message as a toast, then calls onErrorShown so subclasses can react after
     * it is displayed.
     */
    open fun handleError(error: Throwable) {
        val message = error.getErrorMessage()
        this.toast(message)
        onErrorShown()
    }

    open fun onErrorShown() {
        // to be overrided
    }

    open fun onCancelled() {
        // to be overrided
    }

    /**
     * Reads authViewModel.getMobile() on every access; nothing is cached.
     */
    val currentStep: String
        get() = authViewModel.getMobile()

    /**
     * Maps the current navigation screen key to an analytics title, for example POLICY gives
     * Onboarding Policy Details Screen; a null or unknown key gives an empty string.
     */
    val screenTitle: String
        get() = when (authViewModel.getNavigationScreen().value) {
            "WELCOME_SCREEN" -> "Welcome Screen"
            "LOGIN_SCREEN" -> "Mobile Login Screen"
            "OTP_SCREEN" -> "Login OTP Screen"
            "ONBOARDING_HOME" -> "Onboarding Status Home Screen"
            "POLICY" -> "Onboarding Policy Details Screen"
            "PERSONAL_INFO" -> "Personal Details Onboarding Screen"
            "LOCATION_SELECTION" -> "Preferred City Selection Screen"
            "DOCUMENT_UPLOAD" -> "Documents Upload Onboarding Screen"
            "OTP_VERIFICATION_SCREEN" -> "Verify OTP"
            else -> ""
        }
    /**
     * Uses the same keys as screenTitle; each fallback string is used only when simpleName is
     * null, and DOCUMENT_UPLOAD returns a fixed name with no class lookup.
     */
    val screenFragmentName: String
        get() = when (authViewModel.getNavigationScreen().value) {
            "WELCOME_SCREEN" -> Reflection.getOrCreateKotlinClass(WelcomeFragment::class.java).simpleName ?: "WelcomeFragment"
            "LOGIN_SCREEN" -> Reflection.getOrCreateKotlinClass(LoginFragment::class.java).simpleName ?: "MobileNumberFragment"
            "OTP_SCREEN" -> Reflection.getOrCreateKotlinClass(VerifyOtpFragment::class.java).simpleName ?: "OtpAuthFragment"
            "ONBOARDING_HOME" -> Reflection.getOrCreateKotlinClass(OnboardingHomeFragment::class.java).simpleName ?: "OnboardingStatusFragment"
            "POLICY" -> Reflection.getOrCreateKotlinClass(OnboardingPolicyFragment::class.java).simpleName ?: "OnboardingPolicyFragment"
            "PERSONAL_INFO" -> Reflection.getOrCreateKotlinClass(PersonalDetailsFragment::class.java).simpleName
                ?: "PersonalDetailsFragment"
            "LOCATION_SELECTION" -> Reflection.getOrCreateKotlinClass(OnboardingPlaceFragment::class.java).simpleName
                ?: "PreferredCityFragment"
            "DOCUMENT_UPLOAD" -> "RiderDocumentsUploadFragment"
            "OTP_VERIFICATION_SCREEN" -> Reflection.getOrCreateKotlinClass(TruecallerOTPVerificationFragment::class.java).simpleName
                ?: "OTPVerification"
            else -> ""
        }

    open fun getNavigatorExtras(): FragmentNavigator.Extras = FragmentNavigatorExtras()

    fun getElapsedTime(startTime: Long): String {
        return authViewModel.getOtpTimeElapsed(startTime)
    }

    fun trackEvent(eventType: String, vararg pairs: Pair<String, Any>) {
        authViewModel.sendAnalyticsEvent(eventType, *pairs)
    }

    /**
     * originalButtonText is a string resource id passed to setText. The loading branch clears the
     * text without changing isEnabled, while the finished branch re-enables the button and
     * restores its text.
     */
    open fun setLoadingState(button: Button?, progressbar: View?, originalButtonText: Int,
                             isLoading: Boolean) {
        // Nothing is changed unless FragmentHelpers.a(this) returns true.
        if (FragmentHelpers.a(this)) {
            if (isLoading) {
                button?.text = ""
                progressbar?.let { VisibilityUtils.d(it) }
            } else {
                button?.isEnabled = true
                button?.setText(originalButtonText)
                progressbar?.let { VisibilityUtils.b(it) }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1100 is handled: OK fetches the location again through updateLocation,
        // canceled goes to onCancelled, and any other result is treated as location disabled.
        if (requestCode == 1100) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    updateLocation()
                }
                Activity.RESULT_CANCELED -> {
                    onCancelled()
                }
                else -> {
                    onLocationDisabled()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels any location request still pending on the token created in onViewCreated.
        cancellationTokenSource.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title and fragment name are read from the navigation screen value at this moment, so it
        // should be set before the view is created.
        analytics.Analytics.logScreenView(screenTitle, screenFragmentName, true)
        // Replaces the token each time the view is created; requestLocation reads this field, so
        // it must not run before this line.
        cancellationTokenSource = CancellationTokenSource()
        UiHelpers.w(activity)
    }

    companion object {
        /**
         * Uses the activity as the ViewModelStoreOwner, so every fragment of that activity gets
         * the same instance.
         */
        fun obtainAuthViewModel(fragment: BaseAuthenticationFragment): AuthenticationViewModel {
            return ViewModelProvider(
                fragment.requireActivity()
            ).get(AuthenticationViewModel::class.java)
        }

        fun obtainPlacesViewModel(fragment: BaseAuthenticationFragment): GooglePlacesViewModel {
            return ViewModelProvider(
                fragment.requireActivity()
            ).get(GooglePlacesViewModel::class.java)
        }
    }

}
