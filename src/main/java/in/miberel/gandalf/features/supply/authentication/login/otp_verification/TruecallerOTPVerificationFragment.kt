/*
 * Runs a phone-verification screen that tries Truecaller verification first and otherwise falls
 * back to requesting an OTP through the shared auth view model. onViewCreated resolves and shows
 * the mobile number, then either asks for call permissions and calls requestVerification or goes
 * straight to navigateToNextStep. The fragment is its own VerificationCallback: onRequestSuccess
 * branches on the SDK request code to update the UI, start the missed-call timer, confirm the
 * missed call or submit a JSON from buildVerificationJson, while onRequestFailure requests an OTP
 * instead. View-model timer LiveData drive the countdown and send the user back to login when it
 * expires.
 */
package `in`.miberel.gandalf.features.supply.authentication.login.otp_verification

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.f.G1
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.w2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.truecaller.android.sdk.common.models.VerificationDataBundle
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.VisibilityUtils
import analytics.Analytics
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.vh.RuntimePermissions
import com.truecaller.android.sdk.common.TrueException
import com.truecaller.android.sdk.common.VerificationCallback
import com.truecaller.android.sdk.oAuth.TcSdk
import `in`.miberel.gandalf.features.supply.authentication.*
import `in`.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment
import `in`.miberel.gandalf.features.supply.authentication.models.TruecallerPayload
import `in`.miberel.gandalf.utils.extensions.isNotBlank
import `in`.miberel.gandalf.utils.extensions.isValidPhoneNumber
import `in`.miberel.gandalf.utils.extensions.showToast
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Fragment that implements the combined Truecaller + OTP verification UI and flow.
 */
class TruecallerOTPVerificationFragment : BaseAuthenticationFragment(0), VerificationCallback {
    /**
     * Backing reference, set in onCreateView and cleared in onDestroyView so the view hierarchy is
     * not held after the view is gone.
     */
    private var _binding: w2? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView, which is
     * why the SDK callback reads _binding instead.
     */
    val binding: w2
        get() = _binding!!
    /**
     * Assigned to this fragment in onViewCreated and passed to both requestVerification and
     * verifyMissedCall, so neither SDK call may run before onViewCreated.
     */
    lateinit var apiCallback: VerificationCallback

    private var otp: String? = null
    /**
     * Missed-call timeout in milliseconds. It stays zero until a missed call starts or onResume
     * reloads it from a running timer, and the progress observer skips updates while it is zero so
     * it never divides by zero.
     */
    private var timeoutMillis: Long = 0
    /**
     * Number being verified, without the country code. It is restored in onCreate, overwritten in
     * onViewCreated and written back in onSaveInstanceState.
     */
    private var mobile: String = ""
    private var ttl: String? = null
    /**
     * Set to "CALL" when a missed call arrives and "OTP" when the user submits a code, and passed
     * to the view model before verifying.
     */
    private var verificationMethod = ""

    /**
     * The SDK reports results from both requestVerification and verifyMissedCall here. Results
     * that arrive after the fragment is detached or its view is gone are dropped, and request
     * codes not listed below are ignored.
     */
    override fun onRequestSuccess(requestCode: Int, data: VerificationDataBundle?) {
        if (isAdded) {
            val binding = _binding
            // The binding is gone once the view has been destroyed
            if (binding == null || view == null) {
                return
            }

            when (requestCode) {
                // Verification complete
                5 -> {
                    Analytics.logEvent("AUTH_VERIFICATION_COMPLETE")

                    binding.f.setImageResource(G1)
                    binding.i.text = getText(n.Vk)

                    // A missing token is stored as an empty string in the preference store but
                    // reaches buildVerificationJson as null, where the access_token key is then
                    // left out.
                    val accessToken: String? = data?.getString("accessToken") ?: null

                    com.microsoft.clarity.ti.PreferenceStore.a.v(
                        "TRUECALLER_ACCESS_TOKEN",
                        accessToken ?: ""
                    )

                    // The number is recorded in login state and rider preferences before the
                    // server verification starts.
                    com.microsoft.clarity.mo.LoginState.a.e(mobile)
                    RiderPreferences.B().Y1(mobile)
                    authViewModel.verifyTruecaller(
                        buildVerificationJson(
                            accessToken = accessToken,
                            payload = null,
                            allottedPhone = mobile,
                            initTime = authViewModel.getInitTime(),
                            utmParamJson = authViewModel.getUtmParams()
                        )
                    )
                }

                // Missed call verification initiated
                3 -> {
                    Analytics.logEvent(
                        "AUTH_VERIFICATION_MISSED_CALL_INITIATE"
                    )
                    // ttl is a string in seconds. If it is absent, the screen is not changed and
                    // no timer starts.
                    ttl = data?.getString("ttl") ?: null
                    ttl?.let { ttl ->
                        binding.i.text = getText(n.Q1)
                        VisibilityUtils.d(binding.d)
                        VisibilityUtils.b(binding.e)
                        binding.h.max =
                            100
                        binding.h.progress = 0

                        // For example, ttl "30" or "30.5" parses to a double and truncates to 30
                        // s, giving 30000 ms. That value starts the view-model timer and is also
                        // the divisor for the progress observer.
                        timeoutMillis =
                            TimeUnit.SECONDS.toMillis(ttl.toDouble().toLong())
                        authViewModel.startTimer(timeoutMillis)
                    }
                }

                // Missed call received
                4 -> {
                    Analytics.logEvent(
                        "AUTH_VERIFICATION_MISSED_CALL_RECEIVE"
                    )
                    binding.i.text =
                        getText(n.P1)

                    verificationMethod = "CALL"
                    authViewModel.setVerificationMethod(verificationMethod)
                    authViewModel.setOtp("")
                    // Second SDK call. Its result comes back through this same onRequestSuccess,
                    // because apiCallback is this fragment.
                    TcSdk.getInstance().verifyMissedCall(apiCallback)
                }

                // Already verified
                6 -> {
                    Analytics.logEvent(
                        "AUTH_VERIFICATION_ALREADY_VERIFIED"
                    )

                    // With this remote flag on, a number the SDK reports as already verified is
                    // not accepted, and the flow falls back to a regular OTP request.
                    if (FirebaseRemoteConfig.getInstance()
                            .getBoolean("BLOCK_TRUE_VERIFIED_BEFORE")
                    ) {
                        authViewModel.setOnboardingPending(false)
                        authViewModel.requestOtp(
                            authViewModel.getMobile()
                        )

                        return
                    }

                    binding.i.text = getText(`in`.miberel.gandalf.R.string.em_n_if)
                    binding.f.setImageResource(G1)

                    com.microsoft.clarity.mo.LoginState.a.e(mobile)
                    RiderPreferences.B().Y1(mobile)
                    // Here the token is read from the bundle's profile rather than from the
                    // "accessToken" key used in the completion branch.
                    authViewModel.verifyTruecaller(
                        buildVerificationJson(
                            accessToken = data?.profile?.accessToken,
                            payload = null,
                            allottedPhone = mobile,
                            initTime = authViewModel.getInitTime(),
                            utmParamJson = authViewModel.getUtmParams()
                        )
                    )
                }

                // Truecaller OTP initiated
                9 -> {
                    // Both Truecaller-OTP codes clear the pending-onboarding flag and hand the
                    // user over to the OTP screen.
                    Analytics.logEvent(
                        "AUTH_VERIFICATION_TCOTP_INITIATED"
                    )
                    binding.i.text = getText(n.od)
                    VisibilityUtils.b(binding.d)

                    authViewModel.setOnboardingPending(false)
                    authViewModel.navigateTo("OTP_SCREEN")
                }

                // Truecaller OTP received
                10 -> {
                    Analytics.logEvent(
                        "AUTH_VERIFICATION_TCOTP_RECEIVED"
                    )
                    VisibilityUtils.b(binding.d)
                    binding.i.text = getText(n.od)
                    authViewModel.setOnboardingPending(false)
                    authViewModel.navigateTo("OTP_SCREEN")
                }
            }
        }
    }

    /**
     * Every SDK failure, whatever its errorCode, is logged, shown as a toast and answered with a
     * server OTP request for the view model's number.
     */
    override fun onRequestFailure(errorCode: Int, exception: TrueException) {
        Timber
            .tag("onRequestFailure")
            .i("errorCode---${errorCode}")
        Timber
            .tag("onRequestFailure")
            .i("exception message---${exception.exceptionMessage}")
        Analytics.logEvent(
            "AUTH_NONTC_MISS_CALL_INITIATE_FAIL"
        )

        CommonUtils.u(
            fragmentContext,
            fragmentContext.getString(n.Uk),
            Toast.LENGTH_SHORT
        )

        authViewModel.setOnboardingPending(false)
        authViewModel.requestOtp(
            authViewModel.getMobile()
        )
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop with the view. The binding
     * captured here belongs to that same view.
     */
    private fun observeViewModel() {
        val binding = binding

        authViewModel.timerText.observe(viewLifecycleOwner) { remainingTime ->
            binding.m.text = remainingTime
        }

        authViewModel.seconds.observe(viewLifecycleOwner) { remainingTime ->
            if (timeoutMillis == 0L) return@observe
            // The remaining value is scaled against timeoutMillis onto 0–100, matching the max of
            // 100 set elsewhere. For example, 15000 against 30000 gives 50.
            val progress = ((remainingTime * 100) / timeoutMillis).toInt()
            binding.h.progress = progress
        }

        // Resend becoming true is treated as missed-call expiry: a toast is shown and the user
        // goes back to login. onDestroyView resets the flag so an old true does not fire again for
        // a new view.
        authViewModel.showResend.observe(viewLifecycleOwner) { isResendVisible ->
            if (isResendVisible == true) {
                Analytics.logEvent("AUTH_MISSED_CALL_EXPIRE")
                CommonUtils.u(
                    activity,
                    getString(n.Tk),
                    Toast.LENGTH_SHORT
                )

                authViewModel.setOnboardingPending(false)

                authViewModel.navigateTo("LOGIN_SCREEN")
            }
        }
    }

    private fun setupClickListeners() {
        val binding = binding

        // Manual OTP submission, which also marks the method as "OTP".
        binding.b.setOnClickListener {
            verificationMethod = "OTP"

            otp = binding.c.text.toString()
            val enteredOtp = otp
            if (enteredOtp == null) {
                binding.c.error = getString(n.ld)
                return@setOnClickListener
            }
            // Codes shorter than six characters get an inline error and no request. Longer input
            // is passed through unchanged.
            if (enteredOtp.length < 6) {
                binding.c.error = getString(n.nd)
                return@setOnClickListener
            }

            // The method and code are stored in the view model before the verify call that
            // follows.
            authViewModel.setVerificationMethod(verificationMethod)
            authViewModel.setOtp(
                enteredOtp
            )

            // Verify the entered OTP directly
            authViewModel.verifyOtpForMissedCall(
                mobile,
                enteredOtp,
                "2",
                timeoutMillis,
                authViewModel.getUtmParams()
            )
        }
    }

    /**
     * Builds "<prefix> +91<mobile> <suffix>" with only the number colored, then chooses between
     * the Truecaller path and the plain OTP path.
     */
    private fun setupPhoneText() {
        with(binding) {
            val countryCode = "+91"

            // Build the spannable string
            val builder = SpannableStringBuilder()

            builder.append(getString(n.Ul))
            builder.append(" ")

            val color = ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.e)
            val span: Any = ForegroundColorSpan(color)
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color and text
            // at its end does not, so the space appended after it stays uncolored.
            val flag = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            val start = builder.length
            builder.append(countryCode + mobile)
            val end = builder.length

            builder.setSpan(span, start, end, flag)
            builder.append(" ")
            builder.append(getString(n.V6))

            val spannableString: SpannedString = SpannedString(builder)
            l.text = spannableString
            // Ask for call permissions only when the Truecaller SDK is usable
            if (TcSdk.getInstance()?.isOAuthFlowUsable == true) {
                // A permission request needs an activity. Without one, the OTP path is used.
                if (activity != null) {
                    requestCallPermissions()
                } else {
                    navigateToNextStep()
                }
            } else {
                navigateToNextStep()
            }
        }
    }

    /**
     * Fallback used whenever Truecaller is not used. It requests an OTP for the view model's
     * number, not for this fragment's mobile field.
     */
    fun navigateToNextStep() {
        authViewModel.setOnboardingPending(false)

        val mobile = authViewModel.getMobile();
        authViewModel.requestOtp(mobile)
    }

    companion object {
        /**
         * Build JSONObject using the Map-based approach with proper null handling
         *
         * @param accessToken OAuth access token from Truecaller
         * @param payload Truecaller payload data (signatureAlgo, payload, signature)
         * @param allottedPhone Phone number allotted to the user
         * @param initTime Initial timestamp of the verification request
         * @param utmParamJson UTM parameters JSON string
         * @return JSONObject containing the verification payload
         */
        fun buildVerificationJson(
            accessToken: String?,
            payload: TruecallerPayload?,
            allottedPhone: String?,
            initTime: Long?,
            utmParamJson: String,
        ): JSONObject {
            val mapPayload = HashMap<String, Any?>().apply {
                // Only add access_token if it's not null/empty
                if (StringUtils.i(accessToken)) {
                    put("access_token", accessToken)
                }

                // Only add truecaller_payload if payload object is not null
                payload?.let { payloadData ->
                    val truecallerPayloadMap = JSONObject().apply {
                        // A JSONException here is only printed, and the partly filled object is
                        // still added under truecaller_payload.
                        try {
                            put("signature_algorithm", payloadData.signatureAlgo)
                            put("payload", payloadData.payload)
                            put("signature", payloadData.signature)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    put("truecaller_payload", truecallerPayloadMap)
                }

                // allotted_phone and init_time are put unconditionally, even when they are null.
                put("allotted_phone", allottedPhone)
                put("init_time", initTime)

                // The UTM parameters are stored as a plain string value, not as a nested JSON
                // object.
                if (isNotBlank(utmParamJson)) { // Sanity check for utmJson
                    put("utm_params", utmParamJson)
                }

                // The referral code is read from the referral store each time the JSON is built,
                // and is added only when StringUtils.i accepts it.
                val refCode: String = com.microsoft.clarity.ti.ReferralStore.c().d()
                if (StringUtils.i(refCode)) {
                    put("referral_code", refCode)
                }

                put("app_version_code", 498)
            }

            return JSONObject(mapPayload)
        }
    }

    /**
     * A saved number is restored only if it is valid. Otherwise mobile stays empty until
     * onViewCreated sets it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val nMobile = savedInstanceState?.getString("mobile") ?: ""

        if (nMobile.isValidPhoneNumber()) mobile = nMobile
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container. The binding's lifetime ends in
        // onDestroyView.
        _binding = w2.c(inflater, container, false)
        return binding.root
    }

    /**
     * Stopping the timer and resetting showResend keep a recreated view from seeing an old expiry
     * and navigating straight to login.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        authViewModel.stopTimer()
        authViewModel.showResend.postValue(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the current mobile number
        outState.putString("mobile", mobile)
    }

    override fun onResume() {
        super.onResume()
        // While the timer is still running, timeoutMillis is reloaded from the view model, so
        // progress updates resume with a nonzero divisor after the fragment is recreated.
        if (authViewModel.timerRunning.f() == true) {
            timeoutMillis = authViewModel.getTimerDuration()
            binding.h.max = 100
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's number takes priority. Saved state is used only when that number fails
        // isValidPhoneNumber.
        val mobile: String = if (authViewModel.getMobile().isValidPhoneNumber()) {
            // This is from login screen
            authViewModel.getMobile()
        } else {
            // This may be after process death when fragments are recreated
            val savedMobile = savedInstanceState?.getString("mobile") ?: ""
            if (!savedMobile.isValidPhoneNumber()) {
                // Don't proceed if mobile is not available or not valid
                showToast(getString(n.Z2))
                // Leaving before apiCallback and the observers are set means none of the later
                // setup runs for an invalid number.
                authViewModel.navigateTo("LOGIN_SCREEN")
                return
            }
            savedMobile
        }

        this.mobile = mobile

        // Must come before setupPhoneText, which may lead to requestVerification using
        // apiCallback.
        this.apiCallback = this

        setupPhoneText()

        observeViewModel()
        setupClickListeners()
    }

    fun resetState() {
    }

    /**
     * Requests Truecaller verification of the entered number.
     */
    fun requestTruecallerVerification() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let { activity ->
            TcSdk.getInstance().requestVerification(
                "IN", // Country code
                mobile, // Phone number being verified
                apiCallback,
                activity
            )
        }
    }

    fun requestCallPermissions() {
        val sdkVersion = Build.VERSION.SDK_INT

        // Three permissions are requested. The third is ANSWER_PHONE_CALLS on API 26 (O) and above
        // and CALL_PHONE below it.
        val permissionArr = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            if (sdkVersion >= Build.VERSION_CODES.O) {
                Manifest.permission.ANSWER_PHONE_CALLS
            } else {
                Manifest.permission.CALL_PHONE
            }
        )

        // The trailing lambda starts Truecaller verification. The handlers given to k and i both
        // fall back to navigateToNextStep, and g is called last on the chain.
        RuntimePermissions.a(
            requireActivity(),
            permissionArr
        ) {
            requestTruecallerVerification()
        }
            .k {
                navigateToNextStep()
            }
            .i {
                navigateToNextStep()
            }
            .g()
    }
}
