/*
 * Shows the customer code screen for one reverse order, identified by its AWB number, and either
 * continues to the QC overview or reports the order as not picked. onViewCreated copies the
 * fragment arguments into fields, attaches observers, asks the view model for OTP details and
 * wires the input. Results come back through LiveData (loading, errors, not-picked result) and
 * three flows (resend button, OTP details, verify state), which drive the UI. Both a successful
 * verification and an "OTP not required" response end in continueFlow. continueFlow branches on
 * isPickupFlow: pickup opens the QC overview, and otherwise a not-picked request is built from the
 * activity's last location. The argument fields must be filled before any observer or request uses
 * them, which is why they are read first.
 */
package com.miberel.gandalf.ecom.reverse.features.otp

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.On.d
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ao.f
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.OrderNotPickedRequestData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.BuildConfig
import com.miberel.gandalf.ecom.reverse.databinding.FragmentEcomRevOtpBinding
import com.miberel.gandalf.ecom.reverse.features.qc.operation.models.BannerImageData
import com.miberel.gandalf.ecom.reverse.features.qc.overview.QCOverviewFragment
import com.miberel.gandalf.ecom.reverse.features.otp.models.OtpDetailsUiState
import com.miberel.gandalf.ecom.reverse.features.otp.models.ResendUiState
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * Hilt entry point whose generated base class supplies injection. Every path through it assumes
 * the hosting activity is EcomHomeActivity.
 */
@AndroidEntryPoint
class RevOtpFragment : Hilt_RevOtpFragment(com.microsoft.clarity.hg.d.h) {

    /**
     * Created on first access, which first happens in onViewCreated. It is scoped to this fragment
     * through ViewModelProvider(this), so it outlives configuration changes of the view.
     */
    private val viewModel: RevOtpViewModel by lazy { createViewModel() }
    private val binding by a(FragmentEcomRevOtpBinding::bind)


    /**
     * Stays null unless the reschedule argument was supplied. It is sent as scheduledDate in the
     * not-picked request.
     */
    private var rescheduleDate: String? = null
    /**
     * Starts true and is set false only when the OTP details say no code is needed. This decides
     * whether the QC overview gets the typed code or an empty string.
     */
    private var otpRequired: Boolean = true
    private var isPickupFlow: Boolean = true
    /**
     * The -1 here is overwritten in onViewCreated by getInt, which returns 0 when the key is
     * absent. Fragments made by newPickupInstance therefore end up with 0, not -1.
     */
    private var remarkSubStatus = -1
    /**
     * Filled from arguments. A missing argument becomes the text "null" because of toString on a
     * nullable value.
     */
    private var awbNumber: String = ""
    private var orderStatus: String = ""

    // ---------- STATIC HELPERS ----------
    companion object Factory {

        /**
         * The keys written here must match the ones read in onViewCreated. The reschedule date may
         * be null, and onViewCreated checks for that before storing it.
         */
        fun newInstance(
            awbNumber: String,
            status: String,
            remarkSubStatus: Int,
            rescheduleDate: String?,
            isPickupFlow: Boolean
        ): RevOtpFragment {
            return RevOtpFragment().apply {
                arguments = Bundle().apply {
                    putString("ORDER_STATUS_ARG", status)
                    putString("AWB_ORDERS_ARG", awbNumber)
                    putString("RESCHEDULE_DATE_ARG", rescheduleDate)
                    putBoolean("IS_PICKUP_FLOW", isPickupFlow)
                    putInt("REMARK_SUB_STATUS_ARG", remarkSubStatus)
                }
            }
        }

        /**
         * Delegates to newPickupInstance, so no remark sub-status and no reschedule date are
         * stored in the arguments.
         */
        fun newInstance(awbNumber: String, status: String, isPickupFlow: Boolean) =
            newPickupInstance(awbNumber, status, isPickupFlow)

        fun newPickupInstance(awbNumber: String, status: String, isPickupFlow: Boolean): RevOtpFragment {
            return RevOtpFragment().apply {
                arguments = Bundle().apply {
                    putString("ORDER_STATUS_ARG", status)
                    putBoolean("IS_PICKUP_FLOW", isPickupFlow)
                    putString("AWB_ORDERS_ARG", awbNumber)
                }
            }
        }
    }

    // ---------- LIFECYCLE ----------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toString on the nullable result turns a missing key into "null" instead of failing.
        awbNumber = requireArguments().getString("AWB_ORDERS_ARG").toString()
        orderStatus = requireArguments().getString("ORDER_STATUS_ARG").toString()
        remarkSubStatus = requireArguments().getInt("REMARK_SUB_STATUS_ARG")
        isPickupFlow = requireArguments().getBoolean("IS_PICKUP_FLOW")
        // Checked first so that an absent date leaves rescheduleDate null rather than the text
        // "null".
        if(requireArguments().getString("RESCHEDULE_DATE_ARG") != null) {
            rescheduleDate = requireArguments().getString("RESCHEDULE_DATE_ARG").toString()
        }
        // Observers are attached before setupOtpPrompt may start the OTP details request, so they
        // are in place to receive its result.
        observeViewModel()
        setupOtpPrompt()
        setupViews()
        trackScreenView()
        (unwrapContext(requireContext()) as EcomHomeActivity).flowEventData.steps.add("RevOtpFragment")
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
    }

    // ---------- INIT ----------
    private fun createViewModel(): RevOtpViewModel {
        return ViewModelProvider(this)[RevOtpViewModel::class.java]
    }

    // ---------- SCREEN SETUP ----------
    private fun setupOtpPrompt() {
        // The OTP details are requested only when the current verify state is a
        // RevOtpVerifyState.b or equals RevOtpVerifyState.a_2. In any other state, no request is
        // made here.
        val verifyState = viewModel.verifyState.value
        if(verifyState is com.microsoft.clarity.ng.RevOtpVerifyState.b
            || verifyState == com.microsoft.clarity.ng.RevOtpVerifyState.a_2) {
            viewModel.getOtpData(awbNumber, orderStatus)
        }

        // Placeholder prompt. The Idle and Success branches of the OTP details collector overwrite
        // it.
        val fullTextString = buildSpannedString {
            append("Verify 4 digit Code from customer")
        }

        binding.otpPrompt.text = fullTextString
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.otpValidationEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit. Exactly 4 characters starts verification, and any other
            // length resets it. For example, "123" resets, "1234" calls verifyOtp("1234"), and
            // deleting back to "123" resets again.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if (editable.isNotEmpty() && editable.length == 4) {
                        viewModel.verifyOtp(editable.toString())
                    } else {
                        viewModel.resetVerifyOtp()
                    }
                }
            }
        })
        binding.otpValidationResendBtn.d {
            onResendClicked()
        }
    }

    private fun onBackClicked(view: View) {
        // Back removes the top fragment through EcomBaseFragment rather than finishing the
        // activity.
        EcomBaseFragment.popTopFragment(requireContext())
    }

    private fun onResendClicked() {
        // Resend passes only the order status. The AWB number is not passed here.
        viewModel.resendOtpData(orderStatus)
    }

    /**
     * Reached from two places: the OTP details reporting that no code is needed, and a verify
     * state of RevOtpVerifyState.c. In the non-pickup branch, the result arrives later through
     * unpickedStatus and onNotPickedResult.
     */
    private fun continueFlow() {
        if (isPickupFlow) {
            if (otpRequired) {
                binding.otpValidationResendBtn.b()
                binding.otpPrompt.d()
                openQcOverview(binding.otpValidationEditText.text.toString())
            } else {
                // When no code is needed, this fragment is passed to replaceFragment before the QC
                // overview opens with an empty code.
                EcomBaseFragment.replaceFragment(requireContext(), this)
                openQcOverview("")
            }
        } else {
            val location =
                (unwrapContext(requireContext()) as EcomHomeActivity).lastLocation
            val ecomRevOrderData: EcomRevOrderData? = viewModel.orderData
            // Accuracy is truncated by toInt (12.8 becomes 12). The remark sub-status is sent as
            // text (0 becomes "0"). runsheetId is null when the view model holds no order data.
            // The otp is whatever the input holds, which may be empty.
            val revRequest = OrderNotPickedRequestData(
                location.latitude,
                location.longitude,
                location.accuracy.toInt(),
                com.microsoft.clarity.Zn.DateTimeUtils.m(location.time),
                listOf(awbNumber),
                otp = binding.otpValidationEditText.text.toString(),
                runsheetId = ecomRevOrderData?.runsheet,
                scheduledDate = rescheduleDate,
                orderStatus = orderStatus,
                stateChangeRemarks = remarkSubStatus.toString()
            )
            viewModel.markRevOrdersUnpicked(revRequest)
        }
    }

    // ---------- OBSERVERS ----------
    private fun observeViewModel() {
        // LiveData observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        with(viewModel) {
            // Loading
            sellerOrderLoading.observe(viewLifecycleOwner) { setLoading(it) }
            // Toast message
            errorMessage.observe(viewLifecycleOwner) { showToast(it) }
            // Mark order not picked result
            unpickedStatus.observe(viewLifecycleOwner) { onNotPickedResult(it) }
        }
        // Resend
        viewLifecycleOwner.lifecycleScope.launch {
            // The lifecycle here is the fragment's own, so collection restarts on each resume.
            // Because it is launched in the view's lifecycle scope, it is cancelled when the view
            // is destroyed. filterNotNull skips null states.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.resendUiState.filterNotNull().collect { state ->
                    when (state) {
                        is ResendUiState.Enabled -> {
                            binding.otpValidationResendBtn.isEnabled = true
                            binding.otpValidationResendBtn.text = getString(com.microsoft.clarity.hg.e.V)
                            binding.otpValidationResendBtn.backgroundTintList =
                                ContextCompat.getColorStateList(requireContext(), com.microsoft.clarity.hg.a.a)
                        }

                        is ResendUiState.Disabled -> {
                            binding.otpValidationResendBtn.isEnabled = false
                            binding.otpValidationResendBtn.setText(state.remainingTime)
                            binding.otpValidationResendBtn.backgroundTintList =
                                ContextCompat.getColorStateList(requireContext(), com.microsoft.clarity.hg.a.f)
                        }

                        is ResendUiState.Hidden -> {
                            // Hidden keeps the button disabled with the same tint as Disabled, but
                            // uses the label from Enabled.
                            binding.otpValidationResendBtn.isEnabled = false
                            binding.otpValidationResendBtn.text = getString(com.microsoft.clarity.hg.e.V)
                            binding.otpValidationResendBtn.backgroundTintList =
                                ContextCompat.getColorStateList(requireContext(), com.microsoft.clarity.hg.a.f)
                        }
                    }
                }
            }
        }
        // Otp Details
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.otpDetailsUiState.filterNotNull().collect { state ->
                    when (state) {
                        is OtpDetailsUiState.Idle -> {
                            binding.otpPrompt.text = getString(com.microsoft.clarity.hg.e.c0)
                            binding.otpValidationEditText.b()
                        }

                        is OtpDetailsUiState.Success -> {
                            // The otpRequired flag from the response decides between showing the
                            // code input and moving straight on through continueFlow.
                            val otpDetailsResponseData = state.otpDetailsResponseData
                            // OTP required: show the input, otherwise continue the flow
                            if (otpDetailsResponseData.otpRequired) {
                                setupBannerList()
                                binding.otpPrompt.d()
                                binding.otpValidationEditText.d()
                                // For LMA hide resend button
                                if(com.microsoft.clarity.ti.PreferenceStore.a_4.b("IS_LMA")) {
                                    binding.otpValidationResendBtn.b()
                                } else {
                                    binding.otpValidationResendBtn.d()
                                }

                                // Only debug builds prefill the code. Setting the text fires the
                                // TextWatcher, so a 4-character code starts verification at once.
                                if(BuildConfig.BUILD_TYPE.contentEquals("debug")) {
                                    binding.otpValidationEditText.setText(otpDetailsResponseData.otp)
                                }
                            } else {
                                // Set before continueFlow, because continueFlow reads otpRequired
                                // to choose its pickup branch.
                                otpRequired = false
                                continueFlow()
                            }

                            // The prompt is rewritten only when the response carries an AWB
                            // number. The digit count comes from the otp length and falls back to
                            // 4 when otp is null. For example, "123456" gives "Verify 6 digit
                            // Code".
                            otpDetailsResponseData.awbNumber?.let { awb ->
                                val digitCount = (otpDetailsResponseData.otp?.length ?: 4)
                                val fullText = buildSpannedString {
                                    append("Verify ${digitCount} digit Code from customer for this order ")
                                    color(ContextCompat.getColor(requireContext(), com.microsoft.clarity.hg.a.b)) {
                                        append(awb)
                                    }
                                }
                                binding.otpPrompt.text = fullText
                            }
                        }
                    }
                }
            }
        }

        // Verify otp
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Unlike the other two flows, this one is collected without filterNotNull. Each
                // state has its own branch.
                viewModel.verifyState.collect { state ->
                    when (state) {
                        is com.microsoft.clarity.ng.RevOtpVerifyState.c -> {
                            val statusTextView = binding.statusText

                            statusTextView.text = getString(com.microsoft.clarity.hg.e.f)
                            statusTextView.background = ContextCompat.getDrawable(requireContext(), com.microsoft.clarity.hg.b.h)
                            statusTextView.setTextColor(ContextCompat.getColor(requireContext(), com.microsoft.clarity.hg.a.c))

                            statusTextView.d()
                            binding.otpValidationResendBtn.b()
                            binding.otpValidationEditText.isActivated = true
                            binding.otpValidationEditText.inputType = InputType.TYPE_NULL
                            com.microsoft.clarity.Vn.UiHelpers.w(requireContext())

                            trackOtpLocation()
                            continueFlow()
                        }

                        is com.microsoft.clarity.ng.RevOtpVerifyState.b -> {
                            val statusTextView = binding.statusText

                            statusTextView.text = getString(com.microsoft.clarity.hg.e.I)
                            statusTextView.background = ContextCompat.getDrawable(requireContext(), com.microsoft.clarity.hg.b.i)
                            statusTextView.setTextColor(ContextCompat.getColor(requireContext(), com.microsoft.clarity.hg.a.h))

                            statusTextView.d()
                            binding.otpValidationEditText.isActivated = false
                            val properties = HashMap<String, String>()
                            properties["awb"] = awbNumber
                            analytics.Analytics.logEvent("E_REV_WRONG_OTP_ENTERED", properties)

                        }

                        is com.microsoft.clarity.ng.RevOtpVerifyState.a -> {
                            binding.statusText.b()
                        }
                    }
                }
            }
        }
    }

    // ---------- UI ----------
    private fun setLoading(loading: Boolean) {
        if (loading) binding.loader.d() else binding.loader.b()
    }

    private fun showToast(message: String?) {
        message?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only a true result acts. The steps run in order: the message call, then logging in
     * markNotPicked, then clearing the back stack.
     */
    private fun onNotPickedResult(notPicked: Boolean) {
        if (notPicked) {
            f(getString(com.microsoft.clarity.hg.e.C))
            markNotPicked()
            clearBackStack()
        }
    }

    /**
     * Does nothing once the fragment has no context. Otherwise it pops the whole back stack,
     * including the bottom entry, and then posts the opened event followed by the closed event.
     */
    private fun clearBackStack() {
        context?.let {
            (unwrapContext(it) as EcomHomeActivity).supportFragmentManager.apply {
                popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            EventBus.getDefault()
                .post(com.microsoft.clarity.qk.ScreenOpenedEvent())
            EventBus.getDefault()
                .post(com.microsoft.clarity.qk.ScreenClosedEvent())
        }
    }

    // ---------- LOCATION ----------
    private fun logOtpSuccess(properties: HashMap<String, String>, loc: Location, it: Long) {
        val awb = awbNumber
        properties["awb"] = awb
        properties["latitude"] = loc.latitude.toString()
        properties["longitude"] = loc.longitude.toString()

        analytics.Analytics.logEvent("E_REV_OTP_SUCCESS", properties)
    }

    private fun trackOtpLocation() {
        // Returns early when the fragment is not attached, because requireContext below would
        // throw.
        if (!isAdded) return

        val properties = hashMapOf<String, String>()
        // The location from the callback is handed to logOtpSuccess together with a fresh property
        // map.
        com.microsoft.clarity.Jm.LocationRequestBuilder()
            .q(LocationRequest2.create(requireContext()))
            .a { location, it ->
                logOtpSuccess(properties, location, it)
            }
    }

    // ---------- OTHER ----------
    private fun openQcOverview(otp: String) {
        // The otp is empty when the customer code was not required.
        EcomBaseFragment.showFragment(
            requireContext(),
            QCOverviewFragment.newInstance(awbNumber, otp)
        )
    }

    private fun trackScreenView() {
        val properties = HashMap<String, String>()
        properties["awb"] = awbNumber
        properties["status"] = orderStatus
        analytics.Analytics.logEvent("E_REV_OTP_SCREEN", properties)
    }

    /**
     * A new adapter replaces the list's adapter on each call. The banner data comes from the
     * remote config key as JSON. A blank value leaves the adapter without items, and the let skips
     * a null parse result.
     */
    private fun setupBannerList() {
        // Initialize adapter
        val adapter = com.microsoft.clarity.og.PhotoStripAdapter()
        binding.bannerList.adapter = adapter
        binding.bannerList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        val data = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ECOM_PICKUP_OTP_BANNER_IMAGES")
        if(data.isNotBlank()) {
            val bannerImageData = Gson().fromJson(data, BannerImageData::class.java)
            bannerImageData?.let { data ->
                adapter.n(data.bannerImages)
            }
        }
    }

    /**
     * Location logging needs an EcomHomeActivity host and is skipped otherwise. The analytics
     * event with rider ID, not-picked option and AWB number is logged in both cases.
     */
    fun markNotPicked() {
        if (context?.let { unwrapContext(it) } is EcomHomeActivity) {
            val location = (unwrapContext(
                requireContext()
            ) as EcomHomeActivity).lastLocation
            (unwrapContext(
                requireContext()
            ) as EcomHomeActivity).logLocationInfo(location, "Not Picked",  awbNumber)
        }
        val properties: HashMap<String, String> = HashMap()
        properties["rider_id"] = com.microsoft.clarity.ti.RiderPreferences.B().w0().toString()
        properties["not_picked_option"] = orderStatus
        properties["awb"] = awbNumber
        analytics.Analytics.logEvent("Ecom order set not picked button", properties)
    }
}
