/*
 * Records why a reverse pickup order was not picked up, in one or two remark steps. The order
 * arrives as a parcelable under "AWB_ORDER_ARG" and is read again from the arguments wherever it
 * is needed. The fragment reacts to UnpickAllOrdersViewModel's live data, and its button clicks
 * call back into the view model according to remarkStep. Seller pickups are marked not picked
 * straight away with the last known location, while customer pickups go on to an OTP screen or a
 * forward exchange lookup. A seller call warning dialog and an NC bottom sheet gate submission
 * through the calledCustomer, warningDismissed and forceNotPicked flags, and a success status
 * clears the whole back stack.
 */
package com.miberel.gandalf.ecom.reverse.features.unpick

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.microsoft.clarity.Hg.NotPickedRemarksAdapter
import com.moengage.core.internal.utils.CoreUtils
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.core.data.reverse.OrderNotPickedRequestData
import com.miberel.gandalf.ecom.home.features.common.nc.NcBSDialog
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.R
import com.miberel.gandalf.ecom.reverse.databinding.FragmentEcomUnpickedBinding
import com.miberel.gandalf.ecom.reverse.features.otp.RevOtpFragment

import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.utils.extensions.dialNumber
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.unwrapContext

import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Implements NcBSDialog.Listener so the NC bottom sheet can report back through onMarked and
 * onDialogDismissed.
 */
class UnpickAllOrdersFragment : Hilt_UnpickAllOrdersFragment(R.layout.fragment_ecom_unpicked), NcBSDialog.Listener {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so it
     * survives view recreation while the fragment lives.
     */
    val viewModel: UnpickAllOrdersViewModel by lazy {
        ViewModelProvider(this).get(UnpickAllOrdersViewModel::class.java)
    }

    val binding: FragmentEcomUnpickedBinding by com.microsoft.clarity.Mn.a.a(this, FragmentEcomUnpickedBinding::bind)
    /**
     * Assigned a fresh NcBSDialog on every showNcBottomSheet call and unset until then, which is
     * why onStart checks isInitialized first.
     */
    private lateinit var revNcBottomSheetFragment: NcBSDialog
    /**
     * Seeded from the stored order's non-null calledCustomer value in loadCalledCustomer and
     * passed into every step-one remark call.
     */
    private var calledCustomer = false
    /**
     * Set by either warning dialog button and by onMarked; once true, showCallWarning shows
     * nothing more.
     */
    private var warningDismissed = false
    /**
     * Only onMarked sets this to true; it matters just for remark position 1, because every other
     * position submits true in its place.
     */
    private var forceNotPicked = false

    /**
     * Replaced on every remarkLabels emission; the send click returns early until the first one
     * exists.
     */
    lateinit var adapter: NotPickedRemarksAdapter

    companion object FACTORY {
        /**
         * Stores the order under "AWB_ORDER_ARG", the key every other method reads back, so
         * instances built without this factory find no order.
         */
        fun newInstance(awbOrder: EcomRevOrderData): UnpickAllOrdersFragment {
            val fragment = UnpickAllOrdersFragment()
            val bundle = Bundle()
            bundle.putParcelable("AWB_ORDER_ARG", awbOrder)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupClickListeners()
        loadCalledCustomer()
        EventBus.getDefault().post(com.microsoft.clarity.qk.ScanStartedEvent())
    }

    /**
     * Copies a non-null calledCustomer from the order, then requests remark data for the order's
     * pickup type and exchange flag; with no order in the arguments nothing is requested.
     */
    private fun loadCalledCustomer() {
        requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.also {
            it.calledCustomer?.run { calledCustomer = this }
            viewModel.getRemarkData(EcomRevOrderData.getPickupType(it.sellerOrderDataList), it.isExchangeOrder)
        }
    }

    private fun setupClickListeners() {
        // Forwards to primarySecondaryBtn, so both buttons share the back or reload behaviour
        // chosen by remarkStep.
        binding.primaryBtn.setOnClickListener {
            binding.primarySecondaryBtn.performClick()
        }

        // Only acts when NetworkBuildFlags.c() returns true, removing this AWB from the NC table
        // through the view model; returning true consumes the long press so no click follows it.
        binding.btnSendRemark.setOnLongClickListener {
            if (com.microsoft.clarity.Xg.NetworkBuildFlags.c()) {
                requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.also {
                    viewModel.deleteOrderFromNcTable(
                        it.awbNumber,
                        viewModel.viewModelScope,
                        RoomDb.getInstance()
                    )
                    CoreUtils.m0(requireContext(), "AWB removed from NC table")
                }
            }
            true
        }

        binding.btnSendRemark.setOnClickListener {
            if (!this@UnpickAllOrdersFragment::adapter.isInitialized) return@setOnClickListener // adapter not initialized

            // A NO_POSITION result stops here with the select_remarktype string and nothing
            // reaches the view model.
            if (adapter.d() == RecyclerView.NO_POSITION) {
                com.microsoft.clarity.ao.FragmentHelpers.f(this@UnpickAllOrdersFragment, getString(R.string.select_remarktype))
            } else {
                // Step 0 submits the top-level remark and step 1 submits the sub-remark; any other
                // step value does nothing.
                when (viewModel.remarkStep) {
                    1 ->
                        viewModel.getSelectedRemarkStepTwo(adapter.d())

                    0 ->
                        requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.also {
                            // Position 1 passes the real forceNotPicked, which stays false until
                            // onMarked sets it and clicks this button again; every other position
                            // passes true.
                            if (adapter.d() == 1) {
                                viewModel.getSelectedRemarkStepOne(
                                    adapter.d(),
                                    EcomRevOrderData.getPickupType(it.sellerOrderDataList),
                                    calledCustomer,
                                    warningDismissed,
                                    forceNotPicked,
                                )
                            } else { // for other remark type
                                viewModel.getSelectedRemarkStepOne(
                                    adapter.d(),
                                    EcomRevOrderData.getPickupType(it.sellerOrderDataList),
                                    calledCustomer,
                                    warningDismissed,
                                    true,
                                )
                            }
                        }
                }
            }
        }

        // Step 0 leaves the screen; step 1 requests the top-level remark data again for the same
        // pickup type and exchange flag.
        binding.primarySecondaryBtn.setOnClickListener {
            when (viewModel.remarkStep) {
                0 ->
                    EcomBaseFragment.navigateBack(requireContext())

                1 ->
                    requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.also {
                        viewModel.getRemarkData(
                            EcomRevOrderData.getPickupType(it.sellerOrderDataList),
                            it.isExchangeOrder
                        )
                    }
            }
        }
    }

    private fun observeViewModel() {
        // Each label list gets a new adapter whose item callback logs the chosen remark, is bound
        // with a vertical layout manager, and then triggers an AWB details fetch from Room in the
        // view model's scope.
        viewModel.remarkLabels.observe(viewLifecycleOwner) { remarks ->
            adapter = NotPickedRemarksAdapter(remarks) { remark ->
                logRemark(remark)
            }

            binding.rvRemarks.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rvRemarks.setHasFixedSize(true)
            binding.rvRemarks.adapter = adapter
            adapter.notifyDataSetChanged()

            com.microsoft.clarity.ao.VisibilityUtils.d(binding.rvRemarks)
            com.microsoft.clarity.ao.VisibilityUtils.d(binding.primaryBtn)
            com.microsoft.clarity.ao.VisibilityUtils.d(binding.btnSendRemark)
            com.microsoft.clarity.ao.VisibilityUtils.d(binding.tvStatus)

            requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.run {
                viewModel.fetchAwbDetails(
                    this.awbNumber,
                    viewModel.viewModelScope,
                    RoomDb.getInstance()
                )
            }
        }

        // Routes by pickup type: seller pickups show the call warning with the text appended,
        // customer pickups open the NC sheet only when adapter.d() is 1, and any other type is
        // ignored.
        viewModel.remarkText.observe(viewLifecycleOwner) { message ->
            requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.also {
                when (EcomRevOrderData.getPickupType(it.sellerOrderDataList)) {
                    "Seller Pickup" -> {
                        showCallWarning(message)
                    }

                    "Customer Pickup" -> {
                        if (adapter.d() == 1) showNcBottomSheet()
                    }
                }
            }
        }

        viewModel.statusLabel.observe(viewLifecycleOwner) {
            binding.tvStatus.text = it
        }

        viewModel.sellerOrderLoading.k(viewLifecycleOwner) { isVisible ->
            if (isVisible) com.microsoft.clarity.ao.VisibilityUtils.d(binding.progress)
            else com.microsoft.clarity.ao.VisibilityUtils.a(binding.progress, true)
        }

        // Null messages are skipped; every non-null one becomes a short toast.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }

        // Only non-null results continue past the sub-remark step; the value is then set to null
        // through the view model.
        viewModel.subremarkVisible.observe(viewLifecycleOwner) { result ->
            result?.let {
                requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.apply {

                    when (EcomRevOrderData.getPickupType(this.sellerOrderDataList)) {
                        "Seller Pickup" -> {
                            // Every AWB in the seller order list goes into one request, so a
                            // seller pickup is marked not picked as a batch.
                            val awbList: ArrayList<String> = ArrayList()
                            this.sellerOrderDataList?.forEach { sellerOrder ->
                                awbList.add(sellerOrder.awbNumber)
                            }

                            // The cast assumes the unwrapped context is EcomHomeActivity and
                            // throws a ClassCastException for any other host.
                            val location = (requireContext().unwrapContext() as EcomHomeActivity).getLastLocation()

                            // Accuracy is truncated to an Int, so 12.8 m is sent as 12; the
                            // step-one remark type and the sub-remark id, converted with toString,
                            // close the request.
                            val notPickedData = OrderNotPickedRequestData(
                                location.latitude,
                                location.longitude,
                                location.accuracy.toInt(),
                                com.microsoft.clarity.Zn.DateTimeUtils.m(location.time),
                                awbList,
                                "",
                                runsheet,
                                viewModel.rescheduleDate,
                                viewModel.stepOneRemark.remarkType,
                                viewModel.subremarkId.toString()
                            )

                            viewModel.markRevOrdersUnpicked(notPickedData)
                        }

                        "Customer Pickup" -> {
                            // isExchangeOrder is nullable, so only an explicit true goes through
                            // the forward exchange lookup; null or false opens RevOtpFragment with
                            // the remark details.
                            if (isExchangeOrder == true)
                                viewModel.findForwardExchangeOrder(this.awbNumber)
                            else
                                EcomBaseFragment.openFragment(
                                    requireContext(),
                                    RevOtpFragment.newInstance(
                                        awbNumber, viewModel.stepOneRemark.remarkType,
                                        viewModel.subremarkId,
                                        viewModel.rescheduleDate,
                                        false
                                    )
                                )
                        }
                    }

                    viewModel.subremarkVisible.o(null)
                }
            }
        }

        // Only true shows the success string, logs the not-picked event and clears the back stack;
        // false is ignored.
        viewModel.unpickedStatus.observe(viewLifecycleOwner) {
            if (it) {
                com.microsoft.clarity.ao.FragmentHelpers.f(this, getString(R.string.remark_send_success))

                logNotPickedEvent()
                clearBackStackAndNotify()
            }
        }

        // Each non-null forward order builds the next screen from both AWBs, the remark ids, the
        // reschedule date and the runsheet, and that screen opens only if the built fragment is
        // non-null.
        viewModel.forwardOrderData.observe(viewLifecycleOwner) { fwdOrder ->
            fwdOrder?.let {
                requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.apply {
                    viewModel.forwardOrderData.o(null)

                    val fragment = com.microsoft.clarity.Ig.ScreenFactory.a.d(
                        fwdOrder.awbNumber,
                        false,
                        viewModel.stepOneRemark.subremarkId,
                        viewModel.subremarkId,
                        viewModel.rescheduleDate,
                        viewModel.stepOneRemark.remarkType,
                        this.awbNumber,
                        this.runsheet
                    )

                    fragment?.let {
                        EcomBaseFragment.openFragment(requireContext(), it)
                    }
                }
            }
        }

        // Reopens the NC sheet when the stored millisecond timestamp is non-zero and no older than
        // WAIT_TIME_FOR_NC_IVR seconds; with a flag of 60, a timestamp 40 s old reopens it and one
        // 90 s old does not.
        viewModel.getUtilitiesData().observe(viewLifecycleOwner) {
            if (it.isNotNull() && it != 0L &&
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - it!!).toInt() <=
                getFeatureFlags().getInt("WAIT_TIME_FOR_NC_IVR")
            ) {
                adapter.z(1)
                showNcBottomSheet()
            }
        }
    }

    /**
     * popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every back stack entry, then
     * opened and closed screen events are posted; with no context nothing happens.
     */
    fun clearBackStackAndNotify() {
        if (context != null) {
            val activity = context?.unwrapContext() as EcomHomeActivity?
            activity!!.supportFragmentManager.popBackStack(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenOpenedEvent())
            EventBus.getDefault().post(com.microsoft.clarity.qk.ScreenClosedEvent())
        }
    }

    /**
     * Logs the remark twice, once under a fixed event name and once under "REV " plus at most its
     * first 36 characters, so a 50-character remark contributes only 36; the return reason comes
     * from the first SKU entry only, when present.
     */
    private fun logRemark(selected: String) {
        requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.apply {
            val properties = HashMap<String, Any>()
            this.ecomSkuDetailData?.get(0)?.returnReason?.let {
                properties["return_reason"] = it
            }
            properties["remark"] = selected
            analytics.Analytics.logEvent("ECOM_UNPICKED_SELECTED_REMARK", properties)
            analytics.Analytics.logEvent(
                "REV ${selected.take(36)}", properties
            )
        }
    }

    /**
     * The AWB list holds at most this order's single AWB; the location event fires only under
     * EcomHomeActivity, while the analytics event with the step-one remark id always fires.
     */
    private fun logNotPickedEvent() {
        val awbList = ArrayList<String>()
        requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.let {
            awbList.add(it.awbNumber)
        }
        if (context?.unwrapContext() is EcomHomeActivity) {
            val location = (requireContext().unwrapContext() as EcomHomeActivity).getLastLocation()
            val activity = context?.unwrapContext() as EcomHomeActivity?
            activity!!.logLocationEvent(location, "Not Picked", awbList.toString())
        }
        val properties = HashMap<String, Any>()
        properties["rider_id"] = com.microsoft.clarity.ti.RiderPreferences.B().w0()
        properties["not_picked_option"] = viewModel.stepOneRemark.remarkId
        properties["awb_numbers"] = awbList
        analytics.Analytics.logEvent("Ecom order set not picked button", properties)
    }

    /**
     * A null number or a missing context does nothing; the bridge analytics event is logged before
     * the permission check, so it is recorded even when CALL_PHONE is denied and no dial happens.
     */
    fun callCustomer(
        number: String?
    ) {
        number?.also {
            if (context == null) return
            val properties = HashMap<String, Any>()
            properties["Call_bridge_number"] = it
            properties["from"] = "status_change_remark_screen_rev"
            analytics.Analytics.logEvent("Call Masking Bridge selected", properties)
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CALL_PHONE
                ) == PERMISSION_GRANTED
            ) {
                requireActivity().dialNumber(it)
            }
        }
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it, and both set
     * warningDismissed so later remark text emissions skip it.
     */
    fun showCallWarning(data: String) {
        if (!warningDismissed) {
            context?.let {
                MaterialAlertDialogBuilder(it, R.style.ThemeOverlay_Miberel_AlertDialog)
                    .setTitle(getString(R.string.shipment_seller_pick_title))
                    .setMessage(
                        "${getString(R.string.shipment_seller_pick_message)} $data"
                    )
                    .setPositiveButton(getString(R.string.okay)) { dialog, _ ->
                        warningDismissed = true
                        dialog.dismiss()
                        // The fragment may have been detached while the dialog was open, and
                        // requireActivity would then throw.
                        if (isAdded) {
                            requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.let { order ->
                                com.microsoft.clarity.vh.RuntimePermissions.a(
                                    requireActivity(),
                                    Manifest.permission.CALL_PHONE
                                ) {
                                    callCustomer(order.customerDetails?.customerContact)
                                }.h(com.microsoft.clarity.yh.CallPhoneRationale.a).g()
                                // The order is marked as called and saved through ecomRevOrderDao
                                // as soon as OK is pressed, whether or not the dial actually
                                // happens.
                                order.calledCustomer = true
                                RoomDb.getInstance().ecomRevOrderDao().update(order)
                            }
                        }
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        warningDismissed = true
                        dialog.dismiss()
                        if (isAdded) {
                            // Cancel skips the call and resubmits the remark; warningDismissed is
                            // already true, so the warning does not return.
                            binding.btnSendRemark.performClick()
                        }
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Leaves the screen only when the sheet reports an attempt click and the fragment is still
     * attached.
     */
    override fun onDialogDismissed(isAttemptCLicked: Boolean) {
        if (isAdded && isAttemptCLicked) {
            EcomBaseFragment.navigateBack(requireContext())
        }
    }

    /**
     * Does nothing while the view model is submitting; otherwise the order goes to the new sheet
     * only if it has customer details, and the sheet is shown under "NCBSFragment" only when no
     * fragment with that tag exists, so repeated calls do not stack sheets.
     */
    private fun showNcBottomSheet() {
        revNcBottomSheetFragment = NcBSDialog()
        when {
            viewModel.isSubmitting -> {
            }
            !revNcBottomSheetFragment.isAdded -> {
                // new bottomSheet instance
                requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG").also { revOrderData ->
                    if (revOrderData != null && revOrderData.customerDetails != null) {
                        revNcBottomSheetFragment.setOrderDetails(null, revOrderData, this)
                    }
                }
                if (requireActivity().supportFragmentManager.findFragmentByTag("NCBSFragment") == null) {
                    revNcBottomSheetFragment.isCancelable = false
                    revNcBottomSheetFragment.show(requireActivity().supportFragmentManager, "NCBSFragment")
                }
            }
        }
    }

    /**
     * Sets both flags so the call warning stays hidden and position 1 submits with forceNotPicked,
     * sends the remark, closes the tagged sheet and removes the AWB from the NC table.
     */
    override fun onMarked() {
        if (isAdded) {
            warningDismissed = true // hide Warning dialog
            forceNotPicked = true
            binding.btnSendRemark.performClick()
            // The sheet closes through onMarked (showNcBottomSheet): the pickup goes on as not picked.
            (requireActivity().supportFragmentManager.findFragmentByTag("NCBSFragment") as NcBSDialog?)?.dismiss()

            requireArguments().getParcelable<EcomRevOrderData>("AWB_ORDER_ARG")?.apply {
                viewModel.deleteOrderFromNcTable(
                    this@apply.awbNumber,
                    viewModel.viewModelScope, RoomDb.getInstance()
                )
            }
        }
    }

    /**
     * On restart, refreshes the current sheet only if one was created and is visible; the
     * isInitialized check avoids the lateinit exception before the first sheet exists.
     */
    override fun onStart() {
        super.onStart()
        if (isAdded && this::revNcBottomSheetFragment.isInitialized) {
            if (revNcBottomSheetFragment.isVisible) {
                revNcBottomSheetFragment.refresh()
            }
        }
    }
}
