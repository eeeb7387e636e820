/*
 * Shows the SKUs of one reverse-pickup order and drives it to pickup or QC completion. On view
 * creation the order is loaded from the view model by the "AWB_NUMBER" argument. The observers
 * then react: NextStep sets the complete button's label, and PerformStep routes a tap to a
 * confirmation dialog, flyer scan, KYC, an inline exchange screen, a per-SKU QC operation or a
 * direct mark-picked. A successful qcStatus result sends analytics and then closeFlow, which posts
 * a refresh result and empties the activity's back stack. Many paths quietly do nothing when
 * "AWB_NUMBER" or "OTP_DATA", set by newInstance, is missing.
 */
package com.miberel.gandalf.ecom.reverse.features.qc.overview

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.dateutils.DateFormatter
import com.microsoft.clarity.events.ScanStartedEvent
import com.microsoft.clarity.events.ScreenOpenedEvent
import com.microsoft.clarity.qcflow.InlineFragmentFactory
import com.microsoft.clarity.wg.NextStep
import com.microsoft.clarity.wg.PerformStep
import com.microsoft.clarity.qcui.QcConfirmationDialog
import com.microsoft.clarity.qcui.SkuDetailAdapter
import com.microsoft.clarity.views.hide
import com.microsoft.clarity.views.show
import com.microsoft.clarity.views.showToast
import com.microsoft.clarity.viewbinding.viewBinding
import com.miberel.gandalf.ecom.R
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.EcomUtils
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevPickupRequestData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData
import com.miberel.gandalf.ecom.core.data.reverse.ProductMapData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.databinding.FragmentQcOverviewBinding
import com.miberel.gandalf.ecom.reverse.features.exchange_fail.EcomExchangeFailedFragment
import com.miberel.gandalf.ecom.reverse.features.flyer.FlyerScannerFragment
import com.miberel.gandalf.ecom.reverse.features.qc.kyc.QcKycFragment
import com.miberel.gandalf.ecom.reverse.features.qc.operation.QcOperationFragment
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.utils.extensions.getSimpleClassName
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.workmanager.uploads.MediaUploadWorker
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class QCOverviewFragment :
    @Suppress("ktlint") Hilt_QCOverviewFragment(R.layout.fragment_qc_overview) {
    /**
     * Created on first access and scoped to this fragment, so the loaded order and step state are
     * kept across view recreation but not shared with other screens.
     */
    private val viewModel: QCOverviewViewModel by lazy {
        ViewModelProvider(this)[QCOverviewViewModel::class.java]
    }
    /**
     * Epoch seconds at the last view creation; trackQcComplete subtracts it from the current time
     * to report time_spent.
     */
    private var screenOpenSeconds = 0

    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and the view's
     * destruction.
     */
    private val binding: FragmentQcOverviewBinding by viewBinding {
        FragmentQcOverviewBinding.bind(it)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Reset on every view creation, so time_spent counts from the latest time the view was
        // built, for example after returning from a screen on the back stack.
        screenOpenSeconds = (System.currentTimeMillis() / 1000).toInt()

        // The back button is made visible only when this remote flag is true; otherwise it keeps
        // the visibility set by the layout.
        if (FirebaseRemoteConfig.getInstance().getBoolean("ECOM_QC_BACK_BTN_VISIBILITY")) {
            binding.backButton.show()
        }

        // The load is requested before the observers attach; LiveData hands the latest value to a
        // new observer, so an order that arrives early is still delivered to onOrderLoaded.
        loadOrder()
        observeViewModels()
        setClickListeners()

        // Posted on every view creation, including re-creations.
        EventBus.getDefault().post(ScanStartedEvent())
    }

    private fun observeViewModels() {
        viewModel.orderLiveData.observe(viewLifecycleOwner, ::onOrderLoaded)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while RESUMED and restarts on each resume, so a flow that
            // replays its current value is handled again after a pushed screen returns.
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.nextStepState.collect(::onStateChanged)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.performStepState.collect(::handleAction)
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner, ::showErrorToast)
        viewModel.sellerOrderLoading.observe(viewLifecycleOwner, ::updateLoadingVisibility)
        viewModel.qcStatus.observe(viewLifecycleOwner, ::onCompletionResult)
        // A true value starts the background media upload after an order has been marked picked.
        viewModel.pickedStatus.observe(viewLifecycleOwner, ::onUploadRequested)
    }

    private fun setClickListeners() {
        with(binding) {
            backButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            completeButton.setOnClickListener {
                // The view model decides the step; the outcome arrives back through
                // performStepState into handleAction.
                viewModel.performNextStep()
            }
        }
    }

    private fun showErrorToast(message: String?) {
        message?.let {
            showToast(message)
        }
    }

    /**
     * first is whether the request succeeded, second is whether a QC record resulted. For example
     * (true, true) shows the success toast, and (true, null) shows the failed toast but still
     * tracks and closes the flow. With (false, anything) only the button is re-enabled, so the
     * user can try again.
     */
    private fun onCompletionResult(result: Pair<Boolean, Boolean?>) {
        val success: Boolean = result.first
        val isQCRecord = result.second
        // markPicked disables the button before sending its request; this is where it becomes
        // usable again.
        binding.completeButton.isEnabled = true
        if (success) {
            when (isQCRecord) {
                true -> {
                    showToast(getString(R.string.qc_submit_success))
                }

                else -> {
                    showToast(getString(R.string.qc_submit_failed))
                }
            }
            trackQcComplete()
            closeFlow()
        }
    }

    private fun onUploadRequested(requestUpload: Boolean) {
        if (requestUpload) {
            // Without an attached context the upload is simply not enqueued.
            this.context?.let {
                MediaUploadWorker.enqueueWithOptions(
                    context = it,
                    uploadMedia = true
                )
            }
        }
    }

    /**
     * Runs on every emission of the order, so the SKU list, the QC-start event and the
     * partial-pickup view are refreshed each time.
     */
    private fun onOrderLoaded(order: EcomRevOrderData) {
        order.let { _order ->
            viewModel.setupNextStep(_order)
            _order.ecomSkuDetailData?.let { skuList ->
                setupSkuList(skuList)
            }
            // trackQcStart reads viewModel.currentOrder rather than this order, so nothing is
            // tracked if the view model has not stored it.
            trackQcStart()
            // Shown only when partial pickup is disabled and there are at least two SKUs. For
            // example, the flag true with 2 SKUs shows it; one SKU, a null list (size 0) or a
            // false or null flag hides it.
            if (_order.partialPickupDisabled == true && (_order.ecomSkuDetailData?.size ?: 0) > 1) {
                binding.partialPickupView.show()
            } else {
                binding.partialPickupView.hide()
            }
        }
    }

    /**
     * A new adapter is built on each call; tapping a SKU opens its QC operation using the AWB
     * argument, and does nothing if that argument is absent.
     */
    fun setupSkuList(skuDetailList: List<EcomSkuDetailData>?) {
        val adapter = SkuDetailAdapter { skuId ->
            val awb = requireArguments().getString("AWB_NUMBER")
            awb?.let {
                openQcOperation(
                    state = PerformStep.QcPickup(
                        awbNumber = awb,
                        skuId = skuId
                    )
                )
            }
        }
        with(binding) {
            skuRecyclerView.adapter = adapter
            skuRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
        adapter.setItems(skuDetailList)
        // A single SKU whose qcStatus is 0 moves to the next step automatically, as if the
        // complete button were tapped. Two SKUs, or one with any other status, wait for the user.
        // A null list fails the size check.
        if (skuDetailList?.size == 1 && skuDetailList[0].qcStatus == 0) {
            viewModel.performNextStep()
        }
    }

    fun handleAction(state: PerformStep) {
        // The view model's step is cleared before the received one is acted on.
        viewModel.setPerformStepToEmpty()
        when (state) {
            is PerformStep.Empty -> {
                showConfirmationDialog()
            }
            is PerformStep.BarcodeRequired -> {
                // The flyer scan uses the AWB carried by the step's order, not the argument,
                // together with the OTP argument.
                requireArguments().getString("OTP_DATA")?.let { otp ->
                    EcomBaseFragment.showFragment(
                        requireContext(),
                        FlyerScannerFragment.newInstance(
                            state.order.awbNumber,
                            otp
                        )
                    )
                }
            }
            is PerformStep.KycRequired -> {
                requireArguments().getString("AWB_NUMBER")?.let { awb ->
                    requireArguments().getString("OTP_DATA")?.let { otp ->
                        EcomBaseFragment.showFragment(
                            requireContext(),
                            QcKycFragment.newInstance(awb, otp, null)
                        )
                    }
                }
            }
            is PerformStep.ForwardOrderFound -> {
                requireArguments().getString("OTP_DATA")?.let { otp ->
                    val inlineFragment = InlineFragmentFactory.create(state.order.awbNumber, otp)
                    inlineFragment?.let {
                        EcomBaseFragment.showFragment(requireContext(), inlineFragment)
                    }
                }
            }
            is PerformStep.QcPickup -> {
                openQcOperation(state)
            }
            is PerformStep.Default -> {
                markPicked()
            }

            is PerformStep.Idle -> {}
        }
    }

    /**
     * Opens the QC operation screen for one SKU of the given AWB.
     */
    fun openQcOperation(state: PerformStep.QcPickup) {
        EcomBaseFragment.showFragment(
            requireContext(),
            QcOperationFragment.newInstance(state.awbNumber, state.skuId),
            1
        )
    }

    /**
     * Sends E_QC_START with the order's QC operation names, return reasons, AWB and client, or an
     * empty client string when it is null.
     */
    fun trackQcStart() {
        viewModel.currentOrder?.let { order ->
            val extraMap = HashMap<String, Any>()
            val questionString = StringBuilder()
            order.ecomSkuDetailData?.forEach { ecomSkuDetailData ->
                ecomSkuDetailData.ecomQcDetailData.forEach {
                    // Each QC detail of every SKU adds its operation name and a newline. For
                    // example, "Tag" and "Box" give "Tag\nBox\n", and the result is cut to its
                    // first 99 characters.
                    questionString.append(it.ecomOperationData.name + "\n")
                }
            }
            extraMap["questions"] = questionString.toString().take(99)
            val returnReasonString = StringBuilder()
            // Return reasons are joined one per line, in SKU order, with no length cut.
            order.ecomSkuDetailData?.forEach { ecomSkuDetailData ->
                returnReasonString.append(ecomSkuDetailData.returnReason + "\n")
            }
            extraMap["return_reason"] = returnReasonString.toString()
            extraMap["awb"] = order.awbNumber
            extraMap["client"] = order.clientName ?: ""
            Analytics.trackFlowEvent("E_QC_START", extraMap)
        }
    }

    /**
     * Sends two events. ECOM_FLOW_EVENT goes out only when the host is EcomHomeActivity and is
     * timed from the flow's startTime. E_QC_COMPLETE is always sent and timed from
     * screenOpenSeconds.
     */
    private fun trackQcComplete() {
        var location: Location? = null
        if (requireActivity() is EcomHomeActivity) {
            // The last known location is logged against this order's AWB with the action "Picked".
            location = (unwrapContext(requireContext()) as EcomHomeActivity).lastLocation
            viewModel.currentOrder?.let {
                (unwrapContext(requireContext()) as EcomHomeActivity).logLocationInfo(
                    location = location,
                    action = "Picked",
                    awbs = it.awbNumber
                )
            }
            val flowEventData = (requireActivity() as EcomHomeActivity).flowEventData
            val flowEvent = HashMap<String, Any>()
            val timeDiff =
                System.currentTimeMillis() - flowEventData.startTime
            // Truncates to whole seconds; 90,500 ms since the flow started reports 90.
            val timeDiffSec = TimeUnit.MILLISECONDS.toSeconds(timeDiff)
            flowEvent["flow"] = flowEventData.flowType
            flowEvent["time"] = timeDiffSec
            flowEvent["awb"] = flowEventData.awbNumber
            flowEvent["steps"] = flowEventData.steps.toString()
            flowEvent["seller_name"] = flowEventData.sellerName
            flowEvent["seller_address"] = flowEventData.sellerAddress
            Analytics.trackFlowEvent("ECOM_FLOW_EVENT", flowEvent)
        }
        // For example, a view created at second 1000 and completed at second 1125 reports "125".
        val timeDiffSec = (System.currentTimeMillis() / 1000).toInt() - screenOpenSeconds
        val extraMap = HashMap<String, Any>()
        extraMap["time_spent"] = timeDiffSec.toString()
        viewModel.currentOrder?.let { order ->
            extraMap["awb"] = order.awbNumber
            order.clientName?.let {
                extraMap["client"] = it
            }
            val questionString = StringBuilder()
            order.ecomSkuDetailData?.forEach { ecomSkuDetailData ->
                ecomSkuDetailData.ecomQcDetailData.forEach {
                    questionString.append(it.ecomOperationData.name + "\n")
                }
            }
            extraMap["questions"] = questionString.toString().take(99)
            val returnReasonString = StringBuilder()
            order.ecomSkuDetailData?.forEach { ecomSkuDetailData ->
                returnReasonString.append(ecomSkuDetailData.returnReason + "\n")
            }
            extraMap["return_reason"] = returnReasonString.toString()
            // Overwrites the earlier entry, so "client" is always present, as the name or as "".
            extraMap["client"] = order.clientName ?: ""
        }
        Analytics.trackEvent("E_QC_COMPLETE", extraMap, false)
    }

    /**
     * Idle hides the button. Every other state shows it with a label, and the label for most
     * states depends on whether the current order has QC enabled.
     */
    fun onStateChanged(state: NextStep) {
        when (state) {
            NextStep.Idle -> {
                binding.completeButton.hide()
            }
            // These four states share one label: start_qc when QC is enabled, otherwise
            // mark_picked.
            NextStep.Kyc, NextStep.Barcode, NextStep.ExchangeOrder, NextStep.Standard -> {
                binding.completeButton.text =
                    requireContext().getString(
                        if (viewModel.currentOrder?.qcEnabled == true) {
                            R.string.start_qc
                        } else {
                            R.string.mark_picked
                        }
                    )
                binding.completeButton.show()
            }
            NextStep.QcPending -> {
                binding.completeButton.text = requireContext().getString(
                    if (viewModel.currentOrder?.qcEnabled == true) {
                        R.string.qc_pending_label
                    } else {
                        R.string.pending_label
                    }
                )
                binding.completeButton.show()
            }
            NextStep.Completed -> {
                binding.completeButton.text = requireContext().getString(R.string.completed_label)
                binding.completeButton.show()
            }
        }
    }

    private fun updateLoadingVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    /**
     * Opens the confirmation dialog unless one with the same tag is already in the activity's
     * fragment manager, so a repeated Empty step does not stack dialogs.
     */
    fun showConfirmationDialog() {
        val dialog = QcConfirmationDialog.newInstance(false)

        if (!dialog.isAdded &&
            requireActivity().supportFragmentManager.findFragmentByTag(
                "QcConfirmationDialog"
            ) == null
        ) {
            dialog.show(requireActivity().supportFragmentManager, "QcConfirmationDialog")

            // The listener is registered through the dialog after it is shown, and its result goes
            // to onDecisionResult.
            dialog.setFragmentResultListener("RESULT_DECISION") { key, bundle ->
                onDecisionResult(key, bundle)
            }
        }
    }

    private fun onDecisionResult(key: String, bundle: Bundle) {
        if (key == "RESULT_DECISION") {
            // Only a "MARK_PICKED" decision does anything; any other or missing decision is
            // ignored.
            when (bundle.getString("RESULT_DECISION_ARG")) {
                "MARK_PICKED" -> {
                    markPicked()
                }
            }
        }
    }

    /**
     * Does nothing without a current order. Checks run in order, so an exchange order takes the
     * exchange path even when QC is enabled. Otherwise QC-enabled orders are sent through
     * markQcRevOrderPicked, and all others build a pickup request sent through markRevOrderPicked.
     */
    private fun markPicked() {
        val order = viewModel.currentOrder
        if (order != null) {
            when {
                order.isExchangeOrder == true -> {
                    requireArguments().getString("OTP_DATA")?.let { authToken ->
                        val runsheet = order.runsheet
                        if (runsheet != null) {
                            // The runsheet is parsed as an Int for the exchange screen; a null
                            // runsheet only shows a toast.
                            val runSheetId = runsheet.toInt()
                            EcomBaseFragment.showFragment(
                                requireContext(),
                                EcomExchangeFailedFragment.newInstance(
                                    order.awbNumber,
                                    authToken,
                                    runSheetId,
                                    null,
                                    null,
                                    null,
                                    true
                                )
                            )
                        } else {
                            showToast("Empty Runsheet Id")
                        }
                    }
                }
                order.qcEnabled == true -> {
                    requireArguments().getString("OTP_DATA")?.let { authToken ->
                        if (isAdded) {
                            // Stays disabled until onCompletionResult re-enables it.
                            binding.completeButton.isEnabled = false
                            val location =
                                (unwrapContext(requireContext()) as EcomHomeActivity).lastLocation
                            // A null or empty SKU list sends no request; the user sees a toast and
                            // the empty SKU case is reported.
                            if (isNotEmpty(order.ecomSkuDetailData)) {
                                viewModel.markQcRevOrderPicked(location, order, authToken, null)
                            } else {
                                showToast(
                                    getString(R.string.qc_missing_sku_error) + " " +
                                        getString(R.string.qc_missing_sku_hint)
                                )
                                EcomUtils.reportEmptySku(
                                    requireActivity().supportFragmentManager,
                                    getSimpleClassName(this),
                                )
                            }
                        }
                    }
                }
                else -> {
                    requireArguments().getString("OTP_DATA")?.let { otp ->
                        if (isNotEmpty(order.ecomSkuDetailData)) {
                            this.binding.completeButton.isEnabled = false
                            val location =
                                (unwrapContext(requireContext()) as EcomHomeActivity).lastLocation
                            // Maps the AWB to one entry per SKU, made of its id and the photo
                            // count of its first QC detail. For example, SKU A with 3 photos and
                            // SKU B with null photos give {awb: [(A, 3), (B, null)]}.
                            val productMap: HashMap<String, List<ProductMapData>> =
                                HashMap<String, List<ProductMapData>>().apply {
                                    val productList: MutableList<ProductMapData> =
                                        ArrayList<ProductMapData>()
                                    order.ecomSkuDetailData?.forEach {
                                        productList.add(
                                            ProductMapData(
                                                it.id,
                                                it.ecomQcDetailData[0].productPhotos?.size
                                            )
                                        )
                                    }

                                    put(order.awbNumber, productList)
                                }
                            // The location's coordinates, accuracy and formatted fix time are sent
                            // along with the OTP, the product map and the runsheet.
                            val ecomRevPickupRequestData = EcomRevPickupRequestData(
                                location.latitude,
                                location.longitude,
                                location.accuracy,
                                DateFormatter.format(location.time),
                                otp,
                                productMap,
                                order.runsheet,
                                null,
                            )
                            viewModel.markRevOrderPicked(ecomRevPickupRequestData, order)
                        } else {
                            showToast(
                                getString(R.string.qc_missing_sku_error) + " " +
                                    getString(R.string.qc_missing_sku_hint)
                            )
                            EcomUtils.reportEmptySku(
                                requireActivity().supportFragmentManager,
                                getSimpleClassName(this),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Without the AWB argument no order is requested, so the observers never receive one.
     */
    private fun loadOrder() {
        requireArguments().getString("AWB_NUMBER")?.let {
            viewModel.getOrderFromDb(it)
        }
    }

    /**
     * The REFRESH_LIST result is set for a listener on RETURN_REQ_KEY. Then one pop is queued for
     * each back stack entry counted at this moment, which clears the whole stack of the activity's
     * fragment manager. Finally ScreenOpenedEvent is posted.
     */
    private fun closeFlow() {
        if (isAdded) {
            val fragmentManager = requireActivity().supportFragmentManager
            val result = bundleOf("REFRESH_LIST" to true)
            setFragmentResult("RETURN_REQ_KEY", result)
            val backStackCount = fragmentManager.backStackEntryCount
            for (i in 0 until backStackCount) {
                fragmentManager.popBackStack()
            }
            EventBus.getDefault().post(ScreenOpenedEvent())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once with this fragment as owner, so the callback is removed when the
        // fragment is destroyed. While it is enabled, back presses sent through the dispatcher
        // end here and do nothing, including the one sent by backButton.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Do nothing
                }
            }
        )
    }

    companion object {
        /**
         * Both keys are read back through requireArguments, by loadOrder, the SKU click handler,
         * handleAction and markPicked.
         */
        fun newInstance(awbNumber: String, otp: String): QCOverviewFragment =
            QCOverviewFragment().apply {
                arguments = Bundle().apply {
                    putString("AWB_NUMBER", awbNumber)
                    putString("OTP_DATA", otp)
                }
            }
    }
}
