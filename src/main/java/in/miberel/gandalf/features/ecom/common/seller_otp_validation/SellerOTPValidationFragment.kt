/*
 * Drives a delivery-code check for one order, identified by the AWB string passed in the fragment
 * arguments. The view model loads the order and generates a code, and it reports progress through
 * LiveData and collected flows that this fragment turns into view visibility and text. A typed
 * 4-character code is submitted with the host activity's last location. A verified result starts
 * media uploads, sends analytics, clears the back stack and posts refresh events. The Sent state
 * or the proceed button resets the screen and opens PodFragment for the same AWB, popping this
 * fragment only in the Sent case.
 */
package `in`.miberel.gandalf.features.ecom.common.seller_otp_validation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.forward.proof.PodFragment
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.KeyboardUtils
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.show
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import `in`.miberel.gandalf.libraries.base.databinding.FragmentSellerOtpValidationBinding
import session.SessionManager
import analytics.Analytics
import events.RefreshListEvent
import events.RefreshHomeEvent
import events.OtpScreenViewEvent
import states.CounterState
import states.DeliveryState
import config.FeatureFlags
import clicks.setSafeOnClickListener
import viewbinding.viewBinding
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The layout is passed to BaseFragment's constructor, and the binding below binds to that inflated
 * view.
 */
class SellerOTPValidationFragment : BaseFragment(R.layout.fragment_seller_otp_validation) {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
     * recreation; lazy delays creation until first use in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SellerOTPValidationViewModel::class.java] }
    private val binding by viewBinding(FragmentSellerOtpValidationBinding::bind)

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.generate.setSafeOnClickListener {
            viewModel.generateSellerCode()
        }

        // Clears the typed entry together with the new request, so a code typed for the previous
        // request is not submitted by accident.
        binding.resendOtp.setOnClickListener {
            viewModel.generateSellerCode()
            binding.otpInput.setText("")
        }

        binding.verifyButton.setOnClickListener {
            // Both checks must pass: "12" fails the length test, and four spaces pass the length
            // test but fail isNotBlank; either case sets the field error instead of submitting.
            if (binding.otpInput.text.toString().isNotBlank() && binding.otpInput.text.toString().length == 4) {
                // With no loaded order nothing is submitted and the button stays enabled, but the
                // keyboard is still hidden below.
                viewModel.orderData?.let {
                    // Sends the order, the host activity's last location, the typed code, a
                    // literal 0 and the view model's request timestamp; the cast requires the host
                    // to be EcomHomeActivity.
                    viewModel.submitDelivery(
                        it,
                        (requireContext() as EcomHomeActivity).lastLocation,
                        binding.otpInput.text.toString(),
                        0,
                        viewModel.requestTimestamp
                    )
                    // The button stays disabled until the otpVerified observer fires, which
                    // re-enables it on any result.
                    binding.verifyButton.isEnabled = false
                }
                KeyboardUtils.hideKeyboard(requireActivity())
            } else {
                binding.otpInput.error = "Please enter correct delivery code"
            }
        }

        // Calls resetScreen without popping, so this fragment stays on the back stack beneath
        // PodFragment.
        binding.proceedToPodButton.setOnClickListener {
            resetScreen()
        }
    }

    private fun sendDeliveredEvent(otp: String, data: EcomFwdOrderData) {
        // A null seller order list yields an empty array; contentToString renders ids as "[a, b]",
        // or "[]" when none pass isEligible.
        val selectedOrderIds = data.sellerOrderDataList?.filter { EcomFwdOrderData.isEligible(it) }?.map { it.id }.orEmpty().toTypedArray()
        val extraParams: MutableMap<String, Any?> = HashMap()
        extraParams["rider_id"] = SessionManager.getInstance().riderId.toString()
        extraParams["selected_order_ids"] = selectedOrderIds.contentToString()
        extraParams["otp"] = otp
        Analytics.sendEvent("DELIVERED_ECOM_FWD_SELLER", extraParams)
    }

    fun observeViewModel() {
        viewModel.orderLiveData.observe(viewLifecycleOwner) {

        }

        // repeatOnLifecycle(STARTED) cancels collection when the view stops and restarts it on
        // start, so binding is only touched while the view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.otpEvents.collect {
                    when (it) {
                        is CounterState.Counts -> {
                            binding.thirdCountText.text = it.third.toString()
                            binding.secondCountText.text = it.second.toString()
                            binding.firstCountText.text = it.first.toString()
                        }

                        // Idle writes "0" into all three count fields rather than leaving the last
                        // counts shown.
                        CounterState.Idle -> {
                            binding.thirdCountText.text = "0"
                            binding.secondCountText.text = "0"
                            binding.firstCountText.text = "0"
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.otpState.collect {
                    when (it) {

                        // Hides the code section, the generate button and every contact and
                        // address row until an OtpSent state shows them again.
                        DeliveryState.Loading -> {
                            binding.otpDetailsLayout.hide()
                            binding.generate.hide()
                            binding.emailLabel.hide()
                            binding.emailIcon.hide()
                            binding.emailText.hide()
                            binding.phoneLabel.hide()
                            binding.phoneText.hide()
                            binding.addressLabel.hide()
                            binding.addressText.hide()
                        }

                        // Passing true makes resetScreen pop this fragment before opening
                        // PodFragment.
                        DeliveryState.Sent -> {
                            resetScreen(true)
                        }

                        is DeliveryState.OtpSent -> {
                            binding.otpDetailsLayout.show()
                            binding.generate.show()
                            // replaceRange(3, 6) overwrites indices 3 to 5, so "9876543210"
                            // becomes "987XXX3210"; a value shorter than 6 characters makes it
                            // throw.
                            it.maskedPhone?.let {
                                // Hides the middle digits of the phone number
                                binding.phoneText.text = it.replaceRange(3,6,"XXX")
                                binding.phoneLabel.show()
                                binding.phoneText.show()
                                binding.otpSentMessage.text = getString(R.string.delivery_code_sent_to_this_number)
                            }
                            it.email?.let {
                                binding.emailLabel.show()
                                binding.emailIcon.show()
                                binding.emailText.text = it
                                binding.emailText.show()
                                binding.otpSentMessage.text = getString(R.string.delivery_code_sent_to_this_phone_and_email)

                            } ?: run {
                                binding.emailLabel.hide()
                                binding.emailIcon.hide()
                                binding.emailText.hide()
                            }

                            viewModel.orderData?.customerDetails?.customerAddress?.let {
                                binding.addressText.text = it
                                binding.addressLabel.show()
                                binding.addressText.show()
                            }
                        }
                    }
                }
            }
        }

        // Only true switches from the generate button to the entry controls; false and the null
        // posted by resetScreen change nothing.
        viewModel.generateResult.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                binding.otpSentMessage.show()
                binding.generate.hide()
                binding.otpInput.show()
                binding.resendOtp.show()
                binding.verifyButton.show()
            }
        }

        viewModel.attemptsLeftText.observe(viewLifecycleOwner) { text ->
            text?.let {
                binding.resendOtp.text = it
            }
        }

        viewModel.resendLabel.observe(viewLifecycleOwner) { label ->
            label?.let {
                binding.resendInfoText.text = it
                binding.resendInfoText.show()
            }
        }

        // 0 greys the resend button and makes it unclickable. 1 gives it the accent colour and
        // border and makes it clickable. 2 turns it red, makes it unclickable and shows the
        // limit-reached views and the proceed button. Other values, and the null posted by
        // resetScreen, leave the views as they are.
        viewModel.resendState.observe(viewLifecycleOwner) { state ->
            state?.let {
                when (it) {
                    0 -> {
                        binding.resendOtp.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.md_grey_500
                            )
                        )
                        binding.resendOtp.background = null
                        binding.resendOtp.isClickable = false
                        binding.resendInfoText.hide()
                    }

                    1 -> {
                        binding.resendOtp.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                        binding.resendOtp.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.rounded_border_r8_accent_border
                        )
                        binding.resendOtp.isClickable = true
                    }

                    2 -> {
                        binding.resendOtp.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.md_red_500
                            )
                        )
                        binding.resendOtp.background = null
                        binding.resendOtp.isClickable = false
                        binding.limitReachedTitle.show()
                        binding.limitReachedMessage.show()
                        binding.proceedToPodButton.show()
                        binding.resendInfoText.hide()
                    }

                    else -> {}
                }
            }
        }

        // The button is re-enabled before the null and false checks, so a failed attempt can be
        // retried.
        viewModel.otpVerified.observe(viewLifecycleOwner) { success ->
            binding.verifyButton.isEnabled = true
            success?.let {
                if (it) {
                    MediaUploadWorker.start(requireContext(), true)
                    viewModel.orderData?.let { data ->
                        sendDeliveredEvent(binding.otpInput.text.toString(), data)
                    }

                    //logging event Flow Type and Time taken
                    val selectedRVsCount = viewModel.orderData?.sellerOrderDataList?.filter { it.isSelected }?.size ?: 0
                    val totalRVsCount = viewModel.orderData?.sellerOrderDataList?.size ?: 0
                    val flowData = (requireContext() as EcomHomeActivity).getFlowEventData()
                    val extraParams: MutableMap<String, Any?> = HashMap()
                    // Elapsed time since the flow started, truncated to whole minutes: 150000 ms
                    // gives 2.
                    val timeTaken = System.currentTimeMillis() - flowData.startTime
                    extraParams["flow"] = flowData.flowType
                    extraParams["time"] = TimeUnit.MILLISECONDS.toMinutes(timeTaken)
                    extraParams["awb"] = flowData.awbNumber
                    extraParams["steps"] = flowData.steps.toString()
                    extraParams["seller_name"] = flowData.sellerName
                    extraParams["seller_address"] = flowData.sellerAddress
                    extraParams["scanned_shipments"] = selectedRVsCount
                    extraParams["manual_shipments"] = totalRVsCount - selectedRVsCount
                    extraParams["total_assigned"] = totalRVsCount
                    Analytics.sendEvent("ECOM_FLOW_EVENT", extraParams)

                    showToast(getString(R.string.ecom_fwd_seller_delivery_order_delivered))
                    // The toast is queued before exitFlow clears the back stack, so it still
                    // appears after this fragment is gone.
                    exitFlow()
                }
            }
        }

        viewModel.message.observe(viewLifecycleOwner) { msg ->
            msg?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            loading?.let {
                if (it) binding.progressBar.show() else binding.progressBar.hide()
            }
        }
    }

    /**
     * Restores the layout to the state before a code was generated. The view model's LiveData is
     * cleared with null, which every observer's null guard skips. postValue delivers the value
     * later on the main thread, not immediately. If no order is loaded, only this reset happens;
     * otherwise PodFragment opens for the order's AWB.
     */
    fun resetScreen(popLast: Boolean? = false) {
        binding.limitReachedTitle.hide()
        binding.limitReachedMessage.hide()
        binding.proceedToPodButton.hide()
        binding.otpSentMessage.hide()
        binding.generate.show()
        binding.otpInput.hide()
        binding.resendOtp.hide()
        binding.verifyButton.hide()
        viewModel.resendState.postValue(null)
        viewModel.resendLabel.postValue(null)
        viewModel.generateResult.postValue(null)
        viewModel.message.postValue(null)
        // Sets the view model's resend count back to 0.
        viewModel.setResendCount(0)
        viewModel.orderData?.let {
            val selectedOrderIds = it.sellerOrderDataList?.filter { it.isSelected }?.map { it.id }
            popLast?.let { popLast ->
                if (popLast) BaseFragment.popFragment(requireContext(), this)
            }
            BaseFragment.replaceFragment(requireContext(), PodFragment.newInstance(it.awbNumber))
        }
    }

    /**
     * Listeners and observers are attached before the order load is requested, so results from
     * loadOrder reach observers that are already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
        loadAwbFromArguments()
        (requireContext() as EcomHomeActivity).getFlowEventData().steps.add("SellerOTPValidationFragment")
        EventBus.post(OtpScreenViewEvent())

        // With the flag on, the proceed button is visible from the start instead of only after
        // resendState 2.
        if (FeatureFlags.isPodEnabled()) {
            binding.proceedToPodButton.show()
        }
    }

    /**
     * popBackStack with a null name and POP_BACK_STACK_INCLUSIVE clears every back stack entry. It
     * is skipped once state is saved, because FragmentManager throws IllegalStateException for a
     * pop at that point. The refresh events are posted either way.
     */
    private fun exitFlow() {
        val activity = requireContext() as EcomHomeActivity
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        EventBus.post(RefreshListEvent())
        EventBus.post(RefreshHomeEvent())
    }


    /**
     * The key must match newInstance; a missing or null AWB means no load is requested.
     */
    private fun loadAwbFromArguments() {
        arguments?.getString("AWN_NUMBER_ARG")?.let { awb ->
            viewModel.loadOrder(awb)
        }
    }

    companion object {
        /**
         * A null awbNumber is stored as null under the key, which loadAwbFromArguments then skips.
         */
        fun newInstance(awbNumber: String?): SellerOTPValidationFragment {
            return SellerOTPValidationFragment().apply {
                arguments = bundleOf("AWN_NUMBER_ARG" to awbNumber)
            }
        }
    }
}
