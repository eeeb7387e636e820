/*
 * Guides a rider through contacting the seller before an order is marked not delivered. The
 * current step is kept in viewModel.callRetryCount and compared against UnDeliverySteps. onCreate
 * reads the arguments and starts loading the order. When forwardOrderLiveData emits,
 * handleUnDeliveryStep draws the view for that step. Dialling a number moves the step to
 * CheckCallDetails. Call details then arrive from the view model or from the NcCallDetails stream,
 * and handleCallDetails decides whether marking may go ahead. markUndelivered sets MarkStatus and
 * sends the request, and the undeliverySuccess observers react to the result. Fetched masked
 * numbers are stored in EcomUndeliveredFragment.callMaskingRes and reused by several views here.
 */
package com.miberel.gandalf.ecom.forward.features.undelivery.dialog

import android.Manifest.permission.CALL_PHONE
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Tf.NcOrderHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.FragmentHelpers
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.common.NcSellerUnDeliveryFirebaseConfig
import com.miberel.gandalf.ecom.core.data.common.call.CallDetailsNCRes
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingNCRes
import com.miberel.gandalf.ecom.core.data.common.nc.NCRequestData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.OrderNotDeliveredRequestData
import com.miberel.gandalf.ecom.forward.features.otp.FwdOtpFragment
import com.miberel.gandalf.ecom.forward.features.undelivery.EcomUndeliveredFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import `in`.miberel.gandalf.utils.extensions.dialNumber
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.unwrapContext

/**
 * Bottom sheet whose flow flags (callRetryCount, isCallCompleted, isSellerCallPending,
 * isCallDetailsAvailable, isMaskedNumberAvailable) live in the view model rather than on the
 * fragment. Order fields are copied from the arguments in onCreate.
 */
class SellerUnDeliveryBSDialog : BottomSheetDialogFragment() {

    /**
     * Set from AWB_ORDER_ARG. onCallDetailsReceived compares incoming events against it so details
     * for other orders are dropped. It is also the awbNumber passed to the OTP screen.
     */
    private var awbOrder = ""
    /**
     * Stays null when the argument is absent. It is forwarded unchanged as scheduledDate and to
     * FwdOtpFragment.
     */
    private var rescheduleDate: String? = null
    /**
     * Compared against 13 in several places to choose the cannot-mark and proceed paths. It is
     * sent as a string unless isCallCompleted replaces it with "13".
     */
    private var orderStatus: Int = 0
    /**
     * Label used in the mark button and in the status messages. It is also passed to
     * markOrderNotDelivered.
     */
    private var orderStatusString: String = ""
    /**
     * When non-null, the MarkStatus step records verificationStatus "otp". The value is sent in
     * the request either way.
     */
    private var otp: String? = null
    /**
     * The initial -1 is always overwritten in onCreate. A null argument is read back by getInt as
     * 0, not -1.
     */
    private var remarkSubStatus: Int = -1
    /**
     * Holds an empty default until forwardOrderLiveData emits. Code that runs earlier reads the
     * default's awbNumber and ids.
     */
    private var orderData: EcomFwdOrderData = EcomFwdOrderData()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: com.microsoft.clarity.rf.DialogSellerUnDeliveryBinding? = null
    private val viewModel: SellerUnDeliveryViewModel by viewModels { com.miberel.gandalf.ecom.base.utils.RoomDbViewModelFactory(defaultViewModelProviderFactory) }
    /**
     * Reset to "unverified" by each handleUnDeliveryStep. It then becomes "otp" or "call" and is
     * sent as verificationStatus in the request.
     */
    private var verificationStatus: String? = null

    override fun isCancelable() = false

    override fun getTheme() = com.microsoft.clarity.Em.o.g


    /**
     * Throws if called outside the view's lifetime, for example from a callback that runs after
     * onDestroyView.
     */
    private fun getBinding(): com.microsoft.clarity.rf.DialogSellerUnDeliveryBinding {
        return binding!!
    }

    companion object Factory {
        /**
         * Keys here must match those read in onCreate. A null remarkSubStatus arrives as 0.
         * redirectToNC becomes the initial isCallCompleted.
         */
        fun newInstance(
            unDeliveryStep: Int,
            awbOrder: String,
            orderStatus: Int,
            remarkSubStatus: Int?,
            rescheduleDate: String?,
            orderStatusString: String?,
            otp: String? = null,
            redirectToNC: Boolean = false
        ) = SellerUnDeliveryBSDialog().apply {
            arguments = bundleOf(
                "UN_DELIVERY_STEP" to unDeliveryStep,
                "AWB_ORDER_ARG" to awbOrder,
                "ORDER_STATUS_ARG" to orderStatus,
                "REMARK_SUB_STATUS_ARG" to remarkSubStatus,
                "RESCHEDULE_DATE_ARG" to rescheduleDate,
                "ORDER_STATUS_STRING_ARG" to orderStatusString,
                "OTP" to otp,
                "REDIRECT_TO_NC" to redirectToNC
            )
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so they stop with the view. This runs after
     * setupClickListeners because observer callbacks draw into the binding.
     */
    private fun observeViewModels() {
        // Pushed call-detail events are acted on only while the NC_SELLER_HANDLE_FCM flag is on.
        // Otherwise the event is only logged.
        com.microsoft.clarity.Cn.NcCallDetails.a().observe(viewLifecycleOwner) { event ->
            if (getFeatureFlags().getBoolean("NC_SELLER_HANDLE_FCM")) {
                onCallDetailsReceived(event)
            } else {
                LogInstrumentation.i("SellerUnDeliveryBSDialog", "NC_SELLER_FCM_DISABLED")
                Analytics.logEvent("NC_SELLER_FCM_DISABLED")
            }
        }

        // A null order is ignored. Each non-null emission replaces orderData and redraws the
        // current step, so a re-emitted order repeats that step's action.
        viewModel.forwardOrderLiveData.observe(viewLifecycleOwner) { orderData ->
            if (orderData != null) {
                this.orderData = orderData
                handleUnDeliveryStep()
            }
        }

        // undeliverySuccess has a second observer further down. On true both run, this one logging
        // the not-delivered event and the other drawing the marked status.
        viewModel.undeliverySuccess.observe(viewLifecycleOwner) { data ->
            if (data) {
                FragmentHelpers.f(this, getString(com.microsoft.clarity.qf.e.M))
                submitNotDelivered()
            }
        }

        // A non-null result is stored in the shared companion field so that showCallRequested,
        // showCallSellerFallback and onParentFragmentStart can reuse it without fetching again.
        // Clearing isSellerCallPending makes showMaskedNumbers draw the mark button disabled. A
        // null result skips calling and marks the order directly.
        viewModel.callMaskedLiveData.observe(viewLifecycleOwner) { callMaskedNumbersData ->
            if (callMaskedNumbersData.isNotNull()) {
                EcomUndeliveredFragment.callMaskingRes = callMaskedNumbersData
                viewModel.isSellerCallPending = false
                showMaskedNumbers(callMaskedNumbersData!!)
            } else {
                markUndelivered("callMaskedNumbersData is null")
            }
        }

        // Details are saved against the order's AWB, but they are handled only if the pushed path
        // has not already done so (isMaskedNumberAvailable). Setting isCallDetailsAvailable in
        // turn blocks later pushed events in onCallDetailsReceived, so the first source wins.
        viewModel.callDetailsLiveData.observe(viewLifecycleOwner) { callDetailsData ->
            if (callDetailsData.isNotNull()) {
                callDetailsData?.let { viewModel.saveCallDetails(it, orderData.awbNumber) }
                if (viewModel.isMaskedNumberAvailable.not()) {
                    viewModel.isCallDetailsAvailable = true
                    handleCallDetails(callDetailsData)
                }
            } else {
                showCallSellerFallback()
            }
        }

        viewModel.undeliverySuccess.observe(viewLifecycleOwner) { data ->
            if (data) {
                FragmentHelpers.f(this, getString(com.microsoft.clarity.qf.e.M))
                showMarkedStatus()
            } else {
                showWaitingState()
            }
        }
    }

    /**
     * Dispatches on callRetryCount. A value matching none of the branches leaves the view as it
     * is.
     */
    private fun handleUnDeliveryStep() {
        verificationStatus = "unverified"
        when {
            viewModel.callRetryCount == UnDeliverySteps.FetchMaskedNumber.step -> {
                fetchMaskedNumber()
            }

            viewModel.callRetryCount == UnDeliverySteps.CallSeller.step -> {
                // With no customer contact this branch does nothing.
                orderData.customerDetails?.customerContact?.let {
                    // If NcOrderHelpers.b accepts the contact, the raw customer numbers are shown directly.
                    // They still pass through the comma split in showMaskedNumbers.
                    if (NcOrderHelpers.b(it)) {
                        if (com.microsoft.clarity.Xg.NetworkBuildFlags.b()) {
                            FragmentHelpers.f(this, "number is masked")
                        }
                        showCustomerNumbers()
                    } else {
                        fetchMaskedNumber()
                    }
                }
            }

            // Re-requests the call details and shows a waiting message. The answer comes back
            // through callDetailsLiveData.
            viewModel.callRetryCount == UnDeliverySteps.CheckCallDetails.step -> {
                viewModel.fetchCallDetails(
                    NCRequestData(
                        awbNumber = orderData.awbNumber,
                        orderType = "delivery_request"
                    )
                )
                showMessage(getString(n.Oe))
            }

            // Submits at once. Without an OTP argument, verificationStatus stays "unverified".
            viewModel.callRetryCount == UnDeliverySteps.MarkStatus.step -> {
                if(otp.isNotNull()) {
                    verificationStatus = "otp"
                }
                markUndelivered("MarkStatus from BS - OTP Verified")
            }

            viewModel.callRetryCount == UnDeliverySteps.CallAgain.step -> {
                showCallAgainState()
            }

            viewModel.callRetryCount == UnDeliverySteps.CannotMarkNC.step -> {
                showCannotMarkState()
            }
        }
    }

    /**
     * The config is parsed from the remote flag JSON on every call. The checks run in order.
     * First, a call duration at or above validCallDurationMinThreshold leads to the cannot-mark
     * state when orderStatus is 13, otherwise to the call-requested state, with isCallCompleted
     * left as it is. Second, a ring time at or above minRingTimeForNoAnswer sets isCallCompleted.
     * Third, a status found in ncAllowedStatusList sets isCallCompleted. Anything else falls back
     * to calling the seller.
     */
    private fun handleCallDetails(callDetailsData: CallDetailsNCRes?) {
        com.microsoft.clarity.ao.VisibilityUtils.b(getBinding().j)
        com.microsoft.clarity.ao.VisibilityUtils.b(getBinding().q)
        val ncConf = getFeatureFlags().getString("SELLER_COMPLETELY_UNDELIVERED_NC_CONFIG")
        val config = GsonInstrumentation.fromJson(
            com.google.gson.Gson(), ncConf, NcSellerUnDeliveryFirebaseConfig::class.java
        )
        // Example with threshold 10 and minimum ring time 20: duration 5 and ring time 25 skip
        // this branch and take the next one. That sets isCallCompleted, so the button later reads
        // "Mark Unable to Contact Seller" and the request sends status "13".
        if (callDetailsData?.callDuration.isNotNull()
            && callDetailsData?.callDuration!! >= config.validCallDurationMinThreshold
        ) {
            if (orderStatus == 13) {
                showCannotMarkState()
            } else {
                showCallRequested()
            }
        }
        else if (callDetailsData?.ringTime.isNotNull()
            && callDetailsData?.ringTime!! >= config.minRingTimeForNoAnswer
        ) {
            viewModel.isCallCompleted = true
            showCallRequested()
        }
        else if (callDetailsData?.callStatus.isNotNull()
            && config.ncAllowedStatusList.contains(callDetailsData?.callStatus)
        ) {
            viewModel.isCallCompleted = true
            showCallRequested()
        }
        else {
            showCallSellerFallback()
        }
    }

    /**
     * Sets the step to CallSeller so that a click on c_3 goes to markUndelivered. Numbers are
     * expected as "number,extension#". For "111,22#", m shows "111" and n shows the prefix
     * followed by "22".
     */
    private fun showMaskedNumbers(
        callMaskedNumbersData: CallMaskingNCRes
    ) {
        viewModel.callRetryCount = UnDeliverySteps.CallSeller.step

        getBinding().let { item ->
            com.microsoft.clarity.ao.VisibilityUtils.b(item.j)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.b_3)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.q)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.l)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.f)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.h)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.c_3)

            // A row is filled only when both the order's contact and the matching masked number
            // are present. Otherwise the row's views get the other visibility call and an
            // analytics event is logged.
            if (orderData.customerDetails?.customerContact.isNotNull() &&
                callMaskedNumbersData.primaryNumber.isNotNull()
            ) {
                com.microsoft.clarity.ao.VisibilityUtils.d(item.i)
                com.microsoft.clarity.ao.VisibilityUtils.d(item.d_3)
                item.m.text =
                    callMaskedNumbersData.primaryNumber!!.split(",").get(0)
                item.n.text = prefixNumber(
                    callMaskedNumbersData.primaryNumber.let { str ->
                        str!!.split(",").get(1).replace("#", "")
                    }
                )
            } else {
                com.microsoft.clarity.ao.VisibilityUtils.b(item.i)
                com.microsoft.clarity.ao.VisibilityUtils.b(item.d_3)
                Analytics.logEvent("SELLER_NC_PRIMARY_CONTACT_NULL")
            }


            if (orderData.customerDetails?.secCustomerContact.isNotNull() &&
                callMaskedNumbersData.secondaryNumber.isNotNull()
            ) {
                com.microsoft.clarity.ao.VisibilityUtils.d(item.k)
                com.microsoft.clarity.ao.VisibilityUtils.d(item.e)
                item.o.text = callMaskedNumbersData.secondaryNumber!!.split(",").get(0)
                item.p.text = prefixNumber(
                    callMaskedNumbersData.secondaryNumber!!.split(",").get(1).replace("#", "")
                )
            } else {
                com.microsoft.clarity.ao.VisibilityUtils.b(item.k)
                com.microsoft.clarity.ao.VisibilityUtils.b(item.e)
                Analytics.logEvent("SELLER_NC_SECONDARY_CONTACT_NULL")
            }

            // isSellerCallPending, set by showCallRequested, decides the button state. When true,
            // c_3 is enabled and its label depends on isCallCompleted. When false, it is disabled
            // and shows n.X.
            if (viewModel.isSellerCallPending) {
                item.c_3.apply {
                    isEnabled = true
                    isClickable = true
                    text = if (viewModel.isCallCompleted) "Mark Unable to Contact Seller" else "Mark $orderStatusString"
                    backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), com.microsoft.clarity.Em.d.M1
                    )
                }

            } else {
                item.c_3.apply {
                    isEnabled = false
                    isClickable = false
                    text = getString(n.X)
                    backgroundTintList = ContextCompat.getColorStateList(
                        requireContext(), com.microsoft.clarity.Em.d.Y0
                    )
                }
            }

        }
    }



    /**
     * onCallSellerSecondaryClicked strips exactly this prefix plus a space, while
     * onCallSellerClicked splits the same text on ": ". Changing the format affects both.
     */
    private fun prefixNumber(number: String?) = "${getString(n.ae)} $number"

    /**
     * Marks the call as pending so the mark button becomes enabled. The numbers are redrawn only
     * when cached masked numbers exist, but verificationStatus becomes "call" either way.
     */
    private fun showCallRequested() {
        viewModel.isSellerCallPending = true
        EcomUndeliveredFragment.callMaskingRes?.let {
            viewModel.callRetryCount = UnDeliverySteps.CallSeller.step
            showMaskedNumbers(it)
        }
        verificationStatus = "call"
    }

    /**
     * Used as the waiting view after a fetch or submit has started. A null message falls back to
     * n.Ne.
     */
    private fun showMessage(message: String? = null) {
        getBinding().let { item ->
            com.microsoft.clarity.ao.VisibilityUtils.b(item.l)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.f)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.g)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.h)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.i)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.d_3)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.k)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.e)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.j)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.q)
            item.q.text = message ?: getString(n.Ne)
        }
    }

    /**
     * Setting CannotMarkNC makes the next click on c_3 leave the flow through onMarkClicked
     * instead of marking.
     */
    private fun showCannotMarkState() {
        viewModel.callRetryCount = UnDeliverySteps.CannotMarkNC.step
        getBinding().let { item ->
            com.microsoft.clarity.ao.VisibilityUtils.b(item.j)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.l)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.i)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.d_3)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.k)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.e)
            // Hide proceed and close buttons
            com.microsoft.clarity.ao.VisibilityUtils.b(item.b_3)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.f)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.g)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.q)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.h)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.c_3)
            item.g.setImageResource(com.microsoft.clarity.Em.f.K)

            item.q.text = getString(n.Z1)

            item.c_3.apply {
                isEnabled = true
                isClickable = true
                text = getString(n.Jb)
                backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(), com.microsoft.clarity.Em.d.M1
                )
            }
        }
    }

    /**
     * callRetryCount is left unchanged here. The b_3 label uses the same test as onProceedClicked:
     * status 13 or a completed call leads back to the seller's numbers, anything else opens the
     * OTP screen.
     */
    private fun showCallAgainState() {
        getBinding().let { item ->
            com.microsoft.clarity.ao.VisibilityUtils.b(item.j)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.l)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.i)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.d_3)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.k)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.e)

            com.microsoft.clarity.ao.VisibilityUtils.d(item.f)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.g)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.q)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.h)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.b_3)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.c_3)

            item.g.setImageResource(com.microsoft.clarity.Em.f.K)
            item.q.text = buildSpannedString {
                append("Marking ")
                bold {
                    color(ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.o1)) {
                        append("\"${if (viewModel.isCallCompleted) "Unable to Contact Seller" else orderStatusString}\"")
                    }
                }
                append(". Do you want to proceed?")
            }

            // Example: orderStatus 7 with isCallCompleted false shows n.F4, and a click then opens
            // FwdOtpFragment.
            if (orderStatus == 13 || viewModel.isCallCompleted) {
                item.b_3.text = getString(n.fd)
            } else {
                item.b_3.text = getString(n.F4)
            }
            item.c_3.text = getString(n.X)
        }
    }

    /**
     * Shown when undeliverySuccess emits false, or from onParentFragmentStart at the CallSeller
     * step when no masked numbers are cached.
     */
    private fun showWaitingState() {
        getBinding().let { item ->
            com.microsoft.clarity.ao.VisibilityUtils.b(item.j)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.g)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.l)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.h)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.i)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.d_3)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.k)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.e)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.q)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.f)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.g)

            item.g.setImageResource(com.microsoft.clarity.Em.f.K)
            item.q.text = getString(n.Me)
        }
    }

    /**
     * callRetryCount is still MarkStatus, as set by markUndelivered, so the click on c_3 enabled
     * here leads to dismissing the sheet and navigating home.
     */
    private fun showMarkedStatus() {
        getBinding().let { item ->
            // Hide other status views
            com.microsoft.clarity.ao.VisibilityUtils.b(item.j)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.l)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.i)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.d_3)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.k)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.e)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.b_3)
            com.microsoft.clarity.ao.VisibilityUtils.b(item.f)

            // Show status components
            com.microsoft.clarity.ao.VisibilityUtils.d(item.g)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.q)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.h)
            com.microsoft.clarity.ao.VisibilityUtils.d(item.c_3)

            item.g.setImageResource(com.microsoft.clarity.Em.f.C1)

            // Set success message
            item.q.text = buildSpannedString {
                append("Marked Status as")
                bold {
                    append(
                        "\"${
                            if (viewModel.isCallCompleted) "Unable to Contact Seller" else orderStatusString
                        }\""
                    )
                }
            }

            item.c_3.apply {
                isEnabled = true
                isClickable = true
                text = getString(n.Jb)
                backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(), com.microsoft.clarity.Em.d.M1
                )
            }
        }
    }

    /**
     * The sheet is dismissed before the OTP screen is shown. The other branch does nothing when
     * the order has no customer contact.
     */
    private fun onProceedClicked(
        it: View
    ) {
        if (orderStatus != 13 && viewModel.isCallCompleted.not()) {
            dismiss()
            EcomBaseFragment.showFragment(
                requireContext(), FwdOtpFragment.factory.create(
                    awbNumber = awbOrder,
                    isRetry = false,
                    orderStatus = orderStatus,
                    remarkSubstatus = remarkSubStatus,
                    rescheduleDate = rescheduleDate,
                    orderStatusString = orderStatusString,
                    flowType = 3
                )
            )
        } else {
            orderData.customerDetails?.customerContact?.let {
                if (NcOrderHelpers.b(it)) {
                    FragmentHelpers.f(this, "number is masked")
                    showCustomerNumbers()
                } else {
                    fetchMaskedNumber()
                }
            }
        }
    }

    /**
     * Routes the c_3 click by the current step. The first three marking branches differ only in
     * the reason sent to analytics.
     */
    private fun onMarkClicked(
        it: View
    ) {
        when (viewModel.callRetryCount) {
            UnDeliverySteps.CheckCallDetails.step -> {
                markUndelivered("Verified by call, marking Undelivered")
            }

            UnDeliverySteps.CannotMarkNC.step -> {
                // The parent is checked by type. o1 is called on its manager only
                // when it is FwdOtpFragment, before this sheet is dismissed.
                if (parentFragment is FwdOtpFragment) {
                    parentFragmentManager.popBackStack()
                }
                dismiss()
            }

            UnDeliverySteps.CallAgain.step -> {
                markUndelivered("Verified by calling again, marking Undelivered")
            }

            UnDeliverySteps.CallSeller.step -> {
                markUndelivered("Verified by call, marking Undelivered")
            }

            // Reached after a successful submit, once showMarkedStatus has enabled the button.
            UnDeliverySteps.MarkStatus.step -> {
                dismiss()
                navigateToHome()
            }

            else -> {
                dismiss()
            }
        }

    }

    /**
     * Passing null with flag 1 (FragmentManager.POP_BACK_STACK_INCLUSIVE) pops the whole back
     * stack. This requires the context to unwrap to EcomHomeActivity.
     */
    private fun navigateToHome() {
        if (context != null) {
            val activity = context?.unwrapContext() as EcomHomeActivity?
            activity!!.supportFragmentManager.popBackStack(null, 1)
            CommonUtils.B(com.microsoft.clarity.qk.ScreenOpenedEvent())
            CommonUtils.B(com.microsoft.clarity.qk.ScreenClosedEvent())
        }
    }

    private fun onCloseClicked(
        it: View
    ) {
        dismiss()
    }

    /**
     * Rebuilds the "number,extension#" dial string from the displayed texts. The extension is the
     * part after the first ": " in n, so that text must contain the separator or get(1) throws.
     */
    private fun onCallSellerClicked(
        item: com.microsoft.clarity.rf.DialogSellerUnDeliveryBinding,
        it: View
    ) {
        viewModel.callRetryCount = UnDeliverySteps.CallSeller.step
        val primaryNumber = item.m.text
        val primaryExtension = item.n.text.toString()
            .split(": ").get(1)
        val primary = "$primaryNumber,$primaryExtension#"
        callSeller(primary)
    }

    private fun onCallSellerSecondaryClicked(
        item: com.microsoft.clarity.rf.DialogSellerUnDeliveryBinding,
        it: View
    ) {
        viewModel.callRetryCount = UnDeliverySteps.CallSeller.step
        // The secondary button rebuilds the "number,extension#" dial string from the extension
        // text, taking off the prefix that prefixNumber put before it.
        val secondaryExtension = item.p.text.toString()
            .removePrefix("${getString(n.ae)} ")
        callSeller("${item.o.text},$secondaryExtension#")
    }

    /**
     * The order's customerDirectCall flag chooses direct dialling. A null flag counts as false.
     */
    fun callSeller(phoneNumber: String) {
        if (orderData.customerDirectCall == true) {
            requestCallPermission(isDirectCall = true, phoneNumber = phoneNumber)
        } else {
            requestCallPermission(isDirectCall = false, phoneNumber = phoneNumber)
        }
    }

    /**
     * callNumber runs only from the callback passed with CALL_PHONE.
     */
    fun requestCallPermission(
        isDirectCall: Boolean,
        phoneNumber: String
    ) {
        com.microsoft.clarity.vh.RuntimePermissions.a(
            requireActivity(), CALL_PHONE
        ) {
            callNumber(isDirectCall, phoneNumber)
        }.h(com.microsoft.clarity.yh.CallPhoneRationale.a).g()
    }

    /**
     * Does nothing once the fragment is detached. Uri.encode escapes ',' and '#', so the extension
     * survives in the tel: URI instead of being read as a fragment. Moving to CheckCallDetails
     * makes onParentFragmentStart fetch the call details when the parent restarts, after the rider
     * comes back from the call.
     */
    private fun callNumber(
        isDirectCall: Boolean,
        phoneNumber: String
    ) {
        if (isAdded) {
            if (isDirectCall) {
                requireActivity().dialNumber(phoneNumber)
            } else {
                startActivity(Intent(ACTION_VIEW, "tel:${Uri.encode(phoneNumber)}".toUri()))
            }
            viewModel.isCallCompleted = false
            viewModel.callRetryCount = UnDeliverySteps.CheckCallDetails.step
        }
    }

    /**
     * Without a sellerUndelivered config the order is marked at once. Cached masked numbers are
     * shown without fetching. Otherwise a fetch starts and its result arrives in the
     * callMaskedLiveData observer.
     */
    fun fetchMaskedNumber() {
        if (orderData.configs?.sellerUndelivered.isNotNull()) {
            if (EcomUndeliveredFragment.callMaskingRes.isNotNull()) {
                // Directly work with the retrieved data (non-null)
                viewModel.isSellerCallPending = false
                showMaskedNumbers(EcomUndeliveredFragment.callMaskingRes!!)
            } else {
                viewModel.fetchCallMaskedNumbers(
                    NCRequestData(
                        awbNumber = orderData.awbNumber,
                        orderType = "delivery_request"
                    )
                )
                showMessage()
            }
        } else {
            markUndelivered("sellerUndeliveredConfig not found")
        }
    }

    /**
     * The step is set before submitting so the next c_3 click, once showMarkedStatus has run,
     * dismisses the sheet and goes home.
     */
    fun markUndelivered(reason: String) {
        viewModel.callRetryCount = UnDeliverySteps.MarkStatus.step
        submitUndeliveredRequest(reason)
        showMessage()
    }

    /**
     * Builds the not-delivered request from the host activity's last location and sends it through
     * the view model. An analytics snapshot of the request and the flow flags is logged first. A
     * completed call overrides the status with "13" and the remarks with "9". Otherwise
     * orderStatus and remarkSubStatus are sent as text, for example 0 becomes "0".
     */
    fun submitUndeliveredRequest(reason: String) {
        val sellerOrderId = ArrayList<Long>()
        // A customer delivery has no shipment list: the order's own id is sent.
        orderData.sellerOrderDataList?.forEach { item ->
            sellerOrderId.add(item.id)
        } ?: sellerOrderId.add(orderData.id)
        val locationData = (requireContext().unwrapContext() as EcomHomeActivity).lastLocation
        val orderNotDeliveredRequestData = OrderNotDeliveredRequestData(
            latitude = locationData.latitude,
            longitude = locationData.longitude,
            locAccuracy = locationData.accuracy.toInt(),
            locTime = com.microsoft.clarity.Zn.DateTimeUtils.m(locationData.time),
            awbNumber = orderData.awbNumber,
            orderIds = sellerOrderId,
            orderStatus = if (viewModel.isCallCompleted) {
                "13"
            } else {
                orderStatus.toString()
            },
            scheduledDate = rescheduleDate,
            stateChangeRemarks = if (viewModel.isCallCompleted) {
                "9"
            } else {
                remarkSubStatus.toString()
            },
            otp = otp,
            runsheetId = EcomUndeliveredFragment.runsheetId,
            verificationStatus = verificationStatus
        )


        val analyticsData = hashMapOf<String, Any?>().apply {
            put("orderNotDeliveredRequestData", GsonInstrumentation.toJson(com.google.gson.Gson(), orderNotDeliveredRequestData))
            put("sellerUndeliveredConfig", orderData.configs?.sellerUndelivered ?: "sellerUndeliveredConfig not found")
            put("reason", reason)
            put("screen_flow", "-> Not delivered options Screen -> Otp Screen -> Undelivered bottom sheet popup")
            put("screen", Factory::class.java.name)
            put("callDetails", viewModel.callDetailsLiveData.value ?: "callDetails is null")
            put("callDetailsHandledByApi", viewModel.isCallDetailsAvailable)
            put("callDetailsHandledByFcm", viewModel.isMaskedNumberAvailable)
        }

        Analytics.logEvent("SELLER_UN_DELIVERY_STACK_TRACK", analyticsData)

        viewModel.markOrderNotDelivered(orderStatusString, orderNotDeliveredRequestData)
    }

    /**
     * Only logs. Order ids come from the current forwardOrderLiveData value, and an empty or null
     * list logs an empty order_ids. The location is logged only when requireContext() is itself
     * EcomHomeActivity.
     */
    fun submitNotDelivered() {
        val orderList = arrayListOf<String>()

        viewModel.forwardOrderLiveData.value?.sellerOrderDataList?.forEach {
            orderList.add(it.id.toString())
        }

        if (requireContext() is EcomHomeActivity) {
            val locationData = (requireContext().unwrapContext() as EcomHomeActivity).lastLocation
            (requireContext().unwrapContext() as EcomHomeActivity?)!!.logLocationInfo(
                locationData,
                "Not Delivered",
                viewModel.forwardOrderLiveData.value?.id.toString()
            )
        }



        val data = hashMapOf<String, Any>().apply {
            put("rider_id", com.microsoft.clarity.ti.RiderPreferences.B().w0())
            put("status", orderStatus)
            put("order_ids", orderList)
        }
        Analytics.logEvent(
            "Ecom order set not delivered button", data, true
        )
    }

    /**
     * Wraps the raw contacts in the masked-number shape so they share one display path. They must
     * therefore follow the "number,extension#" format that showMaskedNumbers splits.
     */
    fun showCustomerNumbers() {
        val callMaskedNumbersData = CallMaskingNCRes(
            primaryNumber = orderData.customerDetails?.customerContact,
            secondaryNumber = orderData.customerDetails?.secCustomerContact
        )
        viewModel.isSellerCallPending = false
        showMaskedNumbers(callMaskedNumbersData)
    }


    /**
     * Accepted only at the CheckCallDetails step, only while the API path has not handled details,
     * and only for this sheet's AWB. Setting isMaskedNumberAvailable afterwards makes the
     * callDetailsLiveData observer skip its own handling.
     */
    fun onCallDetailsReceived(event: CallDetailsNCRes?) {
        if (viewModel.isCallDetailsAvailable.not() &&
            viewModel.callRetryCount == UnDeliverySteps.CheckCallDetails.step &&
            event.isNotNull() && event?.awbNumber == awbOrder
        ) {
            handleCallDetails(event)
            viewModel.isMaskedNumberAvailable = true
        }
    }

    /**
     * Called from outside when the parent restarts. It mirrors handleUnDeliveryStep, but the
     * CallSeller step uses cached numbers or the waiting state, and CheckCallDetails fetches
     * again. Nothing happens while the sheet is not added.
     */
    fun onParentFragmentStart() {
        if (isAdded) {
            when {
                viewModel.callRetryCount == UnDeliverySteps.FetchMaskedNumber.step -> {
                    showMessage()
                }

                viewModel.callRetryCount == UnDeliverySteps.CallSeller.step -> {
                    EcomUndeliveredFragment.callMaskingRes?.let { showMaskedNumbers(it) }
                        ?: showWaitingState()
                }

                viewModel.callRetryCount == UnDeliverySteps.CheckCallDetails.step -> {
                    showMessage(getString(n.Oe))
                    viewModel.fetchCallDetails(
                        NCRequestData(
                            awbNumber = orderData.awbNumber,
                            orderType = "delivery_request"
                        )
                    )
                }

                viewModel.callRetryCount == UnDeliverySteps.MarkStatus.step -> {
                    if(otp.isNotNull()) {
                        verificationStatus = "otp"
                    }
                    // Reaching this branch submits the request again.
                    markUndelivered("onParentFragOnStart - MarkStatus from BS - OTP Verified")
                }

                viewModel.callRetryCount == UnDeliverySteps.CallAgain.step -> {
                    showCallAgainState()
                }

                viewModel.callRetryCount == UnDeliverySteps.CannotMarkNC.step -> {
                    showCannotMarkState()
                }
            }
        }
    }

    /**
     * Without cached masked numbers nothing changes, so the current view stays.
     */
    fun showCallSellerFallback() {
        EcomUndeliveredFragment.callMaskingRes?.let {
            viewModel.callRetryCount = UnDeliverySteps.CallSeller.step
            viewModel.isSellerCallPending = false
            showMaskedNumbers(it)
            FragmentHelpers.f(this, getString(n.Be))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = com.microsoft.clarity.rf.DialogSellerUnDeliveryBinding.c(inflater, container, false)
        return getBinding().root
    }

    /**
     * Click listeners are attached before the observers, because an observer can fire during
     * observe with an already loaded order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModels()
    }

    private fun setupClickListeners() = with(getBinding()) {
        d_3.setOnClickListener { onCallSellerClicked(this, it) }
        e.setOnClickListener { onCallSellerSecondaryClicked(this, it) }
        b_3.setOnClickListener { onProceedClicked(it) }
        c_3.setOnClickListener { onMarkClicked(it) }
        f.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * The order fetch starts here, before any view exists. LiveData hands its latest value to an
     * observer when it starts observing, so a result that arrives before observeViewModels is
     * still delivered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().apply {
            val unDeliveryStep = getInt("UN_DELIVERY_STEP")
            // The step from the arguments decides the first screen handleUnDeliveryStep shows.
            viewModel.callRetryCount = unDeliveryStep
            remarkSubStatus = getInt("REMARK_SUB_STATUS_ARG")
            orderStatus = getInt("ORDER_STATUS_ARG")
            getString("RESCHEDULE_DATE_ARG")?.let { rescheduleDate = it }
            getString("ORDER_STATUS_STRING_ARG")?.let { orderStatusString = it }
            getString("AWB_ORDER_ARG")?.let {
                awbOrder = it
                viewModel.fetchForwardOrder(it)
            }

            getString("OTP")?.let {
                otp = it
            }

            // getBoolean returns false when the key is absent. A true value starts the flow as if
            // the call were already completed.
            getBoolean("REDIRECT_TO_NC").let {
                viewModel.isCallCompleted = it
            }
        }
    }

    /**
     * Releases the binding so views are not held after the view is destroyed. Later getBinding
     * calls will throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


}
