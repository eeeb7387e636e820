/*
 * Runs the seller OTP step: it loads an order by the AWN_NUMBER_ARG argument, lets the user
 * request a delivery code, checks and submits it, and on success logs analytics and leaves the
 * screen. Business state lives in SellerOTPValidationViewModel. The fragment observes that view
 * model's LiveData fields and collects its two flows through OtpStateCollector and StatsCollector,
 * which write to the public binding. resetState clears the view model's UI values and adds a
 * PodFragment for the order. navigateBack either pops one screen or clears the back stack,
 * depending on POP_BACK_TO_SUMMARY.
 */
package com.miberel.gandalf.ecom.forward.features.seller.otp

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.microsoft.clarity.ao.VisibilityUtils
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.forward.databinding.FragmentSellerOtpValidationBinding
import com.miberel.gandalf.ecom.forward.features.proof.PodFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SellerOTPValidationFragment :
    Hilt_SellerOTPValidationFragment(com.microsoft.clarity.qf.d.v) {

    /**
     * Public because OtpStateCollector and StatsCollector write to its views directly.
     */
    val binding: FragmentSellerOtpValidationBinding by com.microsoft.clarity.Mn.a.a(this, FragmentSellerOtpValidationBinding::bind)

    /**
     * Created lazily through ViewModelProvider scoped to this fragment, so the collectors and this
     * class share one instance, which survives configuration changes.
     */
    val viewModel: SellerOTPValidationViewModel by lazy {
        createViewModel()
    }

    private fun createViewModel(): SellerOTPValidationViewModel {
        return ViewModelProvider(this)[SellerOTPValidationViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        observeViewModel()
        readAwbArgument()

        (requireContext().unwrapContext() as EcomHomeActivity).flowEventData.steps.add("SellerOTPValidationFragment")
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
        com.microsoft.clarity.Xg.NetworkBuildFlags.b()
    }

    private fun readAwbArgument() {
        // Without the argument nothing is loaded; the reload button reads the same argument.
        arguments?.getString(AWN_NUMBER_ARG)?.let { awb ->
            viewModel.loadOrderFromDb(awb)
        }
    }

    private fun observeViewModel() {

        viewModel.orderDetails.observe(viewLifecycleOwner) {
            onOrderLoaded(it)
        }

        // Each flow gets its own coroutine because collect suspends while the flow is active, so
        // collecting both in one block would never reach the second.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops whenever the view drops below STARTED and restarts from the
            // flow's current value on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.shipmentCounts.collect(StatsCollector(this@SellerOTPValidationFragment))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.otpState.collect(OtpStateCollector(this@SellerOTPValidationFragment))
            }
        }

        viewModel.codeGenerated.observe(viewLifecycleOwner) {
            showOtpInput(it)
        }

        viewModel.resendMessage.observe(viewLifecycleOwner) {
            setResendLabel(it)
        }

        viewModel.statusMessage.observe(viewLifecycleOwner) {
            showStatusMessage(it)
        }

        viewModel.resendState.observe(viewLifecycleOwner) {
            updateResendState(it)
        }

        viewModel.sellerDone.observe(viewLifecycleOwner) {
            onDeliverySuccess(it)
        }

        viewModel.toastMessage.observe(viewLifecycleOwner) {
            onToastMessage(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            setLoadingVisible(it)
        }
    }

    private fun onOrderLoaded(order: EcomFwdOrderData?) {
        order ?: return
    }

    private fun showStatusMessage(message: String?) {
        message ?: return
        binding.statusMessage.text = message
        VisibilityUtils.d(binding.statusMessage)
    }

    /**
     * Only states 0, 1 and 2 are handled, and only 1 makes the resend label clickable; null and
     * any other value leave the views as they are.
     */
    private fun updateResendState(state: Int?) {
        state ?: return

        when (state) {
            0 -> {
                binding.resendText.apply {
                    setTextColor(getAppColor(com.microsoft.clarity.qf.a.g))
                    isClickable = false
                }
                VisibilityUtils.b(binding.statusMessage)
            }
            1 -> {
                binding.resendText.apply {
                    setTextColor(getAppColor(com.microsoft.clarity.qf.a.d))
                    isClickable = true
                }
            }
            2 -> {
                binding.resendText.apply {
                    setTextColor(getAppColor(com.microsoft.clarity.qf.a.j))
                    isClickable = false
                }
                VisibilityUtils.d(binding.timerRow)
                VisibilityUtils.d(binding.resendContainer)
                VisibilityUtils.b(binding.statusMessage)
            }
        }
    }

    private fun onDeliverySuccess(success: Boolean?) {
        // Re-enabled on every result, undoing the disable in onSubmitClick, so a failed attempt
        // can be retried.
        binding.submitButton.isEnabled = true
        if (success == true) {
            MediaUploadWorker.enqueueWithOptions(requireContext(), true)
            viewModel.getOrder()?.let { trackDeliveredEvent(binding.otpInput.text.toString(), it) }
            // Scanned counts entries marked isSelected and actual is the whole list. With 5
            // assigned and 3 selected, the event reports 3 scanned, 2 manual and 5 total; with no
            // order, all three are 0.
            val total = viewModel.getOrder()?.sellerOrderDataList?.count { it.isSelected } ?: 0
            val actual = viewModel.getOrder()?.sellerOrderDataList?.size ?: 0
            val data = (requireContext().unwrapContext() as EcomHomeActivity).flowEventData
            val loc = (requireContext().unwrapContext() as EcomHomeActivity).currentLocation
            val map = HashMap<String, Any?>()
            // Elapsed time since the flow started is truncated to whole minutes, so 150000 ms
            // gives 2.
            val time = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - data.startTime)
            map["flow"] = data.flowType
            map["time"] = time
            map["awb"] = data.awbNumber
            map["steps"] = data.steps.toString()
            map["seller_name"] = data.sellerName
            map["seller_address"] = data.sellerAddress
            map["scanned_shipments"] = total
            map["manual_shipments"] = actual.minus(total)
            map["total_assigned"] = actual
            map["location"] = loc.toString()
            analytics.Analytics.logEvent("ECOM_FLOW_EVENT", map)
            com.microsoft.clarity.ao.FragmentHelpers.f(this, getString(com.microsoft.clarity.qf.e.u))
            // Navigation happens only on success; a false or null result just re-enables submit.
            navigateBack()
        }
    }

    private fun onToastMessage(message: String?) {
        message ?: return
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            VisibilityUtils.d(binding.progressBar)
        } else {
            VisibilityUtils.b(binding.progressBar)
        }
    }

    /**
     * Only true acts; the null posted by resetState and false leave the views unchanged.
     */
    private fun showOtpInput(show: Boolean?) {
        if (show == true) {
            VisibilityUtils.d(binding.otpPrompt)
            VisibilityUtils.b(binding.generateButton)
            VisibilityUtils.d(binding.otpInput)
            VisibilityUtils.d(binding.resendText)
            VisibilityUtils.d(binding.submitButton)
        }
    }

    private fun setResendLabel(label: String?) {
        label ?: return
        binding.resendText.text = label
    }

    private fun setupListeners() {
        binding.apply {
            backButton.setOnClickListener { onBackClick() }
            com.microsoft.clarity.On.ViewHelpers.d(generateButton) { requestOtp() }
            // The resend label requests a fresh code and clears the typed one, while the resend
            // container runs resetState instead.
            resendText.setOnClickListener { onClearClick() }
            submitButton.setOnClickListener { onSubmitClick(this) }
            resendContainer.setOnClickListener { onResendClick() }
            reloadButton.setOnClickListener { onReloadClick() }
        }
    }

    private fun onBackClick() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun requestOtp() {
        viewModel.requestOtp()
    }

    private fun onClearClick() {
        viewModel.requestOtp()
        binding.otpInput.setText("")
    }

    private fun onSubmitClick(it: FragmentSellerOtpValidationBinding) {
        // The code must be exactly four characters; the blank check also rejects four spaces,
        // which the length test alone would accept.
        if (it.otpInput.text.toString().isBlank() || it.otpInput.text.toString().length != 4) {
            it.otpInput.error = "Please enter correct delivery code"
        } else {
            val order = viewModel.getOrder()
            if (order != null) {
                viewModel.markFwdSellerOrder(
                    order,
                    (requireContext().unwrapContext() as EcomHomeActivity).currentLocation,
                    it.otpInput.text.toString(),
                    0,
                    viewModel.getSessionId()
                )
                // Stays disabled until onDeliverySuccess re-enables it on the next sellerDone
                // value, blocking repeat submissions in between. With no order, nothing is
                // submitted and the button stays enabled.
                binding.submitButton.isEnabled = false
            }
            com.microsoft.clarity.Vn.UiHelpers.w(requireActivity())
        }
    }

    private fun onResendClick() {
        resetState()
    }

    private fun onReloadClick() {
        arguments?.getString(AWN_NUMBER_ARG)?.let { awb ->
            viewModel.loadOrderFromDb(awb)
        }
    }

    fun trackDeliveredEvent(
        otp: String,
        fwd: EcomFwdOrderData,
    ) {
        // Collects the ids of orders passing isSelectedForDelivery. They are logged with
        // contentToString, for example "[12, 15]", or "[]" when none match.
        val selected = ArrayList<Long>()
        fwd.sellerOrderDataList?.filter { orderData: EcomSellerOrderData ->
            EcomFwdOrderData.isSelectedForDelivery(orderData)
        }?.map { orderData: EcomSellerOrderData ->
            selected.add(orderData.id)
        }
        val map = HashMap<String, Any>()
        map["rider_id"] = com.microsoft.clarity.ti.RiderPreferences.B().w0().toString()
        map["selected_order_ids"] = selected.toTypedArray().contentToString()
        map["otp"] = otp
        analytics.Analytics.logEvent("DELIVERED_ECOM_FWD_SELLER", map)
    }

    /**
     * Returns the screen to its pre-request layout and clears the view model's UI LiveData. The
     * observers ignore the posted nulls, through early returns or the true check in showOtpInput,
     * so this only wipes stale values. With an order loaded, it then adds a PodFragment for that
     * order, first popping this fragment when popLast is true; with no order, nothing navigates.
     */
    fun resetState(popLast: Boolean? = false) {
        binding.apply {
            VisibilityUtils.b(timerRow)
            VisibilityUtils.b(resendContainer)
            VisibilityUtils.b(otpPrompt)
            VisibilityUtils.d(generateButton)
            VisibilityUtils.b(otpInput)
            VisibilityUtils.b(resendText)
            VisibilityUtils.b(submitButton)
        }

        // postValue delivers on the main thread later, so observers see these nulls after this
        // method returns.
        viewModel.resendState.postValue(null)
        viewModel.statusMessage.postValue(null)
        viewModel.codeGenerated.postValue(null)
        viewModel.toastMessage.postValue(null)
        viewModel.setResendCount(0)

        val order = viewModel.getOrder()
        if (order != null) {
            val selected = mutableListOf<Long>()
            order.sellerOrderDataList?.filter { it.isSelected }?.map { sellerOrderData ->
                selected.add(sellerOrderData.id)
            }

            if (popLast == true) {
                EcomBaseFragment.popFragment(requireContext(), this@SellerOTPValidationFragment)
            }
            // A missing or null POP_BACK_TO_SUMMARY reads as false here.
            EcomBaseFragment.addFragment(
                requireContext(),
                PodFragment.newInstance(order.awbNumber, requireArguments().getBoolean(POP_BACK_TO_SUMMARY)),
            )
        }
    }

    private fun navigateBack() {
        // go back to the summary screen if requested, otherwise clear the back stack
        if (requireArguments().getBoolean(POP_BACK_TO_SUMMARY)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            val activity = requireContext().unwrapContext() as EcomHomeActivity?

            val fm = activity!!.supportFragmentManager
            // popBackStack throws IllegalStateException once state is saved, so the clear is
            // skipped then and the back stack is left as it is.
            if (!fm.isStateSaved) {
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())
    }

    companion object {
        private const val AWN_NUMBER_ARG = "AWN_NUMBER_ARG"
        private const val POP_BACK_TO_SUMMARY = "POP_BACK_TO_SUMMARY"

        /**
         * Both values may be null. A null AWN means nothing loads, and a null flag reads as false
         * in resetState and navigateBack.
         */
        fun newInstance(
            awnNumber: String?,
            popBackToSummary: Boolean?,
        ): SellerOTPValidationFragment {
            return SellerOTPValidationFragment().apply {
                arguments =
                    bundleOf(
                        AWN_NUMBER_ARG to awnNumber,
                        POP_BACK_TO_SUMMARY to popBackToSummary,
                    )
            }
        }
    }
}
