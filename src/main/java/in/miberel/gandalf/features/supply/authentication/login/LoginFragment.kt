/*
 * Runs the mobile-number login screen. It checks the typed number, then either opens the OTP
 * verification screen when Truecaller OAuth is usable or asks the view model to start an OTP. When
 * the view is created it routes the user from stored preferences: home, a saved onboarding step,
 * or the number field. Focusing the field also starts the Truecaller authorization, and its result
 * is stored in the view model and read again at submit time. A phone-hint result fills the field
 * and, unless skipPhoneCheck is set, clicks submit, while loading state follows the view model's
 * LiveData and is cleared when an error is shown.
 */
package `in`.miberel.gandalf.features.supply.authentication.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.r1
import com.microsoft.clarity.Vn.UiHelpers
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.truecaller.android.sdk.oAuth.TcSdk
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationActivity
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.getCrashlytics
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isValidPhoneNumber
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import `in`.miberel.gandalf.utils.extensions.skipPhoneCheck
import timber.log.Timber

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(com.microsoft.clarity.Em.h.R1) {

    private val binding by com.microsoft.clarity.Mn.a(this, r1::F)
    /**
     * A custom getter with no backing field, so each use reads authViewModel again.
     */
    private val viewModel get() = authViewModel

    /**
     * Handles the button of the SIM-change logout sheet.
     */
    class LogoutSheetListener : com.microsoft.clarity.Rn.SingleButtonSheetListener {
        override fun e(bottomSheetDialog: BottomSheetDialog) {
            // Writes false under the same key that showSimChangeSheet checks before building the
            // sheet. It does this before the superclass handling runs.
            com.microsoft.clarity.ti.SettingsHelper.k()
                .C("SHOW_LOGOUT_DUE_TO_SIM_CHANGE_MESSAGE", false)
            super.e(bottomSheetDialog)
        }
    }

    companion object

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as the AndroidX result API requires. Each result goes to onPhoneHintResult.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        onPhoneHintResult(it)
    }


    /**
     * Called when the fragment is being created.
     *
     * Registers a back press callback that finishes the hosting activity.
     *
     * @param savedInstanceState The saved state of the fragment, if there is any. This allows
     * the fragment to restore its state after being destroyed and recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }

        // Passing the fragment as lifecycle owner keeps this callback active only while the
        // fragment is at least started. Back then finishes the whole activity instead of popping
        // this screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback,
        )
    }

    /**
     * Called when the fragment is being resumed. This method sets the saved mobile number to the EditText field
     *
     * @see super.onResume()
     */
    override fun onResume() {
        super.onResume()
        // Restores the saved number on every resume. A non-empty saved value overwrites whatever
        // is currently in the field.
        if (viewModel.getMobile().isNotEmpty()) {
            binding.z.setText(viewModel.getMobile())
        }
    }


    /**
     * Callback method that is invoked when the view is created.
     *
     * @param view The created view.
     * @param savedInstanceState The state of the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeLoading()
        // A logged-in user with onboarding complete goes straight to HOME and the number field is
        // not focused. If either check fails, routing falls back to the saved onboarding step.
        if (com.microsoft.clarity.mo.LoginState.c() && com.microsoft.clarity.ti.PreferenceStore.b("IS_ONBOARDING_COMPLETE")) {
            viewModel.navigateTo("HOME")
        } else {
            if (com.microsoft.clarity.ti.PreferenceStore.m("CURRENT_ONBOARDING_STEP", "").isNotEmpty()) {
                viewModel.navigateTo(com.microsoft.clarity.ti.PreferenceStore.m("CURRENT_ONBOARDING_STEP", ""))
                // Only the LOGIN_SCREEN step also focuses the input. Any other saved step just
                // navigates to that step.
                if (com.microsoft.clarity.ti.PreferenceStore.l("CURRENT_ONBOARDING_STEP") == "LOGIN_SCREEN") {
                    focusMobileInput()
                }
            } else {
                focusMobileInput()
            }
        }
        // Runs after routing on every view creation. Whether the sheet actually appears depends on
        // the settings check inside showSimChangeSheet.
        if (isSimEjectionLogoutEnabled()) {
            showSimChangeSheet()
        }
        if (skipPhoneCheck) {
            com.microsoft.clarity.ao.d(binding.x)  // Show the OTP login button.
            binding.A.show()  // Show the debug floating action button.
            updateDebugFab()  // Update the text of the debug floating action button.
        } else {
            com.microsoft.clarity.ao.b(binding.x)  // Hide the OTP login button.
            binding.A.hide()  // Hide the debug floating action button.
        }
        binding.M.movementMethod = LinkMovementMethod.getInstance()
        binding.M.setLinkTextColor(getAppColor(com.microsoft.clarity.Em.d.z))
    }

    fun showSimChangeSheet() {
        // The sheet is built only when the settings check for
        // SHOW_LOGOUT_DUE_TO_SIM_CHANGE_MESSAGE passes. LogoutSheetListener writes false under
        // that key from the sheet's button.
        if (com.microsoft.clarity.ti.SettingsHelper.k()
                .d("SHOW_LOGOUT_DUE_TO_SIM_CHANGE_MESSAGE")
        ) {
            val title: String = getString(n.Jh) // header text
            val subText: String =
                getString(n.S7) + getString(
                    n.ye
                ) // subheader text
            val keyPoints = ArrayList<String>()
            keyPoints.add(getString(n.Jb)) // button text
            val largeUpdateSheetModel =
                SheetHeaderModel(
                    title,
                    null,
                    subText,
                    keyPoints,
                    true,
                    true
                ) // model for generating large update sheet
            val logoutSheet = com.microsoft.clarity.Pn.LargeHeaderSheet(
                largeUpdateSheetModel,
                LogoutSheetListener()
            )

            logoutSheet.j(requireContext())

        }
    }


    private fun onDebugFabClick(view: View) {
        // No action on click.
    }

    fun focusMobileInput() {
        // Every focus also starts the Truecaller attempt, so each route that reaches the number
        // field makes this call.
        startTruecallerLogin()
        binding.z.requestFocus()
    }

    // Starts Truecaller login when its OAuth flow can be used
    fun startTruecallerLogin() {
        // Outside AuthenticationActivity the view model's Truecaller flag is left untouched.
        // submitMobile reads that flag later.
        if (activity is AuthenticationActivity) {
            if (TcSdk.getInstance().isOAuthFlowUsable && isTruecallerLoginAvailable()) {
                viewModel.setTruecallerAvailable(true)
                activity?.let {
                    TcSdk.getInstance().getAuthorizationCode(it)
                }
            } else {
                viewModel.setTruecallerAvailable(false)
            }
        }
    }

    /**
     * kill switch for SIM_EJECTION_FEATURE_LOGOUT
     */
    fun isSimEjectionLogoutEnabled(): Boolean {
        // The feature is on if either condition holds: the boolean flag is true, or the version
        // value is at most 498.
        return (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("SIM_EJECTION_BASED_LOGOUT_FEATURE_ENABLED") ||
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("SIM_EJECT_VERSION_ENABLE_FEATURE") <= 498L)
    }

    fun isTruecallerLoginAvailable(): Boolean {
        val isProfileKillSwitch =
            com.microsoft.clarity.ti.SettingsHelper.k().d("TRUECALLER_LOGIN_DISABLED")
        // True only when the TRUECALLER_LOGIN_DISABLED settings check is false and the
        // IS_TRUECALLER_V2_LOGIN_ALLOWED flag is set.
        return !isProfileKillSwitch && isTruecallerV2Allowed()
    }

    fun isTruecallerV2Allowed() =
        getFeatureFlags().k("IS_TRUECALLER_V2_LOGIN_ALLOWED")

    private fun onOtpButtonClick(view: View) {
        UiHelpers.w(context)
        val mobile = binding.z.text.toString()
        // Checks run in order and the first failure sets its message. For example, "98765" is not
        // blank but has length 5, so the short-number message is shown and no OTP is requested.
        if (mobile.isBlank()) {
            binding.F.setHelperText(getString(n.B8))
        } else if (mobile.length < 10) {
            binding.F.setHelperText(getString(n.C8))
        } else if (!mobile.isValidPhoneNumber()) {
            binding.F.setHelperText(getString(n.H6))
        } else {
            setLoading(true)
            // Same steps as submitMobile, except this always starts an OTP and never takes the
            // Truecaller path.
            viewModel.saveMobile(mobile)
            viewModel.setOtpRequestTime(System.currentTimeMillis())
            trackEvent(
                "Verify Mobile Number",
                "mobile_number" to orNotAvailable(mobile),
            )

            viewModel.initiateOtp(mobile)
        }
    }

    private fun onSubmitClick(view: View) {
        UiHelpers.w(context)

        val mobile = binding.z.text.toString()
        if (mobile.isBlank()) {
            binding.F.setHelperText(getString(n.B8))
        } else if (mobile.length < 10) {
            binding.F.setHelperText(getString(n.C8))
        } else if (!mobile.isValidPhoneNumber()) {
            binding.F.setHelperText(getString(n.H6))
        } else {
            submitMobile(mobile)
        }
    }

    fun submitMobile(mobile: String) {
        setLoading(true)
        viewModel.saveMobile(mobile)
        viewModel.setOtpRequestTime(System.currentTimeMillis())
        trackEvent(
            "Verify Mobile Number",
            "mobile_number" to orNotAvailable(mobile),
        )
        // Both checks must pass. The view-model flag was set by startTruecallerLogin, and in that
        // case the OTP screen opens without initiateOtp being called here.
        if (TcSdk.getInstance().isOAuthFlowUsable && viewModel.isTruecallerAvailable()) {
            viewModel.navigateTo("OTP_VERIFICATION_SCREEN")
        } else viewModel.initiateOtp(mobile)
    }

    /**
     * onErrorShown calls this with false, so a failed request clears the loading state.
     */
    fun setLoading(isLoading: Boolean) {
        setLoadingState(
            binding.w, binding.E, n.Xk, isLoading
        )
    }

    fun updateDebugFab() {
        LogInstrumentation.i(
            "DebugFab", "setDebugFabText: ${com.microsoft.clarity.ti.SettingsHelper.j(context)}"
        )
        when {
            // The checks are ordered: a value containing both "staging" and "demo" shows Staging.
            // Any value with neither shows Prod.
            com.microsoft.clarity.ti.SettingsHelper.j(context).contains("staging") ->
                binding.A.setText("Staging")

            com.microsoft.clarity.ti.SettingsHelper.j(context).contains("demo") ->
                binding.A.setText("Demo")

            else ->
                binding.A.setText("Prod")
        }
        binding.A.extend()
    }

    private fun onPhoneHintResult(result: ActivityResult) {
        try {
            val phoneNumber = Identity.getSignInClient(requireActivity())
                .getPhoneNumberFromIntent(result.data)
            // Removes every "+91" in the string, so "+91" followed by ten digits leaves just the
            // ten digits.
            val mobile = phoneNumber.replace("+91", "")
            binding.z.setText(mobile)
            val map = HashMap<String, Any>()
            map["number"] = mobile
            analytics.Analytics.logEvent(
                "AUTH_AUTO_NUMBER_SELECTED",
                map
            )
            // The click goes through onSubmitClick, so the filled number is validated and
            // submitted without user action.
            if (!skipPhoneCheck) binding.w.performClick()
        } catch (e: Exception) {
            Timber.tag("LoginFragment").e("PhoneNumber Auth Autofill fetch failed $e")
            getCrashlytics().log("PhoneNumber Auth Autofill fetch failed $e")
        }
    }

    private fun setupListeners() {
        binding.A.setOnClickListener(this::onDebugFabClick)

        binding.z.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Fires only at exactly 10 characters. Typing the tenth digit clears the helper
                // text, while 9 or 11 characters leave any earlier message in place.
                if (s.toString().length == 10) {
                    binding.F.setHelperText("") // Clear the helper text
                    UiHelpers.w(requireContext())
                }
            }
        })//binding.z.addTextChangedListener

        binding.w.setOnClickListener(this::onSubmitClick)
        binding.x.setOnClickListener(this::onOtpButtonClick)
    }//setupListeners


    private fun observeLoading() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so it
        // never touches a stale binding.
        viewModel.getLoading().observe(viewLifecycleOwner, this::applyLoadingState)
    }

    private fun applyLoadingState(isLoading: Boolean) {
        if (isLoading) com.microsoft.clarity.ao.d(binding.E) else com.microsoft.clarity.ao.b(binding.E)
    }

    /**
     * Clears the loading state set by a submit, so the user can try again after an error.
     */
    override fun onErrorShown() {
        super.onErrorShown()
        setLoading(false)
    }
}//LoginFragment
