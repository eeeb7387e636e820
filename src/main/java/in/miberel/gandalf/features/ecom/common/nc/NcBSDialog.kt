/*
 * Runs the NC check for one forward or reverse order inside a bottom sheet. The check is a
 * numbered step machine held in NCViewModel.attemptCount, so resumeCurrentStep can redisplay
 * whatever step is current. The flow starts by loading any stored IVR start time. With none, it
 * reads the device call log, offers a direct or masked call depending on the order's contact and
 * masking flags, asks the backend for call details, and may end at an IVR consent screen with a
 * countdown. Results arrive from view-model LiveData and from EventBus events, and paired
 * view-model flags let whichever source answers first win. setOrderData must run before the view
 * is created, because initViews reads the order fields.
 */
package `in`.miberel.gandalf.features.ecom.common.nc

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miberel.permissions.constructs.data.PermissionWrapper
import bp.SessionManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import mh.CallLogDenialContext
import mh.CallPhoneDenialContext
import ou.AppLogger
import po.Analytics
import ug.hide
import um.NcBsDialogBinding
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.features.ecom.common.models.CallDetailsNCRes
import `in`.miberel.gandalf.features.ecom.common.models.CallMaskingNCRes
import `in`.miberel.gandalf.features.ecom.common.models.LocalCallDataNC
import `in`.miberel.gandalf.features.ecom.common.models.NCRequestData
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.forward.models.NcIvrConfigData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.utils.extensions.dial
import `in`.miberel.gandalf.utils.extensions.isPresent
import `in`.miberel.gandalf.utils.extensions.isValidNumber
import `in`.miberel.gandalf.utils.extensions.remoteConfig
import `in`.miberel.gandalf.utils.extensions.setVisible
import `in`.miberel.gandalf.utils.extensions.show
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class NcBSDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. getBinding throws through !! outside
     * that window, so the timer callbacks and resumeCurrentStep check isAdded before touching
     * views.
     */
    private var binding: NcBsDialogBinding? = null
    private fun getBinding(): NcBsDialogBinding = binding!!

    /**
     * The host passes this to setOrderData. onMarked fires after a successful mark.
     * onDismissed(true) fires only from onDismiss, while the view model reports a fetch in
     * progress.
     */
    interface NcDialogListener {
        fun onDismissed(isCancelled: Boolean)
        fun onMarked()
    }

    /**
     * Scoped to this fragment through viewModels(), so attemptCount, retryCount and the flags
     * outlive a rebuilt view and drive resumeCurrentStep.
     */
    private val viewModel: NCViewModel by viewModels()
    private var forwardOrder: EcomFwdOrderData? = null
    private var reverseOrder: EcomRevOrderData? = null
    private var listener: NcDialogListener? = null
    /**
     * Taken from whichever order setOrderData receives. It feeds analytics params, request data
     * and IVR calls, and it is matched against EventBus IVR results.
     */
    private var awbNumber: String = ""
    /**
     * Set to 1 after a forward order and to 2 after a reverse one in setOrderData;
     * NcOrderHelper.isDelivery and isPickup branch on it.
     */
    private var orderType = 1
    /**
     * The number the call-log check looks for; startCallLogCheck does nothing while it is null.
     */
    private var phoneNumber: String? = null
    /**
     * Passed to checkCallLogs together with phoneNumber. It holds one of the thresholds loaded in
     * initViews: callStartTime comes from the direct-call key and callEndTime from the local
     * masked-call key.
     */
    private var callTimestamp: Long? = null
    /**
     * Defaults to true and is replaced by the order's customerDirectCall, where null counts as
     * false. In dialNumber it selects dial() or an ACTION_VIEW tel: intent.
     */
    private var isDirectCall = true
    /**
     * Kept so every IVR result path can cancel it; onDestroyView cancels it and clears the field.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds shown on progressBarIvr. The start-time observer seeds it with the time already
     * elapsed, and each timer tick adds one.
     */
    private var totalTimeInSeconds: Int = 0

    /**
     * Logs the call under the fwd or rev event name, chosen by order type. number_type is added
     * only when non-null. It then asks for CALL_PHONE using the dialing mode from isDirectCall. An
     * order type that matches neither helper check still reaches the permission request, just
     * without analytics.
     */
    private fun trackAndCall(phoneNumber: String?, numberType: String?) {
        val params = HashMap<String, String>()
        params["awb_number"] = awbNumber
        numberType?.let { params["number_type"] = it }
        when {
            NcOrderHelper.isDelivery(orderType) -> {
                Analytics.trackWithParams("Ecom NC fwd call customer", params)
            }

            NcOrderHelper.isPickup(orderType) -> {
                Analytics.trackWithParams("Ecom NC rev call customer", params)
            }
        }
        if (isDirectCall) {
            requestCallPermission(true, phoneNumber)
        } else {
            requestCallPermission(false, phoneNumber)
        }
    }

    /**
     * A present and valid contact uses the callEndTime threshold; any other contact uses
     * callStartTime. phoneNumber takes the raw contact either way, even null. This must run after
     * initViews loads both thresholds, or callTimestamp gets whatever the view model held before.
     */
    private fun resolvePhoneNumbers() {
        when {
            NcOrderHelper.isDelivery(orderType) -> {
                callTimestamp = if (isPresent(forwardOrder?.customerDetails?.customerContact) &&
                    NcOrderHelper.isValidContact(forwardOrder?.customerDetails?.customerContact ?: "")
                ) {
                    viewModel.callEndTime
                } else {
                    viewModel.callStartTime
                }
                phoneNumber = forwardOrder?.customerDetails?.customerContact
            }

            NcOrderHelper.isPickup(orderType) -> {
                callTimestamp = if (isPresent(reverseOrder?.customerDetails?.customerContact) &&
                    NcOrderHelper.isValidContact(reverseOrder?.customerDetails?.customerContact ?: "")
                ) {
                    viewModel.callEndTime
                } else {
                    viewModel.callStartTime
                }
                phoneNumber = reverseOrder?.customerDetails?.customerContact
            }
        }
    }

    /**
     * Dismisses when the fragment is not added; otherwise it advances or redraws from the stored
     * step. Steps ZERO to THREE move on and rerun the call-log check only once dialNumber has set
     * their flag. FOUR reshows consent, FIVE reloads the IVR start time, and SIX to NINE redraw
     * their result screens. Example: at ONE with isCallActive true, the step becomes TWO, and the
     * fresh log result is handled by the TWO branches.
     */
    fun resumeCurrentStep() {
        if (isAdded) {
            Log.i(TAG, "I am currently in step - ${viewModel.attemptCount}")
            when (val step = viewModel.attemptCount) {
                NcSteps.NC_STEP_ZERO.step -> {
                    viewModel.attemptCount = NcSteps.NC_STEP_ONE.step
                    requestCallLogPermission()
                }

                // isCallActive is set only by dialNumber at step ONE, so without a dial this
                // branch leaves the step and screen unchanged.
                NcSteps.NC_STEP_ONE.step -> {
                    if (viewModel.isCallActive) {
                        viewModel.attemptCount = NcSteps.NC_STEP_TWO.step
                        requestCallLogPermission()
                    }
                }

                NcSteps.NC_STEP_TWO.step -> {
                    if (viewModel.isCallLogFound) {
                        viewModel.attemptCount = NcSteps.NC_STEP_THREE.step
                        requestCallLogPermission()
                    }
                }

                // A found call log reruns the check without changing the step. Otherwise the sheet
                // closes once retryCount exceeds 2 with no IVR in progress. Example: retryCount 3
                // with isIvrInProgress false dismisses; retryCount 2 does nothing.
                NcSteps.NC_STEP_THREE.step -> {
                    when {
                        viewModel.isCallLogFound -> {
                            viewModel.attemptCount = step
                            requestCallLogPermission()
                        }

                        !viewModel.isIvrInProgress && viewModel.retryCount > 2 -> {
                            dismiss()
                        }
                    }
                }

                NcSteps.NC_STEP_FOUR.step -> {
                    showIvrConsent()
                }

                NcSteps.NC_STEP_FIVE.step -> {
                    requestCallDetails()
                }

                // Redraws from the last call-details value; a null message falls back to the
                // order-type default inside showNcResult.
                NcSteps.NC_STEP_SIX.step -> {
                    showNcResult(
                        viewModel.callDetailsLiveData.value?.message,
                        viewModel.callDetailsLiveData.value?.showNcButton
                    )
                }

                NcSteps.NC_STEP_SEVEN.step -> {
                    showMarkResult(true)
                }

                NcSteps.NC_STEP_EIGHT.step -> {
                    showNotAvailable()
                }

                NcSteps.NC_STEP_NINE.step -> {
                    showError()
                }
            }
        } else {
            dismiss()
        }
    }

    /**
     * At step ONE the button shows the call_customer label set by showDirectCallOptions, so the
     * number comes from the order contact. At later steps the button holds a number placed by
     * showMaskedCallOptions; its text is dialed and checked against the masked-call threshold.
     */
    private fun handlePrimaryCall() {
        if (viewModel.attemptCount == NcSteps.NC_STEP_ONE.step) {
            forwardOrder?.customerDetails?.customerContact?.let { callPrimaryNumber(it) }
            reverseOrder?.customerDetails?.customerContact?.let { callPrimaryNumber(it) }
        } else {
            phoneNumber = getBinding().callCustomerPrimaryBtn.text.toString()
            callTimestamp = viewModel.callEndTime
            trackAndCall(getBinding().callCustomerPrimaryBtn.text.toString(), "PRIMARY")
        }
    }

    /**
     * Sets the log target and the direct-call threshold before dialing, so the next call-log check
     * looks for this number.
     */
    private fun callPrimaryNumber(primaryNumber: String) {
        phoneNumber = primaryNumber
        callTimestamp = viewModel.callStartTime
        trackAndCall(primaryNumber, "PRIMARY")
    }

    /**
     * EventBus delivers posted CallDetailsNCRes events here between registration in onCreateView
     * and unregistration in onDestroyView. At THREE the event is taken only if the API result has
     * not set isIvrRequested; it sets isMaskedRequested so the observer skips the API result. At
     * FIVE the event must carry this awbNumber and arrive before the API set isSentToIvr; it then
     * sets isCallEnded to block that result in turn.
     */
    @Subscribe
    fun onMessageEvent(messageEvent: CallDetailsNCRes?) {
        when {
            !viewModel.isIvrRequested && viewModel.attemptCount == NcSteps.NC_STEP_THREE.step -> {
                viewModel.isMaskedRequested = true
                Analytics.track("NC_CALL_DETAILS_VIA_FCM")
                handleCallDetails(messageEvent)
            }

            !viewModel.isSentToIvr && viewModel.attemptCount == NcSteps.NC_STEP_FIVE.step &&
                    isPresent(messageEvent) &&
                    messageEvent?.awbNumber == awbNumber -> {
                viewModel.isCallEnded = true
                Analytics.track("NC_IVR_DETAILS_VIA_FCM")
                handleIvrDetails(messageEvent)
            }
        }
    }

    /**
     * Consent screen offering the yes and no IVR buttons; the IVR progress bar and result views
     * stay hidden.
     */
    private fun showIvrConsent() {
        getBinding().apply {
            progressBar.setVisible(false)
            tvNcTitle.hide()
            tvNcDesc.hide()
            ivNotContactable.hide()
            callCustomerPrimaryBtn.hide()
            callCustomerPrimaryAltBtn.hide()
            tvChooseNumberTitle.hide()
            tvChooseNumberDesc.hide()
            separator.hide()
            ivClose.hide()
            ivStatus.hide()
            btnOkClose.hide()
            tvStatus.hide()
            btnOkClose.hide()
            progressBarIvr.hide()
            llCustomerAvailable.hide()
            ivCall.show()
            llIvrButtons.show()
            tvChooseNumberTitle.show()
            tvChooseNumberTitle.text = getString(R.string.nc_ivr_desc)
        }
    }

    /**
     * Asks for a stored IVR start time for this awbNumber. ivrStartTimeLiveData then decides
     * between resuming an IVR wait and starting the call-log flow.
     */
    private fun requestCallDetails() {
        viewModel.loadIvrStartTime(awbNumber)
    }

    /**
     * elapsedTimeInMillis is the time already spent waiting on the IVR, 0 right after consent. The
     * bar is reset to 0 here, and the countdown restores it from totalTimeInSeconds on its next
     * tick.
     */
    private fun showIvrWaitProgress(elapsedTimeInMillis: Long) {
        getBinding().apply {
            progressBar.setVisible(false)
            tvNcTitle.hide()
            tvNcDesc.hide()
            ivNotContactable.hide()
            callCustomerPrimaryBtn.hide()
            callCustomerPrimaryAltBtn.hide()
            tvChooseNumberTitle.hide()
            tvChooseNumberDesc.hide()
            separator.hide()
            ivClose.hide()
            ivStatus.hide()
            btnOkClose.hide()
            tvStatus.hide()
            btnOkClose.hide()
            llIvrButtons.hide()
            llCustomerAvailable.hide()
            tvIvrWait.show()
            ivCall.show()
            tvChooseNumberTitle.show()
            progressBarIvr.show()
            ivCall.background = null
            progressBarIvr.progress = 0
            tvChooseNumberTitle.text = getString(R.string.nc_ivr_wait)
            startCountdownTimer(elapsedTimeInMillis)
        }
    }

    /**
     * WAIT_TIME_FOR_NC_IVR is in seconds. It is the bar's max as is, and after conversion to
     * millis, minus the elapsed time, it is the timer length. Example: a wait of 120 with 30000 ms
     * elapsed gives max 120 and a 90000 ms timer, with totalTimeInSeconds already 30 from the
     * start-time observer. If time runs out with no result, the please-wait screen replaces the
     * bar.
     */
    private fun startCountdownTimer(elapsedTimeInMillis: Long) {
        val waitForIvrTime = remoteConfig().getLong("WAIT_TIME_FOR_NC_IVR")
        val totalTimeInMillis = TimeUnit.SECONDS.toMillis(waitForIvrTime)
        getBinding().progressBarIvr.max = waitForIvrTime.toInt()
        // Each callback looks the fragment up through this reference and returns early when it is
        // gone or no longer added, so views are touched only while attached.
        val weakRef = WeakReference(this)
        // Ticks once a second; the IVR progress bar is measured in seconds
        countDownTimer = object : CountDownTimer(totalTimeInMillis - elapsedTimeInMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val dialog = weakRef.get() ?: return
                if (dialog.isAdded) {
                    totalTimeInSeconds += 1
                    getBinding().progressBarIvr.progress = totalTimeInSeconds
                }
            }

            override fun onFinish() {
                val dialog = weakRef.get() ?: return
                if (dialog.isAdded) {
                    showIvrPleaseWait()
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * A mark made at step TWO is first recorded as THREE, and isIvrInProgress is set true. The
     * result screen then stores the final step: EIGHT for the not-available case
     * (isZeroAttemptOnMarkNc true) and SEVEN otherwise. The listener is told after the screen is
     * drawn.
     */
    private fun markNc(isZeroAttemptOnMarkNc: Boolean = false) {
        if (viewModel.attemptCount == NcSteps.NC_STEP_TWO.step) {
            viewModel.attemptCount = NcSteps.NC_STEP_THREE.step
        }
        viewModel.isIvrInProgress = true
        when {
            NcOrderHelper.isDelivery(orderType) -> {
                Analytics.trackWithParams(
                    "MARKED_NC_CUSTOMER_DELIVERY",
                    viewModel.trackingParams(awbNumber)
                )
            }

            NcOrderHelper.isPickup(orderType) -> {
                Analytics.trackWithParams(
                    "MARKED_NC_CUSTOMER_PICKUP",
                    viewModel.trackingParams(awbNumber)
                )
            }
        }
        if (isZeroAttemptOnMarkNc) {
            showNotAvailable()
        } else {
            showMarkResult(true)
        }
        listener?.onMarked()
    }

    /**
     * Called from recordDirectCall, and when a recent masked call lasted at least the backend
     * threshold. It differs from markNc in the event name and the failure screen; the step and the
     * listener are not touched.
     */
    private fun markNcFailed() {
        when {
            NcOrderHelper.isDelivery(orderType) -> {
                Analytics.trackWithParams(
                    "CANT_MARK_NC_CUSTOMER_DELIVERY",
                    viewModel.trackingParams(awbNumber)
                )
            }

            NcOrderHelper.isPickup(orderType) -> {
                Analytics.trackWithParams(
                    "CANT_MARK_NC_CUSTOMER_PICKUP",
                    viewModel.trackingParams(awbNumber)
                )
            }
        }
        showMarkResult(false)
    }

    /**
     * Only the success variant stores step SEVEN. After a failure the current step is kept, so
     * resumeCurrentStep reruns that step instead of redrawing this screen.
     */
    private fun showMarkResult(isNcMarked: Boolean) {
        getBinding().apply {
            progressBar.setVisible(false)
            tvNcTitle.hide()
            tvNcDesc.hide()
            ivNotContactable.hide()
            callCustomerPrimaryBtn.hide()
            callCustomerPrimaryAltBtn.hide()
            tvChooseNumberTitle.hide()
            tvChooseNumberDesc.hide()
            separator.hide()
            ivClose.hide()
            ivCall.hide()
            llIvrButtons.hide()
            llCustomerAvlBtns.hide()
            progressBarIvr.hide()
            llCustomerAvailable.hide()
            tvStatus.show()
            ivStatus.show()
            btnOkClose.show()
            btnOkClose.text = getString(R.string.ok)
            if (isNcMarked) {
                viewModel.attemptCount = NcSteps.NC_STEP_SEVEN.step
                tvStatus.text = getString(R.string.marked_nc)
                ivStatus.setImageResource(R.drawable.green_tick)
            } else {
                tvStatus.text = getString(R.string.cannot_mark_nc)
                ivStatus.setImageResource(R.drawable.ic_alert_triangle)
            }
        }
    }

    /**
     * Stores step SIX before drawing. The message falls back to an order-type string when null,
     * and the attempt button is labelled for delivery or pickup. btnMarkPostIvr is shown either
     * way; showNcButton true also adds the colored warning text.
     */
    private fun showNcResult(message: String?, showNcButton: Boolean?) {
        viewModel.attemptCount = NcSteps.NC_STEP_SIX.step
        getBinding().apply {
            progressBar.setVisible(false)
            tvNcTitle.hide()
            tvNcDesc.hide()
            ivNotContactable.hide()
            callCustomerPrimaryBtn.hide()
            callCustomerPrimaryAltBtn.hide()
            tvChooseNumberDesc.hide()
            separator.hide()
            ivClose.hide()
            tvStatus.hide()
            llIvrButtons.hide()
            ivCall.hide()
            progressBarIvr.hide()
            btnOkClose.hide()
            tvChooseNumberTitle.hide()
            ivStatus.show()
            llCustomerAvailable.show()
            llCustomerAvlBtns.show()
            btnOkClose.text = getString(R.string.close)
            ivStatus.setImageResource(R.drawable.ic_alert_triangle)
            when {
                NcOrderHelper.isDelivery(orderType) -> {
                    tvNcMessage.text = message
                        ?: getString(R.string.nc_ivr_customer_available_delivery)
                    btnAttemptDelivery.text = getString(R.string.attempt_delivery)
                }

                NcOrderHelper.isPickup(orderType) -> {
                    tvNcMessage.text = message
                        ?: getString(R.string.nc_ivr_customer_available_pickup)
                    btnAttemptDelivery.text = getString(R.string.attempt_pickup)
                }
            }
            if (showNcButton == true) {
                btnMarkPostIvr.show()
                tvFakeNc.show()
                // Colors the considered_fake substring red and the text before and after it black,
                // so nc_fake must contain considered_fake. Example: in a 40-character nc_fake with
                // a 10-character phrase at index 12, red covers 12..22 and black covers 0..12 and
                // 22..40.
                val fakeNc = getString(R.string.nc_fake)
                val considered = getString(R.string.considered_fake)
                val fakeNcText = SpannableString(fakeNc)
                val highlightSpan = ForegroundColorSpan(Color.RED)
                val prefixSpan = ForegroundColorSpan(Color.BLACK)
                val suffixSpan = ForegroundColorSpan(Color.BLACK)
                val highlightStart = fakeNc.indexOf(considered)
                val highlightEnd = considered.length + highlightStart
                fakeNcText.setSpan(highlightSpan, highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                fakeNcText.setSpan(prefixSpan, 0, highlightStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                fakeNcText.setSpan(suffixSpan, highlightEnd, fakeNc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvFakeNc.text = fakeNcText
            } else {
                btnMarkPostIvr.show()
                tvFakeNc.hide()
            }
        }
    }

    /**
     * Outcome after markNc(true), when the IVR reports the customer unavailable. It uses a green
     * tick and stores step EIGHT.
     */
    private fun showNotAvailable() {
        viewModel.attemptCount = NcSteps.NC_STEP_EIGHT.step
        getBinding().apply {
            progressBar.setVisible(false)
            tvNcTitle.hide()
            tvNcDesc.hide()
            ivNotContactable.hide()
            callCustomerPrimaryBtn.hide()
            callCustomerPrimaryAltBtn.hide()
            tvChooseNumberDesc.hide()
            separator.hide()
            ivClose.hide()
            tvStatus.hide()
            llIvrButtons.hide()
            ivCall.hide()
            progressBarIvr.hide()
            llCustomerAvlBtns.hide()
            llCustomerAvailable.hide()
            ivStatus.show()
            tvChooseNumberTitle.show()
            btnOkClose.show()
            btnOkClose.text = getString(R.string.ok)
            ivStatus.setImageResource(R.drawable.green_tick)
            tvChooseNumberTitle.text =
                getString(R.string.nc_ivr_customer_not_available)
        }
    }

    /**
     * Shown while the call-log query runs; unlike the please-wait screen, it keeps the close
     * button visible.
     */
    private fun showCheckingCallLog() {
        getBinding().apply {
            tvNcTitle.hide()
            tvNcDesc.hide()
            ivClose.hide()
            separator.hide()
            tvChooseNumberTitle.hide()
            tvChooseNumberDesc.hide()
            ivNotContactable.hide()
            callCustomerPrimaryBtn.hide()
            callCustomerPrimaryAltBtn.hide()
            ivStatus.hide()
            ivCall.hide()
            llIvrButtons.hide()
            llCustomerAvlBtns.hide()
            progressBarIvr.hide()
            llCustomerAvailable.hide()
            progressBar.show()
            btnOkClose.show()
            tvStatus.show()
            tvStatus.text = getString(R.string.checking_call_log)
            btnOkClose.text = getString(R.string.close)
        }
    }

    /**
     * Each number button appears only when its number passes isValidNumber. A null res hides both
     * buttons, leaving only the title texts.
     */
    private fun showMaskedCallOptions(res: CallMaskingNCRes?) {
        getBinding().apply {
            progressBar.setVisible(false)
            btnOkClose.hide()
            tvStatus.hide()
            ivStatus.hide()
            ivCall.hide()
            llIvrButtons.hide()
            llCustomerAvlBtns.hide()
            progressBarIvr.hide()
            llCustomerAvailable.hide()
            tvNcTitle.show()
            tvNcDesc.show()
            ivClose.show()
            separator.show()
            tvChooseNumberTitle.show()
            tvChooseNumberDesc.show()
            ivNotContactable.show()
            tvNcTitle.text = getString(R.string.nc_title_masked_call)
            tvNcDesc.text = getString(R.string.nc_description_masked_call)

            val primaryNum = res?.primaryNumber
            if (res != null && primaryNum != null && primaryNum.isValidNumber()) {
                callCustomerPrimaryBtn.text = res.primaryNumber
                callCustomerPrimaryBtn.show()
            } else {
                callCustomerPrimaryBtn.hide()
            }
            val secondaryNum = res?.secondaryNumber
            if (res != null && secondaryNum != null && secondaryNum.isValidNumber()) {
                callCustomerPrimaryAltBtn.text = res.secondaryNumber
                callCustomerPrimaryAltBtn.show()
            } else {
                callCustomerPrimaryAltBtn.hide()
            }
        }
    }

    /**
     * With both lastCalledAt and callDuration present: a missing callLogThresholdTime is an error;
     * otherwise the masked call is saved. A call older than LAST_CALLED_LIMIT_TIME_MILLIS_NC is
     * handled as if no details came back. A recent call goes to IVR when shorter than the
     * threshold and to cannot-mark when not. Example: with threshold 30, a recent call of 12 goes
     * to IVR and one of 45 to cannot-mark. Without both fields, the duration (or 0) goes to
     * handleMaskedCallDuration.
     */
    private fun handleCallDetails(res: CallDetailsNCRes?) {
        getBinding().progressBar.hide()
        getBinding().tvStatus.hide()
        if (isPresent(res?.lastCalledAt) && isPresent(res?.callDuration)) {
            if (isPresent(viewModel.callLogThresholdTime)) {
                viewModel.saveCallInfo("MASKED_CALL", res!!.callDuration!!)
                val callLimitTime = remoteConfig().getLong("LAST_CALLED_LIMIT_TIME_MILLIS_NC")
                // Age of the last call in milliseconds. Example: with a limit of 300000, a call
                // made 600000 ms ago counts as beyond the limit.
                val isBeyondCallLimit = System.currentTimeMillis() - res.lastCalledAt!! > callLimitTime
                if (isBeyondCallLimit) {
                    handleMaskedCallDuration(res.callDuration!!)
                } else {
                    val callDurationThreshold = res.callDuration!!
                    val maskedCallLogThreshold = viewModel.callLogThresholdTime!!
                    if (callDurationThreshold < maskedCallLogThreshold) {
                        handleIvrFlow()
                    } else {
                        markNcFailed()
                    }
                }
            } else {
                showError()
            }
        } else {
            handleMaskedCallDuration(res?.callDuration ?: 0L)
        }
    }

    /**
     * While retryCount is below 2, the stored masked options are offered again. From 2 on, the
     * duration is saved and the IVR path takes over. retryCount grows by one on each step-THREE
     * fetch in retryCallDetails and retryStepThree.
     */
    private fun handleMaskedCallDuration(callDuration: Long) {
        if (viewModel.retryCount < 2) {
            showMaskedCallOptions(viewModel.callMaskingResult)
        } else {
            viewModel.saveCallInfo("MASKED_CALL", callDuration)
            handleIvrFlow()
        }
    }

    /**
     * Shared by the push event and the API observer. Every branch cancels the countdown, so
     * onFinish cannot later replace the result with the please-wait screen. An available customer
     * gets the result screen, an unavailable one is marked NC as not available, and missing fields
     * show the error screen.
     */
    private fun handleIvrDetails(res: CallDetailsNCRes?) {
        if (isPresent(res?.ncIvrLastCallTime) && isPresent(res?.ncIvrIsCustomerAvailable)) {
            if (res!!.ncIvrIsCustomerAvailable!!) {
                showNcResult(res.message, res.showNcButton)
                countDownTimer?.cancel()
            } else {
                markNc(true)
                countDownTimer?.cancel()
            }
        } else {
            showError()
            countDownTimer?.cancel()
        }
    }

    /**
     * Takes the forward order's IVR config, else the reverse one's. handleIvrConfig returns Unit,
     * which is non-null, so the elvis chain moves on only when a config is null. With neither
     * config, the error screen shows.
     */
    private fun handleIvrFlow() {
        forwardOrder?.ncIvrConfig?.let { ncIvrConfig ->
            handleIvrConfig(ncIvrConfig)
        } ?: reverseOrder?.ncIvrConfig?.let { ncIvrConfig ->
            handleIvrConfig(ncIvrConfig)
        } ?: run {
            showError()
        }
    }

    /**
     * An IVR outcome already present in the config is used directly. Otherwise isNcIvrEnabled
     * decides: true moves to step FOUR and asks for consent, false marks NC without IVR, and null
     * is an error.
     */
    private fun handleIvrConfig(ncIvrConfig: NcIvrConfigData) {
        if (isPresent(ncIvrConfig.ncIvrIsCustomerAvailable) && isPresent(ncIvrConfig.ncIvrLastCallTime)) {
            if (ncIvrConfig.ncIvrIsCustomerAvailable == true) {
                showNcResult(ncIvrConfig.message, ncIvrConfig.showNcButton)
            } else {
                markNc(true)
            }
        } else {
            if (isPresent(ncIvrConfig.isNcIvrEnabled)) {
                if (ncIvrConfig.isNcIvrEnabled == true) {
                    viewModel.attemptCount = NcSteps.NC_STEP_FOUR.step
                    Analytics.track("NC_IVR_CONSENT_SHOWN")
                    showIvrConsent()
                } else {
                    markNc()
                }
            } else {
                showError()
            }
        }
    }

    /**
     * Any order type that isDelivery rejects is sent as a pickup request.
     */
    private fun createRequestData(): NCRequestData {
        return when {
            NcOrderHelper.isDelivery(orderType) -> NCRequestData(
                awbNumber,
                "delivery_request"
            )

            else -> NCRequestData(
                awbNumber,
                "pickup_request"
            )
        }
    }

    /**
     * Loads the three thresholds before resolvePhoneNumbers reads two of them. Only a flow still
     * at step ZERO starts the IVR start-time load here; at any other step nothing is started.
     */
    private fun initViews() {
        getBinding().tvIvrWait.setVisible(false)
        viewModel.callStartTime =
            remoteConfig().getLong("THRESHOLD_TIME_FOR_LOCAL_DIRECT_CALL_LOG_NC")
        viewModel.callEndTime =
            remoteConfig().getLong("THRESHOLD_TIME_FOR_LOCAL_MASKED_CALL_LOG_NC")
        viewModel.callLogThresholdTime =
            remoteConfig().getLong("THRESHOLD_TIME_FOR_BACKEND_MASKED_CALL_LOG_NC")
        resolvePhoneNumbers()
        getBinding().tvChooseNumberDesc.text =
            getString(R.string.make_sure_you_are_calling_from) +
            " ${SessionManager.getInstance().userMobile}"
        if (viewModel.attemptCount == NcSteps.NC_STEP_ZERO.step) {
            requestCallDetails()
        }
    }

    private fun setupClickListeners() {
        getBinding().apply {
            callCustomerPrimaryBtn.setOnClickListener {
                handlePrimaryCall()
            }
            // This button holds a number placed by showMaskedCallOptions, so its text is the dial
            // target, checked later against the masked-call threshold.
            callCustomerPrimaryAltBtn.setOnClickListener {
                phoneNumber = callCustomerPrimaryAltBtn.text.toString()
                callTimestamp = viewModel.callEndTime
                trackAndCall(callCustomerPrimaryAltBtn.text.toString(), "PRIMARY_ALT")
            }
            btnOkClose.setOnClickListener {
                dismiss()
            }
            ivClose.setOnClickListener {
                dismiss()
            }
            btnIvrNo.setOnClickListener {
                Analytics.track("NC_IVR_CLICKED_NO")
                dismiss()
            }
            // The wait screen and step FIVE are set before triggerIvr. That way, when the trigger
            // observer cancels and marks NC on a failure, its screen replaces the wait screen and
            // is not replaced by it.
            btnIvrYes.setOnClickListener {
                Analytics.track("NC_IVR_CLICKED_YES")
                showIvrWaitProgress(0L)
                viewModel.attemptCount = NcSteps.NC_STEP_FIVE.step
                if (NcOrderHelper.isDelivery(orderType)) {
                    viewModel.triggerIvr(awbNumber, "delivery_request")
                } else {
                    viewModel.triggerIvr(awbNumber, "pickup_request")
                }
                viewModel.saveIvrStartTime(System.currentTimeMillis(), awbNumber)
            }
            btnMarkPostIvr.setOnClickListener {
                Analytics.track("MARK_NC_POST_IVR")
                markNc()
            }
            btnAttemptDelivery.setOnClickListener {
                Analytics.track("NC_ATTEMPT_DELIVERY_POST_IVR")
                // isAttemptDeliveryClicked is set only here. The dismissal itself notifies the
                // listener only if a fetch is still in progress.
                viewModel.isAttemptDeliveryClicked = true
                dismiss()
            }
        }
    }

    /**
     * Observers are attached after initViews has started the start-time load. LiveData gives a
     * newly attached observer its latest value once the view lifecycle is active, so an early
     * result is still received. Each observer is tied to viewLifecycleOwner and stops with the
     * view.
     */
    private fun observeViewModel() {
        viewModel.callLogLiveData.observe(viewLifecycleOwner) { callLogData ->
            getBinding().progressBar.setVisible(false)
            // A found log is judged by the current step. With no log, step ONE picks the call
            // option, and later steps fetch from the backend again.
            if (callLogData.hasCallDetails) {
                handleLocalCallLog(callLogData)
            } else {
                handleNoCallLogStep()
            }
        }

        // A result with masking enabled is stored so handleMaskedCallDuration can offer the
        // numbers again. Masking disabled goes straight to the IVR path, and a missing result is
        // an error.
        viewModel.maskedNumbersLiveData.observe(viewLifecycleOwner) { res ->
            if (isPresent(res)) {
                if (res?.callMaskingForNCFeatureEnabled == true) {
                    viewModel.callMaskingResult = res
                    showMaskedCallOptions(res)
                } else {
                    handleIvrFlow()
                }
            } else {
                showError()
            }
        }

        // The API side of the step-THREE race. It is skipped once the push event has set
        // isMaskedRequested; otherwise it sets isIvrRequested to block the push. A null value
        // shows the error screen whatever the flags.
        viewModel.callDetailsLiveData.observe(viewLifecycleOwner) { res ->
            when {
                isPresent(res) -> {
                    if (!viewModel.isMaskedRequested) {
                        viewModel.isIvrRequested = true
                        Analytics.track("NC_CALL_DETAILS_VIA_API")
                        handleCallDetails(res)
                    }
                }

                else -> showError()
            }
        }

        // A null result, or one without a true ivrCallSubmitted, ends the IVR wait and marks NC at
        // once. A submitted call leaves the countdown running until the IVR result arrives.
        viewModel.ivrTriggerLiveData.observe(viewLifecycleOwner) { res ->
            if (res != null) {
                if (!isPresent(res.ivrCallSubmitted) || res.ivrCallSubmitted != true) {
                    countDownTimer?.cancel()
                    markNc()
                }
            } else {
                countDownTimer?.cancel()
                markNc()
            }
        }

        // The API side of the step-FIVE race. It is ignored after the push event set isCallEnded;
        // otherwise isSentToIvr blocks the push. Null or incomplete details mark NC without the
        // not-available screen.
        viewModel.ivrDetailsLiveData.observe(viewLifecycleOwner) { res ->
            if (!viewModel.isCallEnded) {
                viewModel.isSentToIvr = true
                if (res != null) {
                    if (isPresent(res.ncIvrIsCustomerAvailable) && isPresent(res.ncIvrLastCallTime)
                    ) {
                        Analytics.track("NC_IVR_DETAILS_VIA_API")
                        handleIvrDetails(res)
                    } else {
                        markNc()
                    }
                } else {
                    markNc()
                }
            }
        }

        // Restores an IVR wait from a saved start time. Example with WAIT_TIME_FOR_NC_IVR 120: a
        // start 45 s ago gives totalTimeInSeconds 45 and a countdown over the remaining 75 s. A
        // start 200 s ago skips the countdown and fetches call details again. Null or 0 starts the
        // flow at step ONE with the call-log check.
        viewModel.ivrStartTimeLiveData.observe(viewLifecycleOwner) { ivrStartTime ->
            if (isPresent(ivrStartTime) && ivrStartTime != 0L) {
                val currentTime = System.currentTimeMillis()
                totalTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(
                    currentTime - (ivrStartTime ?: 0)
                ).toInt()
                viewModel.attemptCount = NcSteps.NC_STEP_FIVE.step
                if (totalTimeInSeconds > remoteConfig().getLong("WAIT_TIME_FOR_NC_IVR")) {
                    showIvrPleaseWait()
                    viewModel.fetchCallDetails(NCRequestData(awbNumber), true)
                } else {
                    countDownTimer?.cancel()
                    showIvrWaitProgress(System.currentTimeMillis() - (ivrStartTime ?: 0))
                }
            } else {
                viewModel.attemptCount = NcSteps.NC_STEP_ONE.step
                requestCallLogPermission()
            }
        }
    }

    /**
     * At step ONE the order's flags pick the call option. A valid contact on a masked order is
     * offered as a masked number at step TWO. A null or true isCallMasked with direct calls
     * disabled shows the direct-call screen. Anything else asks the backend for masked numbers.
     * Steps TWO and THREE fetch again instead, and any other step dismisses with an error log.
     */
    private fun handleNoCallLogStep() {
        when {
            viewModel.attemptCount == NcSteps.NC_STEP_ONE.step -> {
                val customerDetails = when {
                    forwardOrder != null -> forwardOrder?.customerDetails
                    reverseOrder != null -> reverseOrder?.customerDetails
                    else -> {
                        showError()
                        return
                    }
                }
                val customerContact = customerDetails?.customerContact

                if (isPresent(customerContact) &&
                    NcOrderHelper.isValidContact(customerContact!!) &&
                    customerDetails?.isCallMasked == true
                ) {
                    proceedToStep(NcSteps.NC_STEP_TWO.step)
                } else if (customerDetails?.isCallMasked != false &&
                    !NcOrderHelper.isDirectCallEnabled()
                ) {
                    showDirectCallOptions()
                } else {
                    viewModel.fetchMaskedNumbers(createRequestData())
                }
            }

            viewModel.attemptCount == NcSteps.NC_STEP_TWO.step -> {
                requestCallDetailsStepTwo()
            }

            viewModel.attemptCount == NcSteps.NC_STEP_THREE.step -> {
                retryStepThree()
            }

            else -> {
                logInvalidStep("Call logs NOT present, Invalid NC step -->")
            }
        }
    }

    /**
     * Same backend request as step ONE's fallback; its answer arrives on maskedNumbersLiveData.
     */
    private fun requestCallDetailsStepTwo() {
        viewModel.fetchMaskedNumbers(createRequestData())
    }

    /**
     * Each pass counts toward retryCount, which handleMaskedCallDuration and resumeCurrentStep
     * compare against; the body matches retryCallDetails.
     */
    private fun retryStepThree() {
        viewModel.retryCount += 1
        viewModel.fetchCallDetails(NCRequestData(awbNumber))
        showPleaseWait()
    }

    /**
     * With a call log found: at ONE, the order's masking is checked; at TWO, the call counts as
     * direct and NC cannot be marked; at THREE, the backend is asked again.
     */
    private fun handleLocalCallLog(callLogData: LocalCallDataNC) {
        when (viewModel.attemptCount) {
            NcSteps.NC_STEP_ONE.step -> handleDirectCallForOrder(callLogData)
            NcSteps.NC_STEP_TWO.step -> recordDirectCall(callLogData)
            NcSteps.NC_STEP_THREE.step -> retryCallDetails()
            else -> logInvalidStep("Call logs present, Invalid NC step-->")
        }
    }

    /**
     * Each present order is checked on its own. A valid contact on a masked order sets
     * isCallLogFound and skips the masked-number screen, going straight to the step-THREE backend
     * fetch. Any other order records the logged call as direct.
     */
    private fun handleDirectCallForOrder(callLogData: LocalCallDataNC) {
        forwardOrder?.let {
            val forwardContact = it.customerDetails?.customerContact
            if (isPresent(forwardContact) && NcOrderHelper.isValidContact(
                    forwardContact ?: ""
                ) && it.customerDetails?.isCallMasked == true
            ) {
                viewModel.isCallLogFound = true
                proceedToStep(NcSteps.NC_STEP_THREE.step)
            } else {
                recordDirectCall(callLogData)
            }
        }
        reverseOrder?.let {
            val reverseContact = it.customerDetails?.customerContact
            if (isPresent(reverseContact) && NcOrderHelper.isValidContact(
                    reverseContact ?: ""
                ) && it.customerDetails?.isCallMasked == true
            ) {
                viewModel.isCallLogFound = true
                proceedToStep(NcSteps.NC_STEP_THREE.step)
            } else {
                recordDirectCall(callLogData)
            }
        }
    }

    /**
     * The logged duration is stored through NcOrderHelper and the view model before the
     * cannot-mark screen is drawn.
     */
    private fun recordDirectCall(callLogData: LocalCallDataNC) {
        NcOrderHelper.recordDirectCall(awbNumber, callLogData.duration)
        viewModel.saveCallInfo("DIRECT_CALL", callLogData.duration)
        markNcFailed()
    }

    private fun retryCallDetails() {
        viewModel.retryCount += 1
        viewModel.fetchCallDetails(NCRequestData(awbNumber))
        showPleaseWait()
    }

    /**
     * Dismisses first; the step comes from the view model, so the log still shows the step that
     * had no handling.
     */
    private fun logInvalidStep(message: String) {
        dismiss()
        AppLogger.withTag(TAG).error("$message ${viewModel.attemptCount}")
    }

    /**
     * Stores a masking result built from the order contact, so later screens can offer it as a
     * masked number. Only TWO and THREE change the step or screen; other values only update
     * callMaskingResult.
     */
    private fun proceedToStep(step: Int) {
        val customerContact = forwardOrder?.customerDetails?.customerContact
            ?: reverseOrder?.customerDetails?.customerContact
        val callMaskingRes = CallMaskingNCRes(
            primaryNumber = customerContact
        )
        viewModel.callMaskingResult = callMaskingRes
        when (step) {
            NcSteps.NC_STEP_TWO.step -> {
                viewModel.attemptCount = step
                showMaskedCallOptions(callMaskingRes)
            }

            NcSteps.NC_STEP_THREE.step -> {
                viewModel.attemptCount = step
                viewModel.fetchCallDetails(NCRequestData(awbNumber))
                showPleaseWait()
            }
        }
    }

    /**
     * No close button is offered while waiting on the backend; the spinner and please-wait text
     * stay until a result screen replaces them.
     */
    private fun showPleaseWait() {
        getBinding().apply {
            tvNcTitle.hide()
            tvNcDesc.hide()
            ivNotContactable.hide()
            callCustomerPrimaryBtn.hide()
            callCustomerPrimaryAltBtn.hide()
            tvChooseNumberTitle.hide()
            tvChooseNumberDesc.hide()
            separator.hide()
            ivClose.hide()
            ivStatus.hide()
            btnOkClose.setVisible(false)
            ivCall.hide()
            llIvrButtons.hide()
            llCustomerAvlBtns.hide()
            progressBarIvr.hide()
            llCustomerAvailable.hide()
            progressBar.show()
            tvStatus.show()
            tvStatus.text = getString(R.string.please_wait)
        }
    }

    /**
     * Replaces the IVR progress bar when the countdown ends or the saved wait has already passed;
     * tvIvrWait stays visible.
     */
    private fun showIvrPleaseWait() {
        getBinding().apply {
            progressBar.setVisible(false)
            btnOkClose.hide()
            callCustomerPrimaryBtn.hide()
            callCustomerPrimaryAltBtn.hide()
            tvStatus.hide()
            ivStatus.hide()
            tvNcTitle.hide()
            tvNcDesc.hide()
            separator.hide()
            ivNotContactable.hide()
            tvChooseNumberDesc.hide()
            ivCall.hide()
            llIvrButtons.hide()
            llCustomerAvlBtns.hide()
            progressBarIvr.hide()
            ivClose.hide()
            llCustomerAvailable.hide()
            tvIvrWait.show()
            tvChooseNumberTitle.show()
            progressBar.show()
            tvChooseNumberTitle.text = getString(R.string.please_wait)
        }
    }

    /**
     * The primary button shows a label here, not a number, which handlePrimaryCall accounts for at
     * step ONE. getText keeps any styling in the description resource.
     */
    private fun showDirectCallOptions() {
        getBinding().apply {
            progressBar.setVisible(false)
            btnOkClose.hide()
            callCustomerPrimaryAltBtn.hide()
            tvStatus.hide()
            ivStatus.hide()
            ivCall.hide()
            llIvrButtons.hide()
            llCustomerAvlBtns.hide()
            progressBarIvr.hide()
            llCustomerAvailable.hide()
            tvNcTitle.show()
            tvNcDesc.show()
            ivNotContactable.show()
            callCustomerPrimaryBtn.show()
            ivClose.show()
            separator.show()
            tvChooseNumberTitle.show()
            tvChooseNumberDesc.show()
            callCustomerPrimaryBtn.text = getString(R.string.call_customer)
            tvNcTitle.text = getString(R.string.nc_title_direct_call)
            tvNcDesc.text = getText(R.string.nc_description_direct_call)
        }
    }

    /**
     * Stores step NINE so resumeCurrentStep redraws this screen.
     */
    private fun showError() {
        viewModel.attemptCount = NcSteps.NC_STEP_NINE.step
        getBinding().apply {
            progressBar.setVisible(false)
            tvNcTitle.hide()
            tvNcDesc.hide()
            ivNotContactable.hide()
            callCustomerPrimaryBtn.hide()
            callCustomerPrimaryAltBtn.hide()
            tvChooseNumberTitle.hide()
            tvChooseNumberDesc.hide()
            separator.hide()
            ivClose.hide()
            ivStatus.hide()
            btnOkClose.hide()
            ivCall.hide()
            llIvrButtons.hide()
            progressBarIvr.hide()
            llCustomerAvailable.hide()
            tvStatus.show()
            btnOkClose.show()
            ivStatus.show()
            ivStatus.setImageResource(R.drawable.ic_alert_triangle)
            tvStatus.text = getString(R.string.please_try_again_something_went_wrong)
            btnOkClose.text = getString(R.string.ok)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NcBsDialogBinding.inflate(inflater, container, false)
        // EventBus throws when an already registered subscriber registers again, so the
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        initViews()
        observeViewModel()
    }

    override fun getTheme(): Int {
        return R.style.SfxBottomSheetDialogThemeTransparent
    }

    /**
     * Reports a cancelled dismissal only while a fetch is still running; every other dismissal,
     * including one after marking, sends nothing here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (listener != null && viewModel.isFetchInProgress) {
            listener?.onDismissed(true)
        }
    }

    /**
     * Every step change that rereads the call log comes through here, with startCallLogCheck as
     * the builder's callback.
     */
    private fun requestCallLogPermission() {
        PermissionWrapper.Builder(
            requireActivity(),
            android.Manifest.permission.READ_CALL_LOG
        ) {
            startCallLogCheck()
        }
            .setDenialContext(CallLogDenialContext)
            .execute()
    }

    /**
     * The dialing mode is passed through unchanged to dialNumber, the builder's callback for
     * CALL_PHONE.
     */
    private fun requestCallPermission(isDirectCall: Boolean, phoneNumber: String?) {
        PermissionWrapper.Builder(
            requireActivity(),
            android.Manifest.permission.CALL_PHONE
        ) {
            dialNumber(isDirectCall, phoneNumber)
        }
            .setDenialContext(CallPhoneDenialContext)
            .execute()
    }

    /**
     * Does nothing unless the fragment is added. A dial at ONE sets isCallActive and one at TWO
     * sets isCallLogFound; resumeCurrentStep waits on these flags to advance. Non-direct calls
     * open a tel: URI with the number percent-encoded by Uri.encode, so a leading + becomes %2B.
     */
    private fun dialNumber(isDirectCall: Boolean, phoneNumber: String?) {
        if (isAdded) {
            when (viewModel.attemptCount) {
                NcSteps.NC_STEP_ONE.step -> {
                    viewModel.isCallActive = true
                }

                NcSteps.NC_STEP_TWO.step -> {
                    viewModel.isCallLogFound = true
                }
            }
            if (isDirectCall) {
                requireActivity().dial(phoneNumber)
            } else {
                val callIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("tel:" + Uri.encode(phoneNumber))
                )
                startActivity(callIntent)
            }
        }
    }

    /**
     * With a null phoneNumber, nothing is queried and the screen does not change; the query result
     * arrives on callLogLiveData.
     */
    private fun startCallLogCheck() {
        getBinding().tvIvrWait.show()
        phoneNumber?.let {
            viewModel.checkCallLogs(it, requireContext(), callTimestamp)
            showCheckingCallLog()
        }
    }

    /**
     * Must be called before the view is created. When both orders are passed, the reverse one wins
     * awbNumber, isDirectCall and orderType, while forwardOrder stays set.
     */
    fun setOrderData(
        forward: EcomFwdOrderData?,
        reverse: EcomRevOrderData?,
        listener: NcDialogListener,
    ) {
        if (forward != null) {
            awbNumber = forward.awbNumber
            isDirectCall = forward.customerDirectCall == true
            forwardOrder = forward
            orderType = 1
        }
        if (reverse != null) {
            awbNumber = reverse.awbNumber
            isDirectCall = reverse.customerDirectCall == true
            reverseOrder = reverse
            orderType = 2
        }
        this.listener = listener
    }

    /**
     * Unregisters and cancels the timer before super, and clears binding last, so no later event
     * or tick reaches the cleared binding through these paths.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Tag shared by Log in resumeCurrentStep and AppLogger in logInvalidStep.
         */
        private const val TAG = "NCBSFragment"
    }
}
