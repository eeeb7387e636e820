/*
 * Runs the handover screen for a single forward order. It reads an AWB number and OTP from its
 * arguments, asks HandoverViewModel to load the order, and then renders a payment summary and a
 * grid of recipient options. Picking an option stores its id in the view model; submitting then
 * either opens RecipientDetailsFragment or submits the delivery or exchange request directly.
 * While the fragment is resumed, a coroutine collects the view model's UiState; on completion it
 * clears the back stack and logs the flow's timing from EcomHomeActivity's flowEventData. Payment
 * status events arrive over EventBus between onStart and onStop and re-render the summary.
 */
package com.miberel.gandalf.ecom.forward.features.handover

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.microsoft.clarity.On.d
import com.microsoft.clarity.ao.a
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.microsoft.clarity.ao.f
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.errorLiveData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.forward.features.handover.models.HandoverOptionsData
import com.miberel.gandalf.ecom.forward.features.order.ForwardOrderViewModel
import com.miberel.gandalf.ecom.forward.features.recipient.RecipientDetailsFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class HandoverFragment : Hilt_HandoverFragment(com.microsoft.clarity.qf.d.m) {

    private val binding: com.microsoft.clarity.rf.FragmentHandoverBinding by a(com.microsoft.clarity.rf.FragmentHandoverBinding::bind)
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the selection, order data and
     * state survive configuration changes and are shared by every observer below.
     */
    private val viewModel: HandoverViewModel by lazy {
        ViewModelProvider(this).get(HandoverViewModel::class.java)
    }

    /**
     * Filled in onViewCreated and passed on unchanged to both submit paths and to
     * RecipientDetailsFragment; it stays null if the argument was absent.
     */
    private var otp: String? = null

    companion object {
        /**
         * The keys "AWB_NUMBER" and "ECOM_ORDERS_OTP" must match the ones read back in
         * onViewCreated, onSubmitClicked and selectOption.
         */
        fun createInstance(awb: String, otp: String): HandoverFragment {
            return HandoverFragment().apply {
                arguments = Bundle().apply {
                    putString("AWB_NUMBER", awb)
                    putString("ECOM_ORDERS_OTP", otp)
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding.c.setOnClickListener(::onInfoClicked)
        binding.d.d(::onSubmitClicked)
    }

    /**
     * Ignores the clicked view and pops the top fragment through EcomBaseFragment.
     */
    private fun onInfoClicked(view: View) {
        EcomBaseFragment.popTopFragment(requireContext())
    }

    /**
     * A selectedIndex of -1 means no option was picked. For example, index 5 goes straight to
     * submitHandover("5", order), while index 2 opens recipient details with "2". If the order has
     * not loaded yet, nothing is submitted, but the submit event is still logged.
     */
    private fun onSubmitClicked() {
        if (viewModel.selectedIndex != -1) {
            val selectedOption = viewModel.selectedIndex
            val orderData = viewModel.orderData.value
            orderData?.let { order ->
                if (isAlternateOption(selectedOption))
                    openRecipientDetails(selectedOption.toString(), order)
                else
                    submitHandover(selectedOption.toString(), order)
            }
            val params = HashMap<String, Any?>()
            val awbNumber = requireArguments().getString("AWB_NUMBER")
            if (awbNumber != null) {
                params["awb"] = awbNumber
            }
            com.microsoft.clarity.Mi.DefaultEventAnalytics.a("E_FWD_HANDOVER_SUBMIT", params)
        } else {
            // The path taken when no option has been selected yet.
            f(getString(com.microsoft.clarity.qf.e.n0))
        }
    }

    private fun postInitialEvent() {
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed rather than when the fragment is.
        viewModel.loading.observe(viewLifecycleOwner, ::setLoading)
        viewModel.recipients.observe(viewLifecycleOwner, ::showOptions)
        viewModel.orderData.observe(viewLifecycleOwner, ::showOrders)
        viewModel.errorLiveData.observe(viewLifecycleOwner, ::showToast)
    }

    private fun showToast(message: String?) {
        message?.let { msg ->
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setLoading(value: Boolean) {
        if (value) {
            binding.f.d()
        } else {
            binding.f.a(true)
        }
    }

    /**
     * A null list is ignored. Each emission builds a new adapter in a two-column vertical
     * staggered grid, and clicks route back through onOptionSelected.
     */
    private fun showOptions(list: List<HandoverOptionsData>?) {
        list?.let { optionsList ->
            val optionsAdapter = com.microsoft.clarity.sf.HandoverOptionsAdapter(::onOptionSelected)
            with(binding.e) {
                adapter = optionsAdapter
                layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                setHasFixedSize(true)
            }
            optionsAdapter.n(optionsList)
        }
    }

    /**
     * Only ids 0 and 5 count as direct handover. Every other id, including -1, is treated as
     * alternate and goes through recipient details.
     */
    private fun isAlternateOption(selectedOption: Int) = !(selectedOption == 0 || selectedOption == 5)

    private fun onOptionSelected(opt: HandoverOptionsData) {
        selectOption(opt)
    }

    /**
     * Wraps the single order in a list because renderSummary accepts several orders.
     */
    private fun showOrders(data: EcomFwdOrderData?) {
        data?.let { order ->
            renderSummary(arrayListOf(order))
        }
    }

    /**
     * The context must unwrap to EcomHomeActivity, or the cast throws. The count is read once, and
     * each entry is popped inclusively by name. Because popBackStack only enqueues the pop,
     * indices still refer to the stack as it was before the loop.
     */
    private fun clearBackStack() {
        context?.let { con ->
            val fragmentManager = (con.unwrapContext() as EcomHomeActivity).supportFragmentManager
            val count: Int = fragmentManager.backStackEntryCount
            for (i in 0..<count) {
                val backEntry = fragmentManager.getBackStackEntryAt(i)
                fragmentManager.popBackStack(backEntry.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            // Posts ScreenOpenedEvent and then ScreenClosedEvent, in that order, once the pops are
            // queued.
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())
        }
    }

    /**
     * orderPrepaid stays true only if every order's paymentMode is exactly "PREPAID".
     * orderReceivedOnline turns false when any non-prepaid order has paymentReceived == false.
     * orderNotPrepaid turns false when any non-prepaid order has paymentCollected == false, and
     * that order's codAmount is added to totalAmount. A null codAmount in that case throws. An
     * empty list leaves orderPrepaid true.
     */
    fun renderSummary(orders: List<EcomFwdOrderData>) {
        var orderPrepaid = true
        var orderReceivedOnline = true

        // check for order prepaid
        var orderNotPrepaid = true

        var totalAmount = 0
        for (orderData in orders) {
            if (orderData.paymentMode != "PREPAID") { // order not prepaid
                if (orderData.paymentCollected != null) { // payment collected field present
                    if (!orderData.paymentCollected!!) {
                        if (orderNotPrepaid) {
                            orderNotPrepaid = false
                        }
                        totalAmount += orderData.codAmount!!
                    }
                }
                if (orderData.paymentReceived != null) { // received online
                    if (!orderData.paymentReceived!!) orderReceivedOnline = false
                }
                orderPrepaid = false
            }
        }

        // Branch order decides which message wins. Example: one PREPAID order plus a COD order
        // with paymentCollected=false, paymentReceived=false and codAmount=450 fails the first
        // three checks and reaches the last branch showing 450. Each branch doubles the text size
        // with a RelativeSizeSpan.
        if (orderPrepaid) {
            val string = SpannableStringBuilder()
            val span4 = RelativeSizeSpan(2f)
            var start = string.length
            string.append(getString(com.microsoft.clarity.qf.e.t))
            string.setSpan(span4, start, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val spannedString = SpannedString(string)

            binding.b.text = spannedString
            binding.b.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else if (orderReceivedOnline) {
            val string = SpannableStringBuilder()
            val span4 = RelativeSizeSpan(2f)
            var start = string.length
            string.append(getString(com.microsoft.clarity.qf.e.s))
            string.setSpan(span4, start, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val spannedString = SpannedString(string)

            binding.b.text = spannedString
            binding.b.setCompoundDrawablesRelativeWithIntrinsicBounds(com.microsoft.clarity.qf.b.d, 0, 0, 0)
        }  else if (orderNotPrepaid) {
            val string = SpannableStringBuilder()
            val span4 = RelativeSizeSpan(2f)
            var start = string.length
            string.append(getString(com.microsoft.clarity.qf.e.U))
            string.setSpan(span4, start, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val spannedString = SpannedString(string)

            binding.b.text = spannedString
            binding.b.setCompoundDrawablesRelativeWithIntrinsicBounds(com.microsoft.clarity.qf.b.d, 0, 0, 0)
        }
        else {
            // The span covers the header and the formatted amount. The final line is appended
            // after setSpan, so it keeps the normal size.
            val string = SpannableStringBuilder()
            val span4 = RelativeSizeSpan(2f)
            var start = string.length
            string.append(getString(com.microsoft.clarity.qf.e.r))
            string.append("\n")
            val str = String.format(getString(com.microsoft.clarity.qf.e.l), totalAmount)
            string.append(str)
            string.setSpan(span4, start, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            string.append("\n")
            string.append(getString(com.microsoft.clarity.qf.e.C))
            val spannedString = SpannedString(string)

            binding.b.text = spannedString
            binding.b.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Launched in the view lifecycle scope, so it ends with the view. repeatOnLifecycle cancels
     * collection when the fragment leaves RESUMED and restarts it on resume, so states are handled
     * only while the screen is in front.
     */
    private fun observeOrderMarkingFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect {
                    handleState(it)
                }
            }
        }
    }

    /**
     * Completed and FailedState both call binding.f.b(); Loading and FailedState toggle binding.d
     * in opposite directions.
     */
    fun handleState(states: ForwardOrderViewModel.UiState) {
        when (states) {
            ForwardOrderViewModel.UiState.Idle -> {}

            ForwardOrderViewModel.UiState.Completed -> {
                f(getString(com.microsoft.clarity.qf.e.L))
                binding.f.b()
                // Skipped entirely when the fragment is no longer attached, because every step
                // below needs a context or an activity.
                if (context != null) {
                    if (requireActivity() is EcomHomeActivity) {
                        val inAppTriggers =
                            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("IN_APP_RATING_TRIGGER")
                        // A substring match, so the token can sit among other triggers in the same
                        // remote config string.
                        if (inAppTriggers.contains("RATING_AT_ECOM_DELIVERED")) {
                            val activity = activity as EcomHomeActivity
                            activity.showInAppMessageIfNeeded()
                        }
                    }
                    // The upload worker is enqueued before the back stack is cleared, so it runs
                    // regardless of navigation.
                    MediaUploadWorker.enqueueWithOptions(requireContext(), true)
                    clearBackStack()
                    // toSeconds truncates: a startTime 95,900 ms before now logs a time of 95.
                    val flowData = (requireContext().unwrapContext() as EcomHomeActivity).flowEventData
                    val params = HashMap<String, Any?>()
                    val seconds =
                        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - flowData.startTime)
                    params["flow"] = flowData.flowType
                    params["time"] = seconds
                    params["awb"] = flowData.awbNumber
                    // Includes "HandoverFragment", which onViewCreated appends each time the view
                    // is created.
                    params["steps"] = flowData.steps.toString()
                    params["seller_name"] = flowData.sellerName
                    params["seller_address"] = flowData.sellerAddress
                    analytics.Analytics.logEvent("ECOM_FLOW_EVENT", params)
                }
            }

            is ForwardOrderViewModel.UiState.FailedState -> {
                // Shows the failure message as a toast.
                Toast.makeText(requireContext(), states.message, Toast.LENGTH_SHORT).show()
                binding.f.b()
                binding.d.d()
            }

            ForwardOrderViewModel.UiState.Loading -> {
                binding.f.d()
                binding.d.b()
            }
        }
    }


    /**
     * Only positive values of event.a() are handled. The status is copied only when that value
     * equals the loaded order's id, but the summary is re-rendered for any positive value once the
     * order is present.
     */
    @Subscribe
    fun onMessageEvent(event: events.PaymentStatusEvent) {
        if (event.a() > 0) {
            val orderData = viewModel.orderData.value
            if (orderData != null) {
                if (event.a() == orderData.id)
                    orderData.doorstepPaymentStatus = event.b()
                renderSummary(arrayListOf(orderData))
            }
        }
    }

    /**
     * The isRegistered check avoids registering twice. Paired with onStop, it limits event
     * delivery to the started state.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // Posted after this fragment has unregistered.
        EventBus.getDefault().post(com.microsoft.clarity.Yn.AlphaItemEvent())
    }

    /**
     * The order is loaded only when an AWB number is present. Observers are attached after the
     * load request, and LiveData still delivers the latest value to them. The flow step is
     * appended on every view creation, including recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = HashMap<String, Any?>()
        val awbNumber = requireArguments().getString("AWB_NUMBER")
        if (awbNumber != null) {
            viewModel.getOrderFromDb(awbNumber)
            params["awb"] = awbNumber
        }
        com.microsoft.clarity.Mi.DefaultEventAnalytics.a("E_FWD_HANDOVER_SCREEN", params)
        otp = requireArguments().getString("ECOM_ORDERS_OTP")
        val flowData = (requireContext().unwrapContext() as EcomHomeActivity).flowEventData
        flowData.steps.add("HandoverFragment")
        postInitialEvent()
        bindClickListeners()
        observeViewModel()
        observeOrderMarkingFlow()
    }

    /**
     * Uses the activity's lastLocation. The exchange request is made only when isExchangeOrder is
     * exactly true; a null or false value submits a normal delivery.
     */
    private fun submitHandover(recipientType: String, order: EcomFwdOrderData) {
        val location = (requireContext().unwrapContext() as EcomHomeActivity).lastLocation
        if (order.isExchangeOrder == true)
            viewModel.createExchangeOrderRequest(order, otp, recipientType, location)
        else
            viewModel.submitDeliveredOrder(order, otp, recipientType, location)
    }

    private fun openRecipientDetails(recipientType: String, order: EcomFwdOrderData) {
        EcomBaseFragment.showFragment(
            requireContext(),
            RecipientDetailsFragment.newFragment(arrayListOf(order), otp, recipientType)
        )
    }

    /**
     * The stored id is what onSubmitClicked later checks against -1 and passes on as the recipient
     * type. The button label switches between alternate and direct wording.
     */
    private fun selectOption(opt: HandoverOptionsData) {
        viewModel.selectedIndex = opt.id
        if (isAlternateOption(opt.id))
            binding.d.text = getString(com.microsoft.clarity.qf.e.Y)
        else
            binding.d.text = getString(com.microsoft.clarity.qf.e.H)
        // Analytics - Option Selected
        try {
            val params = HashMap<String, Any?>()
            val awbNumber = requireArguments().getString("AWB_NUMBER")
            if (awbNumber != null) {
                params["awb"] = awbNumber
            }
            params["option"] = opt.value
            com.microsoft.clarity.Mi.DefaultEventAnalytics.a("E_FWD_HANDOVER_OPTION", params)
        } catch (e: Exception) {
        }
    }

}
