/*
 * Runs a bottom-sheet flow in which the rider tries to reach a customer before an order is marked
 * NC. It dials the customer directly or through masked numbers, reads the device call log to see
 * whether a call took place, can trigger an IVR call and wait on a countdown, checks the rider's
 * location, and then either marks NC or refuses. Progress is kept in the view model's currentStep,
 * an NcSteps value that each handler checks and advances. Results arrive through LiveData
 * observers and call-state callbacks, and bindOrders has to run before the sheet is used.
 */
package com.miberel.gandalf.ecom.home.features.common.nc

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.microsoft.clarity.Tf.NcCallStateMonitor
import com.microsoft.clarity.ao.a
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.d
import com.miberel.gandalf.ecom.core.data.common.call.CallDetailsNCRes
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingNCRes
import com.miberel.gandalf.ecom.core.data.common.nc.NCRequestData
import com.miberel.gandalf.ecom.core.data.common.nc.NcIvrTriggerRes
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.NcIvrConfigData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.home.features.common.nc.models.LocalCallDataNC
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.MockedLocationConstraintFailure
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isLongEnough
import `in`.miberel.gandalf.utils.extensions.isNotNull
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import timber.log.Timber
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.FunctionAdapter

class NcBSDialog : BottomSheetDialogFragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView; binding throws through !!
     * outside that window, so late callbacks check _binding or isAdded before touching views.
     */
    private var _binding: com.microsoft.clarity.Qf.g? = null
    internal val binding get() = _binding!!

    private var fwdOrder: EcomFwdOrderData? = null
    private var revOrder: EcomRevOrderData? = null
    private var listener: Listener? = null
    /**
     * Number whose call-log entry placeNcCall looks up; while it is null, the lookup and the
     * loading screen are skipped.
     */
    private var selectedNumber: String? = null
    /**
     * Threshold handed to fetchLocalCallLog, copied from the view model's callStartTime
     * (direct-call log flag) or callEndTime (masked-call log flag) depending on how the number was
     * dialled; showNotContactableState also compares the logged duration with it.
     */
    private var callDuration: Long? = null

    /**
     * Seconds since the IVR started; onCallStartTimeChanged seeds it from the stored start time
     * and each CountdownTimer tick adds one and writes it to q's progress, so a resumed countdown
     * continues from that point.
     */
    internal var elapsedSeconds = 0

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set once handleLocationFix shows the distance nudge; after that, both action buttons log an
     * extra NC_LOCATION_POPUP event.
     */
    private var locationNudgeShown = false
    private var callStateMonitor: NcCallStateMonitor? = null

    /**
     * Set by bindOrders, empty when the bound order has no AWB; read by CountdownTimer and sent
     * with every request and analytics event here.
     */
    internal var awbNumber: String = ""
    /**
     * 1 after binding a forward order, 2 after a reverse one; passed to NcOrderHelpers.a and .d,
     * whose results choose between the delivery and pickup events, request types and texts.
     */
    private var orderType: Int = 1
    /**
     * When true, logAndDialNumber dials through callStateMonitor; when false, through a tel:
     * intent.
     */
    private var customerDirectCall: Boolean = true

    /**
     * Scoped to this fragment by viewModels(), so the step, retry count and flags outlive
     * configuration changes but not the fragment.
     */
    internal val viewModel: NCViewModel by viewModels()

    override fun getTheme(): Int {
        return com.microsoft.clarity.Em.o.g
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = com.microsoft.clarity.Qf.g.c(inflater, container, false)
        // Built for each view; its three callbacks feed onCallInit, onCallStart and onCallEnd,
        // which move the step into and out of CALL_IN_PROGRESS.
        callStateMonitor = NcCallStateMonitor(
            requireContext(),
            requireActivity(),
            { timeStamp -> onCallInit(timeStamp) },
            { timeStamp -> onCallStart(timeStamp) },
            { timeStamp -> onCallEnd(timeStamp) }
        )
        return binding.root
    }

    override fun onDestroyView() {
        // The monitor call and the timer cancellation come before the binding is cleared, because
        // timer ticks write to binding.q and binding throws once _binding is null.
        callStateMonitor?.g()
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (listener != null) {
            // Reports only after onAttemptDeliveryClick set recordingEnabled, and then always with
            // true; closing or cancelling tells the listener nothing here.
            if (viewModel.recordingEnabled) listener?.onDialogDismissed(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callStateMonitor?.f()
        // setupViews runs before observeViewModel, so the thresholds are already in the view model
        // when the first observed value is handled.
        setupClickListeners()
        setupViews()
        observeViewModel()
    }

    /**
     * Allows masked re-calls until retryCount reaches the retry-limit flag, then records the
     * masked call and moves to the IVR/NC config. With a limit of 2, counts 0 and 1 redisplay the
     * numbers and count 2 moves on; retryCount is raised by retryMaskedCall and
     * retryMaskedCallNoLogs.
     */
    private fun handleMaskedCallDuration(duration: Long) {
        if (viewModel.retryCount < getFeatureFlags().getLong("NC_CUSTOMER_MASKED_CALL_RETRY_LIMIT")) {
            showMaskedNumbers(viewModel.maskingResponse)
        } else {
            viewModel.setCallSource("MASKED_CALL", duration)
            showNcFlow()
        }
    }

    /**
     * The three threshold flags are stored first because loadContactNumber reads callStartTime and
     * callEndTime; callStartTime holds the direct-call log threshold and callEndTime the
     * masked-call one. IVR status polling starts only when the step is still INITIAL_STAGE.
     */
    private fun setupViews() {
        binding.r.a(false)
        viewModel.callStartTime =
            getFeatureFlags().getLong("THRESHOLD_TIME_FOR_LOCAL_DIRECT_CALL_LOG_NC")
        viewModel.callEndTime =
            getFeatureFlags().getLong("THRESHOLD_TIME_FOR_LOCAL_MASKED_CALL_LOG_NC")
        viewModel.setBackendMaskedCallThreshold(
            getFeatureFlags().getLong("THRESHOLD_TIME_FOR_BACKEND_MASKED_CALL_LOG_NC")
        )
        loadContactNumber()

        binding.t.text =
            "${getString(com.microsoft.clarity.Em.n.a8)} ${com.microsoft.clarity.ti.RiderPreferences.B().z0()}"

        if (viewModel.currentStep == NcSteps.INITIAL_STAGE) {
            pollIvrStatus()
        }
    }

    /**
     * Marks which round is being dialled so onCallEnd can pick the next step: a dial from
     * FIRST_CALL_LOG_DIRECT_CALL sets callInProgress (next check is SECOND_CALL_LOG_DIRECT_CALL),
     * and a dial from SECOND_CALL_LOG_DIRECT_CALL sets callConnected (next is
     * CALL_LOG_MASKED_CALL). The isAdded guard drops a permission callback that lands after the
     * fragment left its activity.
     */
    private fun dialCall(isDirectCall: Boolean, number: String) {

        if (isAdded) {
            if (viewModel.currentStep == NcSteps.FIRST_CALL_LOG_DIRECT_CALL) viewModel.callInProgress =
                true
            else if (viewModel.currentStep == NcSteps.SECOND_CALL_LOG_DIRECT_CALL) {
                viewModel.callConnected = true
            }



            if (isDirectCall) {
                callStateMonitor?.d(number)
            } else {
                // The number is URI-encoded into a tel: URI and opened with ACTION_VIEW, which
                // shows it in the dialer without placing the call.
                val dialIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("tel:${Uri.encode(number)}")
                )
                startActivity(dialIntent)
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed with the view and added again
     * with a new one; a recreated view then gets each LiveData's current value again, and
     * onIvrDetailsApi relies on pendingAction to act on it only once.
     */
    private fun observeViewModel() {
        com.microsoft.clarity.Cn.NcCallDetails.a().observe(viewLifecycleOwner,
            Observer {
                onCallDetailsFcm(it)
            })
        viewModel.callLogLiveData.observe(viewLifecycleOwner,
            Observer {
                onLocalCallLogChanged(it)
            })
        viewModel.callMaskedLiveData.observe(viewLifecycleOwner,
            Observer {
                onCallMaskingChanged(it)
            })
        viewModel.callDetailsLiveData.observe(viewLifecycleOwner, Observer {
            onCallDetailsApi(it)
        })
        viewModel.ivrTriggerLiveData.observe(viewLifecycleOwner, Observer {
            onIvrTriggerResult(it)
        })
        viewModel.ivrDetailsLiveData.observe(viewLifecycleOwner, Observer {
            onIvrDetailsApi(it)
        })
        viewModel.utilitiesStatus.observe(viewLifecycleOwner, Observer {
            onCallStartTimeChanged(it)
        })
    }

    /**
     * Receives the stored IVR start time in milliseconds. Null or 0 means no IVR was started, so
     * the flow goes straight to the first call-log check. Otherwise the branches are checked in
     * order: with WAIT_TIME_FOR_NC_IVR at 60 and NC_IVR_VALIDITY at 300, a start 45 s ago resumes
     * the countdown with 15 000 ms left, 90 s ago fetches call details, and 400 s ago ends the
     * wait.
     */
    private fun onCallStartTimeChanged(startTime: Long?) {
        if (startTime.isNotNull() && startTime != 0L) {
            elapsedSeconds =
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime!!).toInt()
            val sec = elapsedSeconds
            // Set before the branches so every path starts from the IVR-wait step; only the
            // validity branch overwrites it.
            viewModel.currentStep = NcSteps.WAIT_FOR_IVR_RESPONSE
            when {
                // Past the IVR validity: stop polling and move to the call-log check
                sec.toLong() > getFeatureFlags().getLong("NC_IVR_VALIDITY") -> {
                    viewModel.stopUtilities(
                        awbNumber,
                        viewModel.viewModelScope,
                        RoomDb.getInstance()
                    )
                    viewModel.currentStep = NcSteps.FIRST_CALL_LOG_DIRECT_CALL
                    requestCallLogPermission()
                }

                // Past the IVR wait time: show the message and fetch call details
                sec.toLong() > getFeatureFlags().getLong("WAIT_TIME_FOR_NC_IVR") -> {
                    showMessage()
                    viewModel.fetchCallDetails(NCRequestData(awbNumber), true)
                }

                // Still within the wait time: resume the countdown
                else -> {
                    countDownTimer?.cancel()
                    // Passing the elapsed milliseconds shortens the timer, and elapsedSeconds
                    // already holds the seconds so far, so the progress continues instead of
                    // restarting.
                    showWaitCountdown(System.currentTimeMillis() - startTime)
                }
            }
        } else {
            viewModel.currentStep = NcSteps.FIRST_CALL_LOG_DIRECT_CALL
            requestCallLogPermission()
        }
    }

    /**
     * Push-delivered call details are handled only while the NC_CUSTOMER_HANDLE_FCM flag is on;
     * otherwise the event is dropped after logging.
     */
    private fun onCallDetailsFcm(event: CallDetailsNCRes?) {
        if (getFeatureFlags().getBoolean("NC_CUSTOMER_HANDLE_FCM")) {
            handleCallDetailsFcm(event)
        } else {
            LogInstrumentation.i("NCBSFragment", "NC_CUSTOMER_FCM_DISABLED")
            analytics.Analytics.logEvent("NC_CUSTOMER_FCM_DISABLED")
        }
    }

    /**
     * Answer to the lookup started in placeNcCall; found and missing entries are each dispatched
     * by the current step.
     */
    private fun onLocalCallLogChanged(nc: LocalCallDataNC) {
        binding.p.a(false)
        if (nc.hasCallDetails)
            handleCallLogPresent(nc)
        else
            handleNoCallLogs(nc.duration)
    }

    /**
     * Answer to fetchMaskedNumbers. With masking enabled, the response is kept and its numbers are
     * shown; with masking off, the IVR/NC config decides; a null response gets the try-later
     * screen.
     */
    private fun onCallMaskingChanged(res: CallMaskingNCRes?) {
        if (res.isNotNull()) {
            if (res?.callMaskingForNCFeatureEnabled == true) {
                // Kept so handleMaskedCallDuration can show the same numbers again on a retry.
                viewModel.maskingResponse = res
                showMaskedNumbers(res)
            } else {
                showNcFlow()
            }
        } else {
            showTryLater()
        }
    }

    /**
     * The API and FCM deliveries of call details exclude each other: this path runs only if
     * handleCallDetailsFcm has not set ivrTriggered, and it sets ivrCompleted so that a later FCM
     * event for CALL_LOG_MASKED_CALL is ignored.
     */
    private fun onCallDetailsApi(res: CallDetailsNCRes?) {
        if (res.isNotNull()) {
            if (!viewModel.ivrTriggered) {
                viewModel.ivrCompleted = true
                analytics.Analytics.logEvent("NC_CALL_DETAILS_VIA_API")
                handleCallDetails(res)
            }
        } else {
            // api_failure
            showTryLater()
        }
    }

    /**
     * A submitted IVR call leaves the countdown running; a null response, or an ivrCallSubmitted
     * other than true, stops the timer and marks NC at once.
     */
    private fun onIvrTriggerResult(res: NcIvrTriggerRes?) {
        if (res.isNotNull() && res?.ivrCallSubmitted == true) {
            return
        } else {
            countDownTimer?.cancel()
            markContacted()
        }
    }

    /**
     * pendingAction lets only the first delivery through for the life of the view model. Details
     * carrying both availability and last call time go to handleIvrStatus; anything else, null
     * included, goes to the location check rather than to an error screen.
     */
    private fun onIvrDetailsApi(res: CallDetailsNCRes?) {
        if (!viewModel.pendingAction) {
            viewModel.pendingAction = true
            if (res.isNotNull() && res?.ncIvrIsCustomerAvailable.isNotNull() && res?.ncIvrLastCallTime.isNotNull()) {
                analytics.Analytics.logEvent("NC_IVR_DETAILS_VIA_API")
                handleIvrStatus(res)
            } else {
                startLocationCheck()
            }
        }
    }

    private fun onCallPermissionGranted(isDirectCall: Boolean, number: String) {
        dialCall(isDirectCall, number)
    }

    /**
     * Decides from backend call details whether the masked call counted. Without lastCalledAt or
     * callDuration, or with null details, the duration (else 0) goes to the retry check. With
     * both, the source is recorded, and a call older than LAST_CALLED_LIMIT_TIME_MILLIS_NC also
     * goes to the retry check. A recent call is compared with viewModel.lastCallTime: shorter
     * leads to the NC flow, and equal or longer refuses NC. A missing lastCallTime shows try
     * later.
     */
    private fun handleCallDetails(callDetailsData: CallDetailsNCRes?) {
        binding.p.b()
        binding.z.b()
        if (callDetailsData?.lastCalledAt.isNotNull() && callDetailsData?.callDuration.isNotNull()) {
            if (viewModel.lastCallTime.isNotNull()) {
                viewModel.setCallSource("MASKED_CALL", callDetailsData!!.callDuration!!)
                val callTimeLimitMillis =
                    getFeatureFlags().getLong("LAST_CALLED_LIMIT_TIME_MILLIS_NC")
                val currentTime = System.currentTimeMillis()
                val lastCalledTime = callDetailsData.lastCalledAt!!
                // With a limit of 120 000 ms and a call made 30 000 ms ago, 30 000 is not greater,
                // so the durations are compared instead of retrying.
                if (currentTime - lastCalledTime > callTimeLimitMillis) {
                    handleMaskedCallDuration(callDetailsData.callDuration!!)
                } else {
                    if (callDetailsData.callDuration!! < viewModel.lastCallTime!!) {
                        showNcFlow()
                    } else {
                        // call attempt was successful
                        onCantMarkNc()
                    }
                }
            } else {
                showTryLater()
            }
        } else {
            // no previous calls
            handleMaskedCallDuration(callDetailsData?.callDuration ?: 0)
        }
    }

    /**
     * Each clickable view gets one handler; only onCallClick's target depends on currentStep, and
     * the others act the same in every step.
     */
    private fun setupClickListeners() {
        binding.apply {
            h.setOnClickListener {
                onCallClick(it)
            }

            g.setOnClickListener {
                onSecondaryNumberClick(this, it)
            }

            f.setOnClickListener {
                onCancelClick(it)
            }

            j.setOnClickListener {
                onCloseClick(it)
            }

            c.setOnClickListener {
                onIvrNoClick(it)
            }

            d.setOnClickListener {
                onIvrYesClick(it)
            }

            e.setOnClickListener {
                onMarkNotContactableClick(it)
            }

            b.setOnClickListener {
                onAttemptDeliveryClick(it)
            }
        }
    }

    private fun onCallClick(view: View) {
        callCustomer()
    }

    /**
     * Dials whatever text g currently shows, which showMaskedNumbers fills with the secondary
     * masked number, and pairs it with the masked-call threshold; the event is tagged PRIMARY_ALT.
     */
    private fun onSecondaryNumberClick(binding: com.microsoft.clarity.Qf.g, view: View) {
        selectedNumber = binding.g.text.toString()
        callDuration = viewModel.callEndTime
        logAndDialNumber(binding.g.text.toString(), "PRIMARY_ALT")
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onIvrNoClick(view: View) {
        analytics.Analytics.logEvent("NC_IVR_CLICKED_NO")
        dismiss()
    }

    /**
     * Starts the countdown from zero and sets the IVR-wait step before the trigger request, so
     * handleCallDetailsFcm finds the step it checks. The start time saved to the database is the
     * kind of value onCallStartTimeChanged later measures elapsed time from.
     */
    private fun onIvrYesClick(view: View) {
        analytics.Analytics.logEvent("NC_IVR_CLICKED_YES")
        showWaitCountdown(0L)
        viewModel.currentStep = NcSteps.WAIT_FOR_IVR_RESPONSE
        if (isDeliveryFlag()) {
            viewModel.triggerIvrForNC(awbNumber, "delivery_request")
        } else {
            viewModel.triggerIvrForNC(awbNumber, "pickup_request")
        }
        viewModel.updateFwdIvrStartTimeInDb(System.currentTimeMillis(), awbNumber)
    }

    /**
     * The popup event is logged only when the location nudge brought this button on screen;
     * runsheet falls back from the forward order to the reverse order to "-".
     */
    private fun onMarkNotContactableClick(view: View) {
        analytics.Analytics.logEvent("MARK_NC_POST_IVR")
        if (locationNudgeShown) {
            analytics.Analytics.logEvent(
                "NC_LOCATION_POPUP",
                hashMapOf(
                    "awb_number" to awbNumber,
                    "rider" to com.microsoft.clarity.ti.RiderPreferences.B().w0(),
                    "time" to com.microsoft.clarity.Zn.DateTimeUtils.l(System.currentTimeMillis()),
                    "runsheet_id" to (fwdOrder?.runsheet ?: revOrder?.runsheet ?: "-"),
                    "popup_type" to "nc_location_nudge",
                    "button_click" to "mark not contactable"
                )
            )
        }
        markContacted()
    }

    private fun onAttemptDeliveryClick(view: View) {
        analytics.Analytics.logEvent("NC_ATTEMPT_DELIVERY_POST_IVR")
        // recordingEnabled is what makes onDismiss report to the listener, so it has to be set
        // before dismiss().
        viewModel.recordingEnabled = true

        if (locationNudgeShown) {
            analytics.Analytics.logEvent(
                "NC_LOCATION_POPUP",
                hashMapOf(
                    "awb_number" to awbNumber,
                    "rider" to com.microsoft.clarity.ti.RiderPreferences.B().w0(),
                    "time" to com.microsoft.clarity.Zn.DateTimeUtils.l(System.currentTimeMillis()),
                    "runsheet_id" to (fwdOrder?.runsheet ?: revOrder?.runsheet ?: "-"),
                    "popup_type" to "nc_IVR_block",
                    "button_click" to "attempt delivery"
                )
            )
        }

        dismiss()
    }

    /**
     * The first branch handles masked-call details while in CALL_LOG_MASKED_CALL and sets
     * ivrTriggered so that a later API result is ignored. The second branch handles IVR details
     * only during WAIT_FOR_IVR_RESPONSE, only while maskingRequested is false, and only for an
     * event whose awbNumber matches this order, so pushes for other shipments are dropped.
     */
    private fun handleCallDetailsFcm(event: CallDetailsNCRes?) {
        if (!viewModel.ivrCompleted && viewModel.currentStep == NcSteps.CALL_LOG_MASKED_CALL) {
            viewModel.ivrTriggered = true
            analytics.Analytics.logEvent("NC_CALL_DETAILS_VIA_FCM")
            handleCallDetails(event)
        } else if (!(viewModel.maskingRequested) && viewModel.currentStep == NcSteps.WAIT_FOR_IVR_RESPONSE && event.isNotNull() && event?.awbNumber == awbNumber) {
            viewModel.callLogChecked = true
            analytics.Analytics.logEvent("NC_IVR_DETAILS_VIA_FCM")
            // The event is handed to the view model as well before its status is handled here.
            viewModel.postCallDetails(event)
            handleIvrStatus(event)
        }
    }

    /**
     * Picks the bound order's customer number and its call-log threshold: the masked-call
     * threshold when the contact is present and passes NcOrderHelpers.b, the direct-call threshold
     * otherwise. When neither helper check matches, both fields stay unchanged.
     */
    private fun loadContactNumber() {
        when {
            isDeliveryFlag() -> {
                callDuration =
                    if (fwdOrder?.customerDetails?.customerContact.isNotNull() && com.microsoft.clarity.Tf.NcOrderHelpers.b(
                            fwdOrder?.customerDetails?.customerContact!!
                        )
                    ) {
                        viewModel.callEndTime
                    } else {
                        viewModel.callStartTime
                    }
                selectedNumber = fwdOrder?.customerDetails?.customerContact
            }

            com.microsoft.clarity.Tf.NcOrderHelpers.d(orderType) -> {
                callDuration =
                    if (revOrder?.customerDetails?.customerContact.isNotNull() && com.microsoft.clarity.Tf.NcOrderHelpers.b(
                            revOrder?.customerDetails?.customerContact!!
                        )
                    ) {
                        viewModel.callEndTime
                    } else {
                        viewModel.callStartTime
                    }
                selectedNumber = revOrder?.customerDetails?.customerContact
            }
        }
    }

    private fun isDeliveryFlag(): Boolean {
        return com.microsoft.clarity.Tf.NcOrderHelpers.a(orderType)
    }

    /**
     * Both ncIvrLastCallTime and ncIvrIsCustomerAvailable must be present. If the customer is
     * available, the popup is shown and the timer stopped; if not, the location check runs and
     * stops the timer itself on its NC paths. Missing data counts as a failure.
     */
    private fun handleIvrStatus(checkIvrStatusData: CallDetailsNCRes?) {
        if (checkIvrStatusData?.ncIvrLastCallTime.isNotNull() && checkIvrStatusData?.ncIvrIsCustomerAvailable.isNotNull()) {
            if (checkIvrStatusData?.ncIvrIsCustomerAvailable == true) {
                analytics.Analytics.logEvent("NC_IVR_CUSTOMER_AVAILABLE_POPUP")
                showIvrCustomerAvailable(
                    checkIvrStatusData?.message,
                    checkIvrStatusData?.showNcButton
                )
                countDownTimer?.cancel()
            } else {
                startLocationCheck()
            }
        } else {
            // api_failure
            showTryLater()
            countDownTimer?.cancel()
        }
    }

    private fun requestCallPermissionAndDial(isDirectCall: Boolean, phoneNumber: String) {
        com.microsoft.clarity.vh.RuntimePermissions.a(
            requireActivity(),
            "android.permission.CALL_PHONE"
        ) {
            onCallPermissionGranted(isDirectCall, phoneNumber)
        }.h(com.microsoft.clarity.yh.CallPhoneRationale)
            .g()
    }

    private fun requestCallLogPermission() {
        com.microsoft.clarity.vh.RuntimePermissions.a(
            requireActivity(),
            "android.permission.READ_CALL_LOG"
        ) {
            onCallLogPermissionGranted()
        }.h(com.microsoft.clarity.yh.ReadCallLogRationale)
            .g()
    }

    private fun onCallLogPermissionGranted() {
        placeNcCall()
    }

    /**
     * Starts the call-log lookup for selectedNumber with callDuration as the threshold; the answer
     * comes back in onLocalCallLogChanged.
     */
    private fun placeNcCall() {
        binding.r.d()
        selectedNumber?.let {
            viewModel.fetchLocalCallLog(it, requireContext(), callDuration)
            showLoadingState()
        }
    }

    /**
     * Public entry that redraws the sheet for the stored step; a fragment that is not added is
     * dismissed instead. INITIAL_STAGE goes on to the first call-log check, the other listed steps
     * redraw their screen or restart IVR polling, and the call-log and in-call steps do nothing
     * here.
     */
    fun resumeStep() {
        if (!isAdded) {
            dismiss()
            return
        }
        LogInstrumentation.i("NCBSFragment", "I am currently in step - ${viewModel.currentStep}")
        when (viewModel.currentStep) {
            NcSteps.INITIAL_STAGE -> {
                viewModel.currentStep = NcSteps.FIRST_CALL_LOG_DIRECT_CALL
                requestCallLogPermission()
            }

            NcSteps.INITIATE_IVR -> showIvrInitiate()
            NcSteps.WAIT_FOR_IVR_RESPONSE -> pollIvrStatus()
            NcSteps.IVR_CUSTOMER_AVAILABLE -> showIvrCustomerAvailable(
                viewModel.ivrDetailsLiveData.value?.message, viewModel.ivrDetailsLiveData.value?.showNcButton
            )

            NcSteps.MARK_NC -> {
                showMarkNcState(true)
            }

            NcSteps.IVR_CUSTOMER_NOT_AVAILABLE -> showIvrCustomerNotAvailable()
            NcSteps.PLEASE_TRY_LATER -> showTryLater()
            else -> { /* no-op */
            }
        }
    }

    /**
     * Checks in a fixed order. A recorded IVR result (both fields set) comes first: available
     * shows the popup and unavailable goes to the location check. Otherwise isNcIvrEnabled true
     * asks for IVR consent, false marks NC directly, and null shows try later.
     */
    private fun handleIvrConfig(ncIvrConfigData: NcIvrConfigData) {

        if (ncIvrConfigData.ncIvrIsCustomerAvailable.isNotNull() && ncIvrConfigData.ncIvrLastCallTime.isNotNull() && ncIvrConfigData.ncIvrIsCustomerAvailable == true) {
            analytics.Analytics.logEvent("NC_IVR_CUSTOMER_AVAILABLE_POPUP")
            showIvrCustomerAvailable(ncIvrConfigData.message, ncIvrConfigData.showNcButton)
        } else if (ncIvrConfigData.ncIvrIsCustomerAvailable.isNotNull() && ncIvrConfigData.ncIvrLastCallTime.isNotNull() && ncIvrConfigData.ncIvrIsCustomerAvailable == false) {
            startLocationCheck()
        } else if (ncIvrConfigData.isNcIvrEnabled.isNotNull() && ncIvrConfigData.isNcIvrEnabled == true) {
            viewModel.currentStep = NcSteps.INITIATE_IVR
            analytics.Analytics.logEvent("NC_IVR_CONSENT_SHOWN")
            showIvrInitiate()
        } else if (ncIvrConfigData.isNcIvrEnabled.isNotNull() && ncIvrConfigData.isNcIvrEnabled == false) {
            markContacted()
        } else {
            showTryLater()
        }
    }

    /**
     * Hands this AWB, the view model scope and the database to startUtilities;
     * onCallStartTimeChanged calls stopUtilities with the same arguments once the IVR validity has
     * passed.
     */
    private fun pollIvrStatus() {
        viewModel.startUtilities(
            awbNumber,
            viewModel.viewModelScope,
            RoomDb.getInstance()
        )
    }

    /**
     * Runs only when locationBasedNudge is true, forward order first; otherwise NC is marked with
     * the post-IVR screen. The request accepts a cached fix up to 60 s old, times out after 30 s
     * and asks every 500 ms.
     */
    private fun startLocationCheck() {
        val gate = fwdOrder?.configs?.locationBasedNudge ?: revOrder?.configs?.locationBasedNudge
        if (gate == true) {
            showMessage()

            val loc = LocationRequest2.Builder(requireContext())
                .setMaxLocationAgeMillis(60_000)
                .setTimeoutMillis(TimeUnit.SECONDS.toMillis(30))
                .setIntervalMillis(500)
                .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                .build()

            // Events raised by the location builder are forwarded to analytics through trackEvent.
            val fetchLocation = com.microsoft.clarity.Jm.LocationRequestBuilder(
                { eventName, params -> trackEvent(eventName, params) }
            )
            fetchLocation.q(loc)
                .a { location, _ ->
                    handleLocationFix(location)
                }
                .c { failure ->
                    if (failure is MockedLocationConstraintFailure) {
                        // A mocked-location failure stops the flow with a message instead of
                        // marking NC; any other failure is logged together with the failure value
                        // and marks NC on the post-IVR screen.
                        showTryLater("Please disable mocked location")
                    } else {
                        analytics.Analytics.logEvent("NC_LOCATION_FETCH_FAIL", hashMapOf(
                            "awb_number" to awbNumber,
                            "rider" to com.microsoft.clarity.ti.RiderPreferences.B().w0(),
                            "time" to com.microsoft.clarity.Zn.DateTimeUtils.l(System.currentTimeMillis()),
                            "runsheet_id" to (fwdOrder?.runsheet ?: revOrder?.runsheet ?: "-"),
                            "message" to failure
                        ))
                        markContacted(ncPostIvr = true)
                        countDownTimer?.cancel()
                    }
                }
        } else {
            markContacted(ncPostIvr = true)
            countDownTimer?.cancel()
        }
    }

    /**
     * Like the other show methods, it touches every view of the binding, so a view added to the
     * layout needs a matching line in each of them.
     */
    private fun showLoadingState() {
        binding.apply {
            y.b()
            x.b()
            j.b()
            s.b()
            u.b()
            t.b()
            k.b()
            h.b()
            g.b()
            l.b()
            i.b()
            o.b()
            n.b()
            q.b()
            m.b()
            p.d()
            f.d()
            z.d()
            z.text = getString(com.microsoft.clarity.Em.n.A2)
            f.text = getString(com.microsoft.clarity.Em.n.J2)
        }
    }

    /**
     * Each number is put on its view only when isLongEnough holds for it; the title and subtitle
     * come from flags, with fixed fallbacks when a flag is null.
     */
    private fun showMaskedNumbers(callMaskedNumbersData: CallMaskingNCRes?) {
        binding.apply {
            p.a(false)
            f.b()
            z.b()
            l.b()
            i.b()
            o.b()
            n.b()
            q.b()
            m.b()
            y.d()
            x.d()
            j.d()
            s.d()
            u.d()
            t.d()
            k.d()
            u.text = getString(com.microsoft.clarity.Em.n.je)
            y.text = getFeatureFlags().getStringValue("NC_CUSTOMER_MASKED_CALL_TITLE")
                ?: "Please call the customer again"
            x.text = getFeatureFlags().getStringValue("NC_CUSTOMER_MASKED_CALL_SUBTITLE")
                ?: "Please call the customer again to check if customer is available"
            if (callMaskedNumbersData?.primaryNumber?.isLongEnough() == true) {
                h.text = callMaskedNumbersData?.primaryNumber
                h.d()
            } else {
                h.b()
            }
            if (callMaskedNumbersData?.secondaryNumber?.isLongEnough() == true) {
                g.text = callMaskedNumbersData?.secondaryNumber
                g.d()
            } else {
                g.b()
            }
        }
    }

    /**
     * Logs the dial with awb_number and, when given, number_type; an order matching neither helper
     * check is dialled without an event. customerDirectCall decides between the monitored direct
     * call and the tel: intent, both behind the CALL_PHONE permission.
     */
    private fun logAndDialNumber(phoneNumber: String, type: String?) {
        val params = HashMap<String, Any>().apply {
            put("awb_number", awbNumber)
            if (type != null) {
                put("number_type", type)
            }
        }
        if (isDeliveryFlag()) {
            analytics.Analytics.logEvent("Ecom NC fwd call customer", params)
        } else if (com.microsoft.clarity.Tf.NcOrderHelpers.d(orderType)) {
            analytics.Analytics.logEvent("Ecom NC rev call customer", params)
        }
        if (customerDirectCall) {
            requestCallPermissionAndDial(true, phoneNumber)
        } else {
            requestCallPermissionAndDial(false, phoneNumber)
        }
    }

    /**
     * Any call the monitor reports moves the step to CALL_IN_PROGRESS, which onCallStart and
     * onCallEnd require before they act.
     */
    private fun onCallInit(timeStamp: Long) {
        viewModel.currentStep = NcSteps.CALL_IN_PROGRESS

        analytics.Analytics.logEvent(
            "NC_CALL_INIT", mapOf(
                "timestamp" to System.currentTimeMillis(),
                "ncStep" to viewModel.currentStep.name.toString(),
                "awb" to awbNumber
            )
        )
    }

    private fun onCallStart(timeStamp: Long) {
        if (viewModel.currentStep == NcSteps.CALL_IN_PROGRESS) {
            analytics.Analytics.logEvent(
                "NC_CALL_START", mapOf(
                    "timestamp" to System.currentTimeMillis(),
                    "ncStep" to viewModel.currentStep.name.toString(),
                    "awb" to awbNumber
                )
            )
            // The check keeps showMessage, which goes through binding, from running without a
            // view.
            if (_binding != null)
                showMessage("You are currently on a call with the Customer.\nPlease wait until the call is completed\n")
        }
    }

    /**
     * callConnected is checked before callInProgress, so once it is set, the next check reads
     * backend call details (CALL_LOG_MASKED_CALL). The call-log permission request then starts the
     * lookup for whichever step results.
     */
    private fun onCallEnd(timeStamp: Long) {
        if (viewModel.currentStep == NcSteps.CALL_IN_PROGRESS) {
            if (viewModel.callConnected) {
                viewModel.currentStep = NcSteps.CALL_LOG_MASKED_CALL
            } else if (viewModel.callInProgress) {
                viewModel.currentStep = NcSteps.SECOND_CALL_LOG_DIRECT_CALL
            }
            requestCallLogPermission()
            analytics.Analytics.logEvent(
                "NC_CALL_END", mapOf(
                    "timestamp" to System.currentTimeMillis(),
                    "ncStep" to viewModel.currentStep.name.toString(),
                    "awb" to awbNumber
                )
            )
        }
    }

    private fun showFetchingCallDetails() {
        binding.apply {
            y.b()
            x.b()
            k.b()
            h.b()
            g.b()
            u.b()
            t.b()
            s.b()
            j.b()
            l.b()
            f.a(false)
            i.b()
            o.b()
            n.b()
            q.b()
            m.b()
            p.d()
            z.d()
            z.text = "Please wait while we get call details"
        }
    }

    /**
     * Sets IVR_CUSTOMER_AVAILABLE so resumeStep can redraw this screen. The message and button
     * texts follow delivery or pickup, with string fallbacks when message is null. Unless
     * showNcButton is true, e gets b() and w shows a fixed notice.
     */
    private fun showIvrCustomerAvailable(message: String?, showNcButton: Boolean?) {
        viewModel.currentStep = NcSteps.IVR_CUSTOMER_AVAILABLE
        binding.apply {
            p.a(false)
            y.b()
            x.b()
            k.b()
            h.b()
            g.b()
            t.b()
            s.b()
            j.b()
            z.b()
            o.b()
            i.b()
            q.b()
            f.b()
            u.b()
            l.d()
            m.d()
            n.d()
            f.text = getString(com.microsoft.clarity.Em.n.J2)
            l.setImageResource(com.microsoft.clarity.Em.f.K)
            if (isDeliveryFlag()) {
                v.text = message ?: getString(com.microsoft.clarity.Em.n.aa)
                b.text =
                    getString(com.microsoft.clarity.Em.n.F0)
            } else if (com.microsoft.clarity.Tf.NcOrderHelpers.d(orderType)) {
                v.text = message ?: getString(com.microsoft.clarity.Em.n.ba)
                b.text =
                    getString(com.microsoft.clarity.Em.n.G0)
            }
            // The full text (em_n__z9) holds the highlight string (em_n__u2), so indexOf finds it;
            // setSpan would reject the -1 of a highlight it did not hold.
            if (showNcButton == true) {
                e.d()
                w.d()
                val fullText = getString(com.microsoft.clarity.Em.n.Z9)
                val highlightText = getString(com.microsoft.clarity.Em.n.U2)

                // Create a SpannableString for the full text
                val spannableString = SpannableString(fullText)

                // Apply red color to the highlighted text, black to the rest
                val redColor = ForegroundColorSpan(Color.RED)
                val blackColor = ForegroundColorSpan(Color.BLACK)
                val startIndex = fullText.indexOf(highlightText)
                val endIndex = startIndex + highlightText.length
                spannableString.setSpan(
                    redColor,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(blackColor, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannableString.setSpan(
                    blackColor,
                    endIndex,
                    fullText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Set the spannable string to the TextView
                w.text = spannableString
            } else {
                e.b()
                w.d()
                w.text = "NC marking is not allowed"
            }
        }
    }

    /**
     * Final screen when NC is marked after the IVR or the location check; its step lets resumeStep
     * redraw it.
     */
    private fun showIvrCustomerNotAvailable() {
        viewModel.currentStep = NcSteps.IVR_CUSTOMER_NOT_AVAILABLE
        binding.apply {
            p.a(false)
            y.b()
            x.b()
            k.b()
            h.b()
            g.b()
            t.b()
            s.b()
            j.b()
            z.b()
            o.b()
            i.b()
            q.b()
            n.b()
            m.b()

            l.d()
            u.d()
            f.d()
            f.text = getString(com.microsoft.clarity.Em.n.Jb)
            l.setImageResource(com.microsoft.clarity.Em.f.E)
            u.text = getString(com.microsoft.clarity.Em.n.ca)
        }
    }

    /**
     * Screen for INITIATE_IVR, drawn from handleIvrConfig and resumeStep; it does not set the step
     * itself, so callers do.
     */
    private fun showIvrInitiate() {
        binding.apply {
            p.a(false)
            y.b()
            x.b()
            k.b()
            h.b()
            g.b()
            u.b()
            t.b()
            s.b()
            j.b()
            l.b()
            f.b()
            z.b()

            f.b()
            q.b()
            m.b()

            i.d()
            o.d()
            u.d()

            u.text = getString(com.microsoft.clarity.Em.n.da)
        }
    }

    /**
     * Takes the milliseconds already spent waiting; q's progress is reset to 0 here and then
     * advanced by the timer ticks from elapsedSeconds.
     */
    private fun showWaitCountdown(timeSinceLastAttempt: Long) {

        binding.apply {
            p.a(false)
            y.b()
            x.b()
            k.b()
            h.b()
            g.b()
            u.b()
            t.b()
            s.b()
            j.b()
            l.b()
            f.b()
            z.b()
            f.b()
            o.b()
            m.b()

            r.d()
            i.d()
            u.d()
            q.d()
            i.background = null
            q.progress = 0
            u.text = getString(com.microsoft.clarity.Em.n.ea)
        }

        startCountdown(timeSinceLastAttempt)
    }

    /**
     * Screen used for every failure path; the optional message replaces the default text, for
     * example for a mocked location.
     */
    private fun showTryLater(message: String? = null) {
        viewModel.currentStep = NcSteps.PLEASE_TRY_LATER
        binding.apply {
            p.a(false)
            y.b()
            x.b()
            k.b()
            h.b()
            g.b()
            u.b()
            t.b()
            s.b()
            j.b()
            l.b()
            f.b()
            i.b()

            o.b()
            q.b()
            m.b()

            // Step “PLEASE_TRY_LATER”
            z.d()
            f.d()
            l.d()
            l.setImageResource(com.microsoft.clarity.Em.f.K)
            z.text = message ?: getString(com.microsoft.clarity.Em.n.Me)
            f.text = getString(com.microsoft.clarity.Em.n.Jb)
        }
    }

    /**
     * Changes no step; the default text comes from a string resource when message is null.
     */
    private fun showMessage(message: String? = null) {
        binding.apply {
            f.b()
            h.b()
            g.b()
            u.b()
            l.b()
            y.b()
            x.b()
            s.b()
            k.b()
            t.b()
            i.b()
            o.b()
            n.b()
            q.b()
            j.b()
            m.b()
            r.d()
            z.d()
            p.d()
            z.text = message ?: getString(com.microsoft.clarity.Em.n.Ne)
        }
    }

    /**
     * The duration is the WAIT_TIME_FOR_NC_IVR flag in seconds minus the time already waited,
     * ticking every second. With 60 s and 15 000 ms already spent, it runs for 45 000 ms, and q's
     * max is 60 so that it matches the seconds in elapsedSeconds.
     */
    private fun startCountdown(timeSinceLastAttempt: Long) {
        val weakThis = WeakReference(this)
        val timeLeftSeconds = getFeatureFlags().getLong("WAIT_TIME_FOR_NC_IVR")

        val timeLeftMillis = TimeUnit.SECONDS.toMillis(timeLeftSeconds)

        binding.q.max = timeLeftSeconds.toInt()
        countDownTimer = CountdownTimer(
            weakThis,
            this,
            timeLeftMillis - timeSinceLastAttempt
        )
        countDownTimer?.start()
    }

    /**
     * Used when the customer was reached: logs the refusal with the view model's call params and
     * shows the refusal screen without setting MARK_NC.
     */
    private fun onCantMarkNc() {
        if (isDeliveryFlag()) {
            analytics.Analytics.logEvent("CANT_MARK_NC_CUSTOMER_DELIVERY", viewModel.buildCallParams(awbNumber))
        } else if (com.microsoft.clarity.Tf.NcOrderHelpers.d(orderType)) {
            analytics.Analytics.logEvent("CANT_MARK_NC_CUSTOMER_PICKUP", viewModel.buildCallParams(awbNumber))
        }
        showMarkNcState(false)
    }

    private fun buildRequestData(): NCRequestData {
        return if (isDeliveryFlag()) {
            NCRequestData(awbNumber, "delivery_request")
        } else {
            NCRequestData(awbNumber, "pickup_request")
        }
    }

    /**
     * A found call-log entry means the dialled call took place. On the first direct call it may
     * open the masked flow, on the second it refuses NC, and after a masked call it counts a retry
     * and rechecks the backend; any other step dismisses the sheet.
     */
    private fun handleCallLogPresent(localCallLogData: LocalCallDataNC) {

        when (viewModel.currentStep) {
            NcSteps.FIRST_CALL_LOG_DIRECT_CALL -> handleFirstCallLog(localCallLogData)

            NcSteps.SECOND_CALL_LOG_DIRECT_CALL -> handleSecondCallLog(localCallLogData)

            NcSteps.CALL_LOG_MASKED_CALL -> retryMaskedCall()

            else -> {
                dismissWithError(message = "Call logs present, Invalid NC step-->")
            }
        }
    }

    /**
     * A masked contact that passes the helper check sets callConnected and asks the backend for
     * call details. Otherwise the call is recorded as a direct call with its duration and NC is
     * refused. The forward and reverse blocks are separate, one per bound order.
     */
    private fun handleFirstCallLog(localCallLogData: LocalCallDataNC) {
        fwdOrder?.let {
            when {
                it.customerDetails?.customerContact.isNotNull() && com.microsoft.clarity.Tf.NcOrderHelpers.b(it.customerDetails?.customerContact!!) -> {
                    when (it.customerDetails?.isCallMasked == true) {
                        true -> {
                            // start masked call flow
                            viewModel.callConnected = true
                            startMaskedCallFlow(NcSteps.CALL_LOG_MASKED_CALL)
                        }

                        false -> {
                            com.microsoft.clarity.Tf.NcOrderHelpers.e(
                                awbNumber,
                                localCallLogData.duration
                            )
                            viewModel.setCallSource("DIRECT_CALL", localCallLogData.duration)
                            onCantMarkNc()
                        }
                    }
                }

                else -> {
                    com.microsoft.clarity.Tf.NcOrderHelpers.e(awbNumber, localCallLogData.duration)
                    viewModel.setCallSource("DIRECT_CALL", localCallLogData.duration)
                    onCantMarkNc()
                }
            }
        }

        revOrder?.let {
            when {
                it.customerDetails?.customerContact.isNotNull() && com.microsoft.clarity.Tf.NcOrderHelpers.b(
                    it.customerDetails?.customerContact!!
                ) -> {
                    when (it.customerDetails?.isCallMasked == true) {
                        true -> {
                            // start masked call flow
                            viewModel.callConnected = true
                            startMaskedCallFlow(NcSteps.CALL_LOG_MASKED_CALL)
                        }

                        false -> {
                            com.microsoft.clarity.Tf.NcOrderHelpers.e(
                                awbNumber,
                                localCallLogData.duration
                            )
                            viewModel.setCallSource("DIRECT_CALL", localCallLogData.duration)
                            onCantMarkNc()
                        }
                    }
                }

                else -> {
                    com.microsoft.clarity.Tf.NcOrderHelpers.e(awbNumber, localCallLogData.duration)
                    viewModel.setCallSource("DIRECT_CALL", localCallLogData.duration)
                    onCantMarkNc()
                }
            }
        }
    }

    /**
     * Wraps the order's own number as the masked primary number. From SECOND_CALL_LOG_DIRECT_CALL
     * it shows that number for another call; from CALL_LOG_MASKED_CALL it fetches backend call
     * details. Any other step only stores maskingResponse.
     */
    private fun startMaskedCallFlow(ncStep: NcSteps) {
        val number = fwdOrder?.customerDetails?.customerContact ?: revOrder?.customerDetails?.customerContact
        val res = CallMaskingNCRes(primaryNumber = number)
        viewModel.maskingResponse = res
        if (ncStep == NcSteps.SECOND_CALL_LOG_DIRECT_CALL) {
            viewModel.currentStep = ncStep
            showMaskedNumbers(res)
        } else if (ncStep == NcSteps.CALL_LOG_MASKED_CALL) {
            viewModel.currentStep = ncStep
            viewModel.fetchCallDetails(NCRequestData(awbNumber))
            showFetchingCallDetails()
        }
    }

    /**
     * Counts one masked attempt toward the limit read in handleMaskedCallDuration before asking
     * for fresh details.
     */
    private fun retryMaskedCall() {
        viewModel.retryCount += 1
        viewModel.fetchCallDetails(NCRequestData(awbNumber))
        showFetchingCallDetails()
    }

    private fun handleSecondCallLog(localCallLogData: LocalCallDataNC) {
        com.microsoft.clarity.Tf.NcOrderHelpers.e(awbNumber, localCallLogData.duration)
        viewModel.setCallSource("DIRECT_CALL", localCallLogData.duration)
        onCantMarkNc()
    }

    /**
     * No entry was found. The first direct call moves on to masked numbers or the not-contactable
     * screen, the second fetches masked numbers, and after a masked call a retry is counted; other
     * steps dismiss.
     */
    private fun handleNoCallLogs(duration: Long) {

        when (viewModel.currentStep) {
            NcSteps.FIRST_CALL_LOG_DIRECT_CALL -> handleFirstCallNoLog(duration)

            NcSteps.SECOND_CALL_LOG_DIRECT_CALL -> handleSecondCallNoLogsMessage()

            NcSteps.CALL_LOG_MASKED_CALL -> retryMaskedCallNoLogs()

            else -> {
                dismissWithError(message = "Call logs NOT present, Invalid NC step -->")
            }
        }
    }

    /**
     * The reverse order is checked only when fwdOrder is null, and try later is shown when neither
     * is bound. A masked contact reuses its own number. isCallMasked false, or NcOrderHelpers.c()
     * true, fetches masked numbers from the backend. Otherwise, with isCallMasked null, the
     * not-contactable screen is shown.
     */
    private fun handleFirstCallNoLog(duration: Long) {
        fwdOrder?.let {
            when {
                it.customerDetails?.customerContact.isNotNull() && com.microsoft.clarity.Tf.NcOrderHelpers.b(it.customerDetails?.customerContact!!) -> {
                    if (it.customerDetails?.isCallMasked == true) {
                        startMaskedCallFlow(NcSteps.SECOND_CALL_LOG_DIRECT_CALL)
                    } else if (it.customerDetails?.isCallMasked == false || com.microsoft.clarity.Tf.NcOrderHelpers.c()) {
                        viewModel.fetchMaskedNumbers(buildRequestData())
                        showMessage()
                    } else showNotContactableState(duration)
                }

                else -> {
                    if (it.customerDetails?.isCallMasked == false || com.microsoft.clarity.Tf.NcOrderHelpers.c()) {
                        viewModel.fetchMaskedNumbers(buildRequestData())
                        showMessage()
                    } else {
                        showNotContactableState(duration)
                    }
                }
            }
        } ?: run {
            revOrder?.let {
                when {
                    it.customerDetails?.customerContact.isNotNull() && com.microsoft.clarity.Tf.NcOrderHelpers.b(
                        it.customerDetails?.customerContact!!
                    ) -> {
                        if (it.customerDetails?.isCallMasked == true) {
                            startMaskedCallFlow(NcSteps.SECOND_CALL_LOG_DIRECT_CALL)
                        } else if (it.customerDetails?.isCallMasked == false || com.microsoft.clarity.Tf.NcOrderHelpers.c()) {
                            showMessage()
                            viewModel.fetchMaskedNumbers(buildRequestData())
                        } else showNotContactableState(duration)
                    }

                    else -> {
                        if (it.customerDetails?.isCallMasked == false || com.microsoft.clarity.Tf.NcOrderHelpers.c()) {
                            showMessage()
                            viewModel.fetchMaskedNumbers(buildRequestData())
                        } else {
                            showNotContactableState(duration)
                        }
                    }
                }
            } ?: let {
                showTryLater()
            }
        }
    }

    /**
     * The second direct call left no log entry, so masked numbers are requested; the answer
     * arrives in onCallMaskingChanged.
     */
    private fun handleSecondCallNoLogsMessage() {
        showMessage()
        viewModel.fetchMaskedNumbers(buildRequestData())
    }

    private fun retryMaskedCallNoLogs() {
        viewModel.retryCount += 1
        viewModel.fetchCallDetails(NCRequestData(awbNumber))
        showFetchingCallDetails()
    }

    /**
     * Dismisses first, then logs the message together with the step that had no handler.
     */
    private fun dismissWithError(message: String) {
        dismiss()
        Timber.tag("NCBSFragment")
            .i("$message ${viewModel.currentStep}")
    }

    /**
     * Must run before the sheet is used, since the fields it sets feed every request. When both
     * orders are passed, the reverse one wins for awbNumber, customerDirectCall and orderType
     * while fwdOrder is still kept; a missing AWB becomes an empty string.
     */
    fun bindOrders(
        fwdAwbOrder: EcomFwdOrderData?, revAwbOrder: EcomRevOrderData?, listener: Listener
    ) {
        fwdAwbOrder?.let {
            awbNumber = it.awbNumber ?: ""
            customerDirectCall = it.customerDirectCall == true
            fwdOrder = it
            orderType = 1
        }

        revAwbOrder?.let {
            awbNumber = it.awbNumber ?: ""
            customerDirectCall = it.customerDirectCall == true
            revOrder = it
            orderType = 2
        }
        this.listener = listener
    }

    // The names the unpick screen calls these by.
    fun setOrderDetails(fwdAwbOrder: EcomFwdOrderData?, revAwbOrder: EcomRevOrderData?, listener: Listener) =
        bindOrders(fwdAwbOrder, revAwbOrder, listener)

    fun refresh() = resumeStep()

    /**
     * true records MARK_NC and shows the NC-marked screen; false, used by onCantMarkNc, shows the
     * refusal text and leaves the step unchanged.
     */
    private fun showMarkNcState(markNC: Boolean) {
        binding.apply {
            p.a(false)
            y.b()
            x.b()
            k.b()
            h.b()
            g.b()
            u.b()
            t.b()
            s.b()
            j.b()
            i.b()
            o.b()
            n.b()
            q.b()
            m.b()
            z.d()
            l.d()
            f.d()
            f.text = getString(com.microsoft.clarity.Em.n.Jb)
            if (markNC) {
                viewModel.currentStep = NcSteps.MARK_NC
                z.text = getString(com.microsoft.clarity.Em.n.j8)
                l.setImageResource(com.microsoft.clarity.Em.f.E)
            } else {
                z.text = getString(com.microsoft.clarity.Em.n.Z1)
                l.setImageResource(com.microsoft.clarity.Em.f.K)
            }
        }
    }

    /**
     * Rejects mocked fixes, reading isFromMockProvider below Android 12 and isMock from Android 12
     * on. Missing customer coordinates mark NC. Otherwise the result of LocationHelpers.c for the
     * customer and device coordinates is compared with LOCATION_NUDGE_DISTANCE_THRESHOLD: with a
     * threshold of 200, a value of 350 shows the nudge with the NC button, and 150 marks NC.
     */
    private fun handleLocationFix(location: Location) {
        val isMock = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            @Suppress("DEPRECATION") location.isFromMockProvider
        } else {
            location.isMock
        }
        if (isMock) {
            showTryLater("Please disable mocked location")
            return
        }

        val customerLat =
            fwdOrder?.customerDetails?.customerLatitude ?: revOrder?.customerDetails?.customerLatitude
        val customerLong =
            fwdOrder?.customerDetails?.customerLongitude ?: revOrder?.customerDetails?.customerLongitude

        if (!customerLat.isNotNull() || !customerLong.isNotNull()) {
            analytics.Analytics.logEvent("CUSTOMER_LAT_LONG_MISSING", hashMapOf("awb_number" to awbNumber, "rider" to com.microsoft.clarity.ti.RiderPreferences.B().w0(), "time" to com.microsoft.clarity.Zn.DateTimeUtils.l(System.currentTimeMillis())))
            markContacted(ncPostIvr = true)
            countDownTimer?.cancel()
            return
        }

        val distanceMeters = com.microsoft.clarity.Vn.LocationHelpers.c(
            customerLat!!.toDouble(),
            customerLong!!.toDouble(),
            location.latitude,
            location.longitude
        )
        val thresholdMeters =
            getFeatureFlags().getLong("LOCATION_NUDGE_DISTANCE_THRESHOLD")

        if (distanceMeters > thresholdMeters) {
            locationNudgeShown = true
            showIvrCustomerAvailable(
                getFeatureFlags().getStringValue("LOCATION_NUDGE_TEXT"), showNcButton = true
            )
        } else {
            markContacted(ncPostIvr = true)
            countDownTimer?.cancel()
        }
    }

    /**
     * The wording depends on the logged duration. With callDuration at 20 and a logged duration of
     * 8, the short-call text appears; a duration of 0, or no threshold, gives the resource texts.
     */
    private fun showNotContactableState(duration: Long) {
        binding.apply {
            p.a(false)
            f.b()
            g.b()
            z.b()
            l.b()
            i.b()
            o.b()
            n.b()
            q.b()
            m.b()
            y.d()
            x.d()
            k.d()
            h.d()
            j.d()
            s.d()
            u.d()
            t.d()
            h.text = getString(com.microsoft.clarity.Em.n.M1)
            if (callDuration.isNotNull() && duration > 0L && duration < callDuration!!) {
                y.text = "You could not speak with customer in the last call"
                x.text = "Please call the customer again"
            } else {
                y.text = getString(com.microsoft.clarity.Em.n.fa)
                x.text = getText(com.microsoft.clarity.Em.n.Y9)
            }
            u.text = getString(com.microsoft.clarity.Em.n.je)
        }
    }

    /**
     * On the first direct call it dials the bound order's own number with the direct-call
     * threshold. Later it dials whatever text h shows, which showMaskedNumbers fills with the
     * primary number, with the masked-call threshold.
     */
    private fun callCustomer() {
        if (viewModel.currentStep == NcSteps.FIRST_CALL_LOG_DIRECT_CALL) {
            fwdOrder?.let {
                it.customerDetails?.customerContact?.let { number ->
                    callNumber(
                        number
                    )
                }
            }

            revOrder?.let {
                it.customerDetails?.customerContact?.let { number ->
                    callNumber(
                        number
                    )
                }
            }
        } else {
            selectedNumber = binding.h.text.toString()
            callDuration = viewModel.callEndTime
            logAndDialNumber(binding.h.text.toString(), "PRIMARY")
        }
    }

    private fun callNumber(phoneNumber: String) {
        selectedNumber = phoneNumber
        callDuration = viewModel.callStartTime
        logAndDialNumber(phoneNumber, "PRIMARY")
    }

    /**
     * Event sink for the location builder; a null params map logs the bare event.
     */
    private fun trackEvent(eventName: String, params: HashMap<String, Any?>?) {
        if (params != null) {
            analytics.Analytics.logEvent(eventName, params)
        } else {
            analytics.Analytics.logEvent(eventName)
        }
    }

    /**
     * Uses the forward order's IVR config first, then the reverse order's; with neither, it shows
     * the try-later screen.
     */
    private fun showNcFlow() {
        fwdOrder?.ncIvrConfig?.let {
            handleIvrConfig(it)
        } ?: revOrder?.ncIvrConfig?.let {
            handleIvrConfig(it)
        } ?: showTryLater()
    }

    /**
     * Marks NC from any entry point. A pending SECOND_CALL_LOG_DIRECT_CALL is moved on to
     * CALL_LOG_MASKED_CALL, ncMarked is set, the event is logged, ncPostIvr picks the post-IVR
     * screen over the plain NC one, and the listener hears onMarked on every call.
     */
    private fun markContacted(ncPostIvr: Boolean = false) {
        if (viewModel.currentStep == NcSteps.SECOND_CALL_LOG_DIRECT_CALL) viewModel.currentStep =
            NcSteps.CALL_LOG_MASKED_CALL

        viewModel.ncMarked = true
        if (isDeliveryFlag()) {
            analytics.Analytics.logEvent("MARKED_NC_CUSTOMER_DELIVERY", viewModel.buildCallParams(awbNumber))
        } else if (com.microsoft.clarity.Tf.NcOrderHelpers.d(orderType)) {
            analytics.Analytics.logEvent("MARKED_NC_CUSTOMER_PICKUP", viewModel.buildCallParams(awbNumber))
        }
        if (ncPostIvr) showIvrCustomerNotAvailable()
        else showMarkNcState(true)

        listener?.onMarked()
    }

    /**
     * onMarked comes from markContacted; onDialogDismissed comes from onDismiss, and only after
     * the attempt button was pressed.
     */
    interface Listener {
        fun onMarked()
        fun onDialogDismissed(markedNc: Boolean)
    }

    companion object

}

/**
 * Wraps a function as an Observer and, through FunctionAdapter, compares and hashes by that
 * function, so two wrappers of the same function count as the same observer.
 */
private class FunctionObserver(private val function: Function1<in Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        val thisDelegate = functionDelegate
        val otherDelegate = if (other is Observer<*> && other is FunctionAdapter) other.functionDelegate else null
        return thisDelegate == otherDelegate
    }

    override fun getFunctionDelegate() = function

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

/**
 * Ticks once per second for the given milliseconds. On each tick, while the dialog is added, it
 * adds one to elapsedSeconds and writes it to q's progress. At the end, unless the view model is
 * loading, it requests fetchNc for this AWB.
 */
private class CountdownTimer(
    private val reference: WeakReference<NcBSDialog>,
    private val dialog: NcBSDialog,
    millisecondsRemaining: Long
) : CountDownTimer(millisecondsRemaining, 1000) {

    override fun onFinish() {
        if (dialog.isAdded && !dialog.viewModel.isLoading) {
            dialog.viewModel.fetchNc(NCRequestData((dialog.awbNumber)), true)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (reference.get() != null && dialog.isAdded) {
            dialog.elapsedSeconds += 1
            dialog.binding.q.progress = dialog.elapsedSeconds
        }
    }
}

/**
 * Returns the fragment it was built with on every call.
 */
private class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

// Casts the produced owner to a view model store owner
private class OwnerCast(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    /**
     * A produced object that is not a ViewModelStoreOwner makes this throw ClassCastException.
     */
    override fun invoke(): ViewModelStoreOwner =  ownerProducer.invoke() as ViewModelStoreOwner
}

// Supplies the view model store of the lazily resolved owner
private class ViewModelStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}

// Supplies the given creation extras, else the owner's defaults, else empty extras
private class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: ownerLazy.value.let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: androidx.lifecycle.viewmodel.CreationExtras.Empty }
}

// Supplies the owner's default factory, else the fragment's default factory
private class FactoryProducer(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>)
    : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ownerLazy.value.let { owner ->
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
