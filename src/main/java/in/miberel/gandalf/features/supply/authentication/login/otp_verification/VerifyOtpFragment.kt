/*
 * Shows the OTP screen for the mobile number in currentStep and sends the OTP to authViewModel for
 * verification, whether typed by hand or filled in from an OtpDetectedEvent posted on EventBus.
 * Manual entry is switched on by remote config, getSkipPhoneCheck, a whitelist of numbers or
 * authViewModel's manual-OTP flag, and configureOtpFlow has to run again whenever isManualOtpFlow
 * changes. The resend countdown lives in the activity-scoped VerifyOtpViewModel, and this fragment
 * observes its LiveData to switch the resend and IVR views. otpStage records how the OTP was
 * obtained and is sent as otpMethod.
 */
package `in`.miberel.gandalf.features.supply.authentication.login.otp_verification

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.Fm.x2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.ao.a
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import `in`.miberel.gandalf.base.showMessage
import `in`.miberel.gandalf.base.showMessageResource
import `in`.miberel.gandalf.features.supply.authentication.base.BaseAuthenticationFragment
import `in`.miberel.gandalf.features.supply.authentication.models.OtpDetectedEvent
import `in`.miberel.gandalf.utils.extensions.getSkipPhoneCheck
import `in`.miberel.gandalf.utils.extensions.orNotAvailable
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.showToastResource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VerifyOtpFragment : BaseAuthenticationFragment(0) {

  /**
   * Scoped to the activity through createViewModel, so the countdown state is kept when this
   * fragment's view is recreated.
   */
  private val viewModelLazy by lazy { createViewModel() }
  /**
   * Starts true when remote config enables manual OTP or getSkipPhoneCheck returns true; later
   * code only ever sets it to true, never back to false.
   */
  private var isManualOtpFlow = FirebaseRemoteConfig.getInstance()
      .getBoolean("ENABLE_LOGINS_VIA_OTP_MANUALLY") ||
      getSkipPhoneCheck()
  /**
   * Kept as one raw string; showMobileNumberOrCurrent matches the number against it with a
   * substring check.
   */
  private var whitelistNumbers =
      FirebaseRemoteConfig.getInstance().getString("WHITELIST_NUMBERS_MANUAL_OTP_LOGIN")
  /**
   * Enabled callback with an empty handler, so system back presses are consumed while this
   * fragment is the lifecycle owner keeping it registered.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      /* Do nothing */
    }
  }
  /**
   * Sent as otpMethod: 2 on first start, 3 after a resend, 4 after an IVR request, and 1 when an
   * OTP is auto-detected, unless IVR was requested.
   */
  private var otpStage: Int = 0
  /**
   * Wall-clock time of the first onStart; the guard in onStart keeps later starts from resetting
   * it.
   */
  private var startTime: Long = 0
  private var binding: x2? = null
  /**
   * Holds the event between an auto-detect attempt that could not apply the OTP and the retry
   * signal from autoDetectReady; the attempt count of -1 means no retry is pending.
   */
  private var pendingOtpEvent: OtpDetectedEvent? = null
  private var pendingRetryAttempts: Int = -1

  /**
   * Valid only between onCreateView and onDestroyView; the !! throws if it is called outside that
   * window.
   */
  fun getBinding(): x2 {
    return binding!!
  }

  fun getViewModel() = viewModelLazy

  private fun createViewModel(): VerifyOtpViewModel {
    return ViewModelProvider(requireActivity())[VerifyOtpViewModel::class.java]
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = x2.c(inflater, container, false)
    return getBinding().root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bindClickListeners()
    observeViewModel()

    getBinding().n.a(false)
    // Runs before configureOtpFlow so that a whitelisted number has already switched to manual
    // mode when the views are configured.
    showMobileNumberOrCurrent()
    restartResendTimer()
    configureOtpFlow()
  }

  private fun bindClickListeners() {
    getBinding().apply {
      // Rejects a blank entry or one shorter than six characters, so "1234" gets the length error;
      // auto-detected OTPs pass through this same check via performClick.
      b_3.setOnClickListener {
        UiHelpers.w(context)
        val otpString = d.text.toString()
        when {
          otpString.isBlank() -> d.error = getString(com.microsoft.clarity.Em.n.ld)
          otpString.length < 6 -> d.error = getString(com.microsoft.clarity.Em.n.nd)
          else -> verifyOtp(otpString)
        }
      }

      j.setOnClickListener {
        trackEvent("Change Mobile Number")
        navigateToLoginScreen()
      }

      e.setOnClickListener {
        navigateToLoginScreen()
      }

      n.setOnClickListener { resendOtp() }
      k.setOnClickListener { requestOtpIvr() }
      // In auto mode the input has TYPE_NULL, so a tap only shows a toast.
      d.setOnClickListener {
        if (isManualOtpFlow.not()) {
          showToast(getString(com.microsoft.clarity.Em.n.O0))
        }
      }
    }
  }

  private fun configureOtpFlow() {
    getBinding().apply {
      // Manual mode accepts numeric typing; auto mode sets TYPE_NULL so the field takes no
      // keyboard input, and the two branches make opposite b()/d() calls on the same views.
      if (isManualOtpFlow) {
        analytics.Analytics.logEvent("AUTH_MANUAL_OTP_FLOW")
        d.inputType = InputType.TYPE_CLASS_NUMBER
        p.b()
        h_3.b()
        d.d()
        o.d()
        b_3.d()
      } else {
        analytics.Analytics.logEvent("AUTH_AUTO_OTP_FLOW")
        d.inputType = InputType.TYPE_NULL
        p.d()
        h_3.d()
        d.b()
        o.b()
        b_3.b()
      }

      val spannable = SpannableStringBuilder().apply {
        val boldStyle = StyleSpan(Typeface.BOLD)
        append(getString(com.microsoft.clarity.Em.n.M0))
        // The span starts at length minus the heading's length, which is 0 because the builder is
        // empty before the heading, so only the heading is bold.
        setSpan(
          boldStyle,
          length - (getString(com.microsoft.clarity.Em.n.M0).length),
          length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append("\n\n")
        append("\u2022 ").append(getString(com.microsoft.clarity.Em.n.J0)).append("\n")
        append("\u2022 ").append(getString(com.microsoft.clarity.Em.n.K0)).append("\n")
        append("\u2022 ").append(getString(com.microsoft.clarity.Em.n.L0))
      }
      f.text = SpannedString(spannable)
    }
  }

  private fun observeViewModel() {
    val binding = getBinding()
    // While loading, b_3 is disabled and its text is cleared so taps cannot send a second verify;
    // both are restored when loading ends.
    authViewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
      if (isLoading) {
        binding.b_3.isEnabled = false
        binding.b_3.text = ""
        binding.g_3.d()
      } else {
        binding.b_3.isEnabled = true
        binding.b_3.setText(com.microsoft.clarity.Em.n.Gi)
        binding.g_3.b()
      }
    }

    // Only true switches the mode; false leaves the current flow unchanged.
    authViewModel.getManualOtpEnabled().observe(viewLifecycleOwner) { isEnabled ->
      if (isEnabled) {
        isManualOtpFlow = true
        configureOtpFlow()
      }
    }

    getViewModel().resendEnabled.observe(viewLifecycleOwner) { canResend ->
      if (canResend == null) return@observe
      if (canResend) {
        binding.o.alpha = 0.4f
        binding.p.alpha = 0.4f
        binding.i.a(true)
        binding.n.d()
        binding.f.d()
      } else {
        binding.o.alpha = 1f
        binding.o.d()
        binding.p.alpha = 1f
        binding.i.d()
      }
    }

    getViewModel().timerText.observe(viewLifecycleOwner) { time ->
      if (time != null) {
        binding.o.text = time
        binding.o.d()
        binding.p.text = time
      }
    }

    getViewModel().timerProgress.observe(viewLifecycleOwner) { progress ->
      if (progress != null) {
        // Scales the seconds left of the 30-second countdown to the 0..100 range set as h_3.max in
        // onResume, e.g. 15 becomes 50.
        binding.h_3.progress = (progress * 100L / 30).toInt()
      }
    }

    // Retry chain: onMessageEvent stores attempts minus one, retryOtpDetection signals after 200
    // ms, and this replays the event while attempts remain. Starting from 3, replays run with 2
    // and then 1; if a() is still false after that, the count reaches 0 and the message is shown.
    getViewModel().autoDetectReady.observe(viewLifecycleOwner) { ready ->
      if (ready == null) return@observe
      val retries = pendingRetryAttempts
      if (retries == -1) return@observe
      if (retries > 0) {
        pendingOtpEvent?.let { onMessageEvent(it, retries) }
      } else {
        showMessage("Unable to auto-detect OTP")
      }
    }
  }

  fun navigateToLoginScreen() {
    authViewModel.navigateTo("LOGIN_SCREEN")
  }

  /**
   * Defaults to currentStep, which this fragment treats as the mobile number; a blank value sends
   * the user back to login.
   */
  fun showMobileNumberOrCurrent(
    mobile: String = this.currentStep
  ) {
    if (mobile.isBlank()) {
      showMessage("Mobile cannot be empty")
      authViewModel.navigateTo("LOGIN_SCREEN")
    } else {
      getBinding().l.text = StringBuilder()
        .append(getString(com.microsoft.clarity.Em.n.qd))
        .append(" ")
        .append(mobile)
      if (whitelistNumbers.contains(mobile)) {
        isManualOtpFlow = true
      }
    }
  }

  /**
   * waitTime defaults to the startTime timestamp, not to an elapsed duration; loading is raised
   * first so the observer disables b_3 while the request runs.
   */
  fun verifyOtp(
    otpText: String,
    waitTime: Long = this.startTime
  ) {
    authViewModel.getLoading().value = true
    val mobile = this.currentStep
    if (mobile.isNotBlank()) {
      authViewModel.verifyOtp(
        mobile = mobile,
        otp = otpText,
        otpMethod = otpStage.toString(),
        waitTime = waitTime,
        utmJsonStr = authViewModel.getReferrerSource()
      )
    } else {
      showMessageResource(com.microsoft.clarity.Em.n.B8)
      authViewModel.navigateTo("LOGIN_SCREEN")
    }
  }

  /**
   * EventBus entry point; starts the retry budget at 3 attempts.
   */
  @Subscribe
  fun onMessageEvent(otpEvent: OtpDetectedEvent) {
    onMessageEvent(otpEvent, 3)
  }

  /**
   * When a() is true, fills d and clicks b_3 so the OTP goes through normal validation; otherwise
   * it queues the event for the autoDetectReady retry with one attempt fewer.
   */
  @Subscribe
  fun onMessageEvent(
    otpEvent: OtpDetectedEvent,
    retryAttempts: Int
  ) {
    getBinding().b_3.isEnabled = true
    // Keeps 4 so that an OTP arriving after an IVR request still reports the IVR method.
    otpStage = if (otpStage != 4) 1 else otpStage
    val otp = otpEvent.otp
    if (a()) {
      getBinding().d.setText(otp)
      getBinding().b_3.performClick()
      analytics.Analytics.logEvent("AUTH_AUTO_OTP_SMS_DETECTED")
    } else {
      pendingOtpEvent = otpEvent
      pendingRetryAttempts = retryAttempts - 1
      getViewModel().retryOtpDetection()
    }
  }

  /**
   * Sets stage 4 and restarts the countdown, so resendEnabled goes false again on the next tick.
   */
  fun requestOtpIvr() {
    UiHelpers.w(context)
    val mobile = this.currentStep
    otpStage = 4
    authViewModel.requestOtpViaIVR(mobile)
    showToast(getString(com.microsoft.clarity.Em.n.j7) + "$mobile")
    restartResendTimer()
    trackEvent(
      "Request Otp Ivr",
      "mobile_number" to mobile.orNotAvailable()
    )
  }

  fun resendOtp() {
    UiHelpers.w(context)
    val mobile = currentStep
    otpStage = 3
    authViewModel.initiateOtp(mobile, resendAction = true)
    showToastResource(com.microsoft.clarity.Em.n.pd)
    restartResendTimer()
    trackEvent("Resend Otp", "mobile_number" to mobile.orNotAvailable())
  }

  /**
   * Cancels first because setUpTimerForResendButton replaces the view model's countDownTimer
   * reference, and an old timer left running would keep ticking into the same LiveData.
   */
  fun restartResendTimer() {
    getBinding().n.a(false)
    getViewModel().cancelTimer()
    getViewModel().setUpTimerForResendButton()
  }

  override fun handleError(throwable: Throwable) {
    getBinding().d.error = throwable?.message ?: getString(com.microsoft.clarity.Em.n.di)
    onErrorShown()
  }

  /**
   * Only request code 10101 with login action "onboarding" moves on to location selection; every
   * other result is ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val fromOnboarding = authViewModel.getLoginAction() == "onboarding"
    if (requestCode == 10101 && fromOnboarding) {
      authViewModel.navigateTo("LOCATION_SELECTION")
    }
  }

  /**
   * Registration is paired with unregister in onStop, so detected OTPs are delivered only while
   * the fragment is started.
   */
  override fun onStart() {
    super.onStart()
    EventBus.getDefault().register(this)
    if (startTime <= 0) {
      startTime = System.currentTimeMillis()
      otpStage = 2
    }
  }

  override fun onStop() {
    super.onStop()
    // Any entered OTP is cleared each time the fragment stops.
    getBinding().d.setText("")
    EventBus.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    getBinding().b_3.isEnabled = true
    getBinding().h_3.max = 100
  }

  /**
   * Logs a drop-off only while onboarding is still pending, passing getElapsedTime(startTime).
   */
  override fun onDestroy() {
    super.onDestroy()
    if (authViewModel.isOnboardingPending()) {
      trackEvent("Drop Off from Login Otp screen", "wait_time" to getElapsedTime(startTime))
    }
  }

  /**
   * Stops the shared timer together with the view and drops the binding, so getBinding must not be
   * called after this.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    getViewModel().cancelTimer()
    binding = null
  }
}
