/*
 * Runs the pickup screen for one delivery order: it shows the order, seller, customer and earnings
 * details, then walks the rider through the arrival, SKU checklist, bin scan, validation and
 * collect steps before handing off to the drop screen. The order comes from the fragment arguments
 * or the local database, and several sources replace it later: database reloads, server refreshes
 * and collect results. Actions start from slide-to-act views and click listeners. Their outcomes
 * come back through LiveData observers, activity results and EventBus events, each of which resets
 * the slider or moves to the next step. Refreshes triggered by push messages are held back while
 * arrivalVm.c or the shared action-in-progress flag is set, and resumeIfPending runs them later. A
 * geofence check locks the collect slider until the rider is within the seller's radius.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.P1
import com.microsoft.clarity.Fm.R4
import com.microsoft.clarity.Fm.S4
import com.microsoft.clarity.Fm.U4
import com.microsoft.clarity.Fm.e3
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.OrderScreenHelpers
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Vn.OrderGeofences
import com.microsoft.clarity.Zn.DateTimeUtils
import com.microsoft.clarity.ao.e
import com.microsoft.clarity.nl.PickupValidations
import com.microsoft.clarity.ri.b
import analytics.Analytics
import com.ncorti.slidetoact.SlideToActView
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.RiderApp
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.base.FragmentNavigator
import `in`.miberel.gandalf.database.IssueTagStore
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.features.hyperlocal.call_masking.CallMaskingDetailsDialogFragment
import `in`.miberel.gandalf.features.hyperlocal.call_masking.CallMaskingViewModel
import `in`.miberel.gandalf.features.hyperlocal.chat.CustomerChatFragment
import `in`.miberel.gandalf.features.hyperlocal.chat.models.NewCustomerMessageEvent
import `in`.miberel.gandalf.features.hyperlocal.models.DialogClosedEvent
import `in`.miberel.gandalf.features.hyperlocal.models.NavigateButtonData
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.rider_support.RiderSupportViewModel
import `in`.miberel.gandalf.features.hyperlocal.rider_support.v2.OrderSupportFragment
import `in`.miberel.gandalf.features.hyperlocal.validator.ValidatorActivity
import `in`.miberel.gandalf.features.hyperlocal.validator.data.ValidatorAnswerData
import `in`.miberel.gandalf.features.hyperlocal.validator.data.ValidatorData
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequestFailureException
import `in`.miberel.gandalf.location.api.LocationRequestParams
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderIconModel
import `in`.miberel.gandalf.utils.extensions.finishSlide
import `in`.miberel.gandalf.utils.extensions.getColorFromRes
import `in`.miberel.gandalf.utils.extensions.hasValue
import `in`.miberel.gandalf.utils.extensions.isSlideCompleted
import `in`.miberel.gandalf.utils.extensions.remoteConfig
import `in`.miberel.gandalf.utils.extensions.setSlideLocked
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

@Instrumented
class PickupFragment : Hilt_PickupFragment(0) {

    /**
     * riderSupportVm, validatorVm, validatorAnswerVm and tripVm are obtained from the host
     * activity's ViewModelProvider, so their state and LiveData are shared with other fragments of
     * that activity and live longer than this fragment. arrivalVm, callMaskingVm and navigationVm
     * are scoped to this fragment alone.
     */
    val riderSupportVm: RiderSupportViewModel by lazy {
        ViewModelProvider(requireActivity())[RiderSupportViewModel::class.java]
    }

    val arrivalVm: com.microsoft.clarity.Ki.SellerArrivalViewModel by lazy {
        ViewModelProvider(this)[com.microsoft.clarity.Ki.SellerArrivalViewModel::class.java]
    }

    val callMaskingVm: CallMaskingViewModel by lazy {
        ViewModelProvider(this)[CallMaskingViewModel::class.java]
    }

    val validatorVm: PickupValidations by lazy {
        ViewModelProvider(requireActivity())[PickupValidations::class.java]
    }

    val validatorAnswerVm: com.microsoft.clarity.nl.ValidatorAnswers by lazy {
        ViewModelProvider(requireActivity())[com.microsoft.clarity.nl.ValidatorAnswers::class.java]
    }

    /**
     * tripVm holds the action-in-progress and refresh-pending flags that decide whether an order
     * refresh may run now. Because it is activity-scoped, onDestroyView clears the action flag so
     * the next screen does not inherit a stuck value.
     */
    private val tripVm: TripTransactionViewModel by lazy {
        ViewModelProvider(requireActivity())[TripTransactionViewModel::class.java]
    }

    val navigationVm: HLNavigationViewModel by lazy {
        ViewModelProvider(this)[HLNavigationViewModel::class.java]
    }

    /**
     * Built on first access, which is the first onToggleLoading call. requireContext throws if
     * that first access happens while the fragment is detached. The dialog is not cancelable, so
     * only a later onToggleLoading(false) dismisses it.
     */
    private val refreshingDialog: com.microsoft.clarity.Vi.RiderDialog by lazy {
        createRefreshingDialog()
    }

    /**
     * orderId, position and isSubOrder are read once in onCreate from the arguments written by
     * newInstance. orderData is replaced later by database reloads, server refreshes, collect
     * results and seller-phone refreshes.
     */
    private var orderId: String? = null
    private var position: Int? = null
    private var isSubOrder: Boolean? = null
    private var orderData: OrderDisplayData? = null
    /**
     * Starts from the stored bin details in onCreate and becomes true in onBinScanResult. While it
     * is false and the order needs a scannable bin, refreshPickupBtn keeps the collect slider
     * locked without checking location.
     */
    private var binScanned = false
    private var issueTags: ArrayList<String>? = null
    /**
     * Records whether the SKU pass now running should end in collection. openSkuListDialog and
     * proceedCollection write it, and onSkuStateChanged reads it when the SKU details arrive.
     */
    private var markCollected = false
    /**
     * Becomes true once the checklist dialog is confirmed, and is passed into onCollectClicked so
     * the SKU step is skipped on the next pass. Nothing in this class sets it back to false.
     */
    private var isSkuListShown = false
    private var scanBinLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Counts consecutive location fixes that failed the accuracy limit in checkGeofence. It goes
     * back to 0 after an accurate fix or once the retry limit is reached.
     */
    private var geofenceRetryCount = 0
    private var magicOrderTimer: CountDownTimer? = null
    private var supportCallTimer: CountDownTimer? = null
    /**
     * Time of the last seller-phone refresh request, in epoch milliseconds. Because it starts at
     * 0, the first refresh is always allowed by canRetryCall.
     */
    private var lastCallTime: Long = 0
    /**
     * Set when a push-triggered refresh arrives while canRefreshOrder is false. resumeIfPending
     * consumes it once the blocking action ends, and onSellerArrived clears it because that path
     * refreshes the order itself.
     */
    private var pendingRefresh = false
    /**
     * Non-null only from onCreateView until onDestroyView. Callbacks that can fire outside that
     * window check isAdded, or check binding for null, before calling binding().
     */
    private var binding: P1? = null
    /**
     * Fallback fix used when a new location request fails, in the arrival flow and the collect
     * flow. Successful requests in refreshPickupBtn, fetchLocationAndArrive and
     * onCollectedLocation overwrite it.
     */
    private var lastLocation: Location = com.microsoft.clarity.Vn.LocationHelpers.d()
    /**
     * Cleared by startSupportCallCooldown for 15 seconds after a support call starts. onPause sets
     * it back to true when it cancels the cooldown timer.
     */
    private var canCallSupport: Boolean = true

    /**
     * Ignores the intent's contents and re-reads the unread count for the current issueTags. The
     * receiver is registered for the Freshchat message-count broadcast in registerMessageReceiver
     * and unregistered in onDestroyView.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateFreshchatUnreadCount(issueTags)
        }
    }

    // ─── Lifecycle ──────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so instances must
        // come from newInstance or supply the same keys.
        val bundle = requireArguments()
        orderId = bundle.getString("orderId")
        // Bundle.getInt and getBoolean return 0 and false when a key is absent, so position and
        // isSubOrder are never null after this point.
        position = bundle.getInt("position")
        isSubOrder = bundle.getBoolean("suborder")
        val serializable = bundle.getSerializable("trip_data")
        // The order passed in the arguments takes priority. The database is consulted only when no
        // serialized order was supplied, or when the cast result is null.
        if (serializable != null) {
            orderData = serializable as OrderDisplayData
        }
        if (orderData == null) {
            orderData = getSqliteHelper().getOrderDisplayData(orderId)
        }
        // Bin scan state is read from a fresh database copy, not the argument copy, so a scan
        // already saved by onBinScanResult survives a new instance. Both copies must require a
        // scannable bin before the stored flag is used.
        if (isBinScanRequired(orderData)) {
            val latest = getSqliteHelper().getOrderDisplayData(orderId)
            if (isBinScanRequired(latest)) {
                binScanned = latest!!.binDetails!!.isBinScanned()
            }
        }
        // The launcher has to be registered here, before the fragment is started. Registering it
        // from a click handler would throw IllegalStateException. The scanner result is routed to
        // onBinScanResult.
        scanBinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onBinScanResult(result.resultCode)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = P1.c(inflater, container, false)
        return binding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an order, no view is bound, no receiver is registered and no observer is
        // attached. showOrderNotPresent then pops this fragment off the back stack.
        if (orderData != null) {
            bindOrderDetails()
            registerMessageReceiver()
            bindClickListeners()
            observeViewModels()
        } else {
            showOrderNotPresent()
        }
    }

    override fun onResume() {
        super.onResume()
        if (orderData != null) {
            // The magic timer needs the measured width of binding().G, which is known only after
            // layout. The listener therefore waits for the first global layout pass after resume.
            binding().G.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (!isAdded) return
                    // The listener removes itself, so the timer is rebuilt once per onResume and
                    // not on every later layout pass. The isAdded check returns early for a layout
                    // that arrives after detachment, and in that case the listener is not removed.
                    binding().G.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bindMagicTimer(binding().G.width)
                }
            })
            // The geofence lock is checked again and the normal call-customer button restored on
            // every resume, because the rider may have moved or finished a call while the screen
            // was paused.
            refreshPickupBtn()
            updateCallButtonVisibility(false)
        }
        // A refresh flagged on the shared tripVm is consumed once: the flag is cleared before
        // refreshOrder runs, so a second resume does not refresh again.
        if (tripVm.isRefreshPending()) {
            tripVm.setRefreshPending(false)
            refreshOrder()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops both timers. bindMagicTimer creates a new magic timer on the next resume,
        // and the support cooldown ends early, so canCallSupport is set back to true.
        magicOrderTimer?.cancel()
        supportCallTimer?.let {
            it.cancel()
            canCallSupport = true
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, so registration is skipped when this
        // instance is already registered. onStop unregisters, so no events are delivered while the
        // fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!com.microsoft.clarity.ti.RiderPreferences.B().Q()) {
            com.microsoft.clarity.Vn.LocationServiceUtils.f()
        }
        cancelTimers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The badge is hidden while binding is still set, because binding becomes null at the end
        // of this method and binding() would then throw.
        if (isAdded) {
            updateIssueTagBadge(false, null, -1)
        }
        LocalBroadcastManager.getInstance(RiderApp.getInstance().applicationContext).unregisterReceiver(broadcastReceiver)
        cancelTimers()
        // Clears both flags that canRefreshOrder checks, so an unfinished slide on this screen
        // cannot block refreshes once the view is gone.
        arrivalVm.c = false
        tripVm.setActionInProgress(false)
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 419 is the request code that openSupportFlow gives the support sheet through
        // setTargetFragment. 474 is the code passed to ValidatorActivity.startValidator. Other
        // codes are ignored.
        when (requestCode) {
            419 -> onSupportResult(resultCode)
            474 -> onValidationResult(resultCode)
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView, when
     * binding is null.
     */
    fun binding(): P1 = binding!!

    // ─── EventBus Handlers ───────────────────────────────────────────────────────

    @Subscribe
    fun onMessageEvent(orderGeofenceEvent: com.microsoft.clarity.Yn.GeofenceTransitionEvent) {
        // Only events whose b() matches this orderId, ignoring case, are handled. An a() value of
        // 1 or 4 unlocks the collect slider, and any other value locks it.
        if (orderGeofenceEvent.b().equals(orderId, ignoreCase = true)) {
            setCollectEnabled(orderGeofenceEvent.a() == 1 || orderGeofenceEvent.a() == 4)
        }
    }

    @Subscribe
    fun onMessageEvent(event: DialogClosedEvent) {
        // Routes dialog results by request code: 526 goes to the weight flow, 527 to arrival
        // validation, 1988 resets the sliders and 1995 carries the event extras read by
        // onDialogResult. 1997 clears both refresh-blocking flags and then runs any deferred
        // refresh.
        when (event.requestCode) {
            526 -> onWeightResult(event.resultCode)
            527 -> onArrivalValidationResult(event.resultCode)
            1988 -> resetSliders()
            1995 -> onDialogResult(event)
            1997 -> {
                arrivalVm.c = false
                tripVm.setActionInProgress(false)
                resumeIfPending()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NewCustomerMessageEvent) {
        // Saves the unread flag so that bindOrderDetails shows the dot again on a later bind. This
        // handler runs on the main thread because it changes a view directly.
        com.microsoft.clarity.ti.PreferenceStore.q("HAS_UNREAD_CHAT_MESSAGE", true)
        binding().k0.visibility = View.VISIBLE
    }

    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.Mk.HyperlocalOrderPushEvent) {
        // Push events for other orders are ignored. For this order, refreshOnFcm decides whether
        // to refresh now or defer the refresh.
        if (event.a() == orderId) {
            refreshOnFcm()
        }
    }

    // ─── Data Helpers ────────────────────────────────────────────────────────────

    fun isBinScanRequired(orderDisplayData: OrderDisplayData?): Boolean =
        orderDisplayData != null && orderDisplayData.binDetails != null &&
                orderDisplayData.binDetails!!.getBinType() != null &&
                orderDisplayData.binDetails!!.getBinType() == OrderDisplayData.BinDetails.SCANNABLE_BIN_TYPE

    // ─── Magic Order Timer ───────────────────────────────────────────────────────

    fun bindMagicTimer(pickupKinkLayoutWidth: Int) {
        // Builds the magic-order progress bar from three timestamps: order time, magic pickup time
        // and magic delivery time. When the order has no magic parameters, binding().B is hidden.
        if (isAdded) {
            try {
                val magic = orderData?.magicOrderParams
                if (magic != null) {
                    binding().B.visibility = View.VISIBLE
                    val now = System.currentTimeMillis()
                    val pickupBase = DateTimeUtils.b(magic.magicPickupTimestamp, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", true)
                    DateTimeUtils.b(orderData!!.orderReceiveTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", false)
                    val orderBase = DateTimeUtils.b(orderData!!.orderTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss", true)
                    // Worked example: a pickupTimeDiff of 600000 and a deliverTimeDiff of 1200000
                    // give a totalDiff of 1800000. That total becomes the progress maximum, and
                    // the two segments get layout weights of 600 and 1200.
                    val pickupTimeDiff = DateTimeUtils.s(pickupBase, orderBase)
                    val deliverTimeDiff = DateTimeUtils.s(DateTimeUtils.b(magic.magicDeliveryTimestamp, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", true), pickupBase)
                    val totalDiff = pickupTimeDiff + deliverTimeDiff
                    binding().S.max = totalDiff.toInt()
                    // The weight sum adds the measured layout width to totalDiff before dividing
                    // by 1000. For a width of 1000 and a totalDiff of 1800000, that is 1801, so
                    // the two segments together fill slightly less than the full width.
                    binding().D.weightSum = (pickupKinkLayoutWidth + totalDiff) / 1000f
                    binding().o.layoutParams = LinearLayout.LayoutParams(0, -2, pickupTimeDiff / 1000f)
                    binding().n.layoutParams = LinearLayout.LayoutParams(0, -2, deliverTimeDiff / 1000f)
                    // Worked example: with 300000 elapsed since the order time, the pickup
                    // countdown starts at 1800000 - 1200000 - 300000 = 300000. The delivery
                    // countdown and the timer start at 1500000.
                    val elapsed = DateTimeUtils.s(now, orderBase).toInt()
                    binding().S.progress = elapsed
                    updatePickupCountdown(totalDiff - deliverTimeDiff - elapsed)
                    val remaining = totalDiff - elapsed
                    updateDeliveryCountdown(remaining)
                    startMagicTimer(remaining.toInt(), totalDiff, deliverTimeDiff)
                    return
                }
                binding().B.visibility = View.GONE
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * CountDownTimer treats startTime as milliseconds and ticks every second. Each tick sets
     * progress to totalMax minus the time left and shows the pickup countdown as the time left
     * minus deliverOffset. For example, with 1500000 left and an offset of 1200000, the pickup
     * countdown shows 300000.
     */
    fun startMagicTimer(startTime: Int, totalMax: Long, deliverOffset: Long) {
        val timer = object : CountDownTimer(startTime.toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isAdded) return
                binding().S.progress = (totalMax - millisUntilFinished).toInt()
                updatePickupCountdown(millisUntilFinished - deliverOffset)
                updateDeliveryCountdown(millisUntilFinished)
            }

            override fun onFinish() {
                if (isAdded) {
                    binding().S.progress = totalMax.toInt()
                    updateDeliveryCountdown(0L)
                }
            }
        }
        magicOrderTimer = timer
        // A negative start time means the delivery window has already passed. The timer is still
        // stored, so cancelTimers can cancel it, but it is never started, and the progress and
        // countdown values set by bindMagicTimer stay as they are.
        if (startTime >= 0) {
            timer.start()
        }
    }

    fun updatePickupCountdown(pickupTimeLeft: Long) {
        if (isAdded) {
            // Once the remaining time is zero or below, the text color changes and the text shows
            // the formatted value of 0. A positive value later does not restore the original
            // color.
            if (pickupTimeLeft > 0L) {
                binding().r0.text = DateTimeUtils.o(pickupTimeLeft)
            } else {
                binding().r0.setTextColor(getColorFromRes(com.microsoft.clarity.Em.d.V1))
                binding().r0.text = DateTimeUtils.o(0L)
            }
        }
    }

    fun updateDeliveryCountdown(deliveryTimeLeft: Long) {
        if (isAdded) {
            if (deliveryTimeLeft > 0L) {
                binding().l0.text = DateTimeUtils.o(deliveryTimeLeft)
            } else {
                binding().l0.setTextColor(getColorFromRes(com.microsoft.clarity.Em.d.V1))
                binding().l0.text = DateTimeUtils.o(0L)
            }
        }
    }

    /**
     * Both timers are cancelled and their fields set to null, so a second call does nothing.
     * onDestroy and onDestroyView both call this method.
     */
    fun cancelTimers() {
        supportCallTimer?.let {
            it.cancel()
            supportCallTimer = null
        }
        magicOrderTimer?.let {
            it.cancel()
            magicOrderTimer = null
        }
    }

    // ─── ViewModel Observers ─────────────────────────────────────────────────────

    private fun observeViewModels() {
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and attached again by the next onViewCreated. LiveData delivers its latest
        // value to a new observer, which is why most handlers below call a tripVm or callMaskingVm
        // clear method after acting on a value.
        validatorVm.l().observe(viewLifecycleOwner) { onValidatorData(it) }
        validatorVm.k().observe(viewLifecycleOwner) { onPickupError(it) }
        arrivalVm.l().observe(viewLifecycleOwner) { onSellerArrived(it) }
        arrivalVm.k().observe(viewLifecycleOwner) { onSellerArrivedReset(it) }
        riderSupportVm.getSupportCallStarted().observe(viewLifecycleOwner) { onSupportCallStarted(it) }
        tripVm.getPickupNotification().observe(viewLifecycleOwner) { onNotificationMessage(it) }
        tripVm.getCollectedOrder().observe(viewLifecycleOwner) { onOrderUpdated(it) }
        tripVm.getCollectFailed().observe(viewLifecycleOwner) { onCollectedStateChanged(it) }
        tripVm.getClosedOrder().observe(viewLifecycleOwner) { onOrderCompleted(it) }
        tripVm.getSkuDetails().observe(viewLifecycleOwner) { onSkuStateChanged(it) }
        tripVm.getPickupCompleted().observe(viewLifecycleOwner) { onPickupCompleted(it) }
        tripVm.getOrderRemoved().observe(viewLifecycleOwner) { onOrderRemoved(it) }
        tripVm.getToastMessage().observe(viewLifecycleOwner) { onToastMessage(it) }
        callMaskingVm.getCallInitiated().observe(viewLifecycleOwner) { onCallInitiated(it) }
        callMaskingVm.getErrorMessage().observe(viewLifecycleOwner) { onCallMaskingError(it) }
        callMaskingVm.getMaskedNumber().observe(viewLifecycleOwner) { onMaskedNumberReceived(it) }
        tripVm.getRefreshedOrder().observe(viewLifecycleOwner) { onOrderRefreshed(it) }
        navigationVm.getSellerNavigateData().observe(viewLifecycleOwner) { handleNavigateSellerButton(it) }
        navigationVm.getCustomerNavigateData().observe(viewLifecycleOwner) { handleNavigateCustomerButton(it) }
        tripVm.getProgressVisible().observe(viewLifecycleOwner) { onProgressVisibility(it) }
        tripVm.getSellerPhoneRefresh().observe(viewLifecycleOwner) { onSellerPhoneRefreshed(it) }
        tripVm.getRefreshLoading().observe(viewLifecycleOwner) { onToggleLoading(it) }
    }

    // ─── Freshchat Issue Tags ────────────────────────────────────────────────────

    private fun registerMessageReceiver() {
        // orderId!! throws if the arguments had no order id. The stored issue tags are loaded, the
        // badge is shown, and the receiver starts listening for Freshchat message-count changes.
        issueTags = IssueTagStore.getIssueTags(orderId!!)
        showIssueTags(issueTags)
        val filter = IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged")
        LocalBroadcastManager.getInstance(RiderApp.getInstance().applicationContext)
            .registerReceiver(broadcastReceiver, filter)
    }

    private fun reRegisterMessageReceiver() {
        // The receiver is unregistered before it is registered again, so repeated support results
        // never leave two registrations that would each trigger a count refresh.
        LocalBroadcastManager.getInstance(RiderApp.getInstance().applicationContext).unregisterReceiver(broadcastReceiver)
        val filter = IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged")
        LocalBroadcastManager.getInstance(RiderApp.getInstance().applicationContext).registerReceiver(broadcastReceiver, filter)
    }

    fun showIssueTags(issueTagList: ArrayList<String>?) {
        // The badge is first shown with -1, which shows the tag button but hides the count. The
        // Freshchat callback then fills in the real count, but only if the fragment is still
        // added.
        if (issueTagList != null && issueTagList.isNotEmpty() && isAdded) {
            updateIssueTagBadge(true, issueTagList, -1)
        }
        Freshchat.getInstance(RiderApp.getInstance().applicationContext)
            .getUnreadCountAsync({ _, unreadCount ->
                if (isAdded) {
                    updateIssueTagBadge(true, issueTagList, unreadCount)
                }
            }, issueTagList)
    }

    fun updateFreshchatUnreadCount(issueTagList: ArrayList<String>?) {
        lifecycleScope.launch {
            // The unread count is read one second after the broadcast. The coroutine is tied to
            // the fragment's lifecycle, and isAdded and the view binding are checked on both sides
            // of the async call.
            delay(1000L)
            if (isAdded && binding != null) {
                val freshchat = Freshchat.getInstance(RiderApp.getInstance().applicationContext)
                freshchat.getUnreadCountAsync({ _, unreadCount ->
                    if (isAdded && binding != null) {
                        updateIssueTagBadge(true, issueTagList, unreadCount)
                    }
                }, issueTagList)
            }
        }
    }

    private fun updateIssueTagBadge(
        shouldShow: Boolean,
        issueTagList: ArrayList<String>?,
        unreadCount: Int
    ) {
        // With a non-empty tag list, the tag button is shown. The count view appears only for a
        // positive count: 3 shows "3", while 0 or -1 hides it. An empty or null list, or
        // shouldShow false, hides both views.
        if (shouldShow && issueTagList != null && issueTagList.isNotEmpty()) {
            binding().u.visibility = View.VISIBLE
            if (unreadCount > 0) {
                binding().j0.visibility = View.VISIBLE
                binding().j0.text = unreadCount.toString()
            } else {
                binding().j0.visibility = View.GONE
            }
            // The click listener is replaced on each update, so it always opens conversations
            // filtered by the list most recently passed in.
            binding().u.setOnClickListener { openFreshchatConversations(issueTagList) }
        } else {
            binding().u.visibility = View.GONE
            binding().j0.visibility = View.GONE
        }
    }

    private fun openFreshchatConversations(tags: ArrayList<String>) {
        // Freshchat shows only the conversations carrying these tags, under the title "Order
        // Queries".
        val options = ConversationOptions().filterByTags(tags, "Order Queries")
        Freshchat.showConversations(requireContext(), options)
    }

    private fun onSupportResult(resultCode: Int) {
        // The badge and receiver are refreshed only when the host is
        // HyperlocalActivity.
        if (resultCode != Activity.RESULT_OK) return
        // The tags are reloaded from IssueTagStore for any successful result, even when the badge
        // itself is not refreshed.
        val id = orderId ?: return
        issueTags = IssueTagStore.getIssueTags(id)
        if (activity != null && activity is HyperlocalActivity) {
            updateIssueTagBadge(true, issueTags, -1)
            reRegisterMessageReceiver()
        }
    }

    // ─── Click Listeners ─────────────────────────────────────────────────────────

    private fun bindClickListeners() {
        // The two chat views share one handler. K.root opens the earnings breakup. The
        // call-customer listener on z is not set here; bindOrderDetails and
        // updateCallButtonVisibility set it.
        val p = binding()
        p.e.setOnClickListener { openCustomerChat() }
        p.f.setOnClickListener { openCustomerChat() }
        p.b0.setOnClickListener { openSkuListDialog(false) }
        p.A.setOnClickListener { onCallSellerClick() }
        p.p.setOnClickListener { onSupportClicked() }
        p.K.root.setOnClickListener { fragmentOnDetailsClick(p) }
        p.c.setOnClickListener { onBackClicked() }
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    private fun fragmentOnDetailsClick(p: P1) {
        orderData?.let { showEarningsBreakup(it, p.K.root) }
    }

    private fun showEarningsBreakup(
        orderDisplayData: OrderDisplayData,
        orderPayContainer: ConstraintLayout
    ) {
        // Each earnings entry becomes one row showing its title and the amount prefixed with "₹".
        // The container is cleared first, so rows from an earlier popup do not add up.
        if (orderDisplayData.earningsBreakupData.isNotEmpty()) {
            val breakupBinding = U4.c(LayoutInflater.from(context))
            breakupBinding.d.text = getString(n.r4)
            breakupBinding.b.removeAllViews()
            for (earningsData in orderDisplayData.earningsBreakupData) {
                val rowBinding = e3.c(LayoutInflater.from(context))
                rowBinding.c.text = earningsData.title
                rowBinding.b.text = "₹" + earningsData.amount
                breakupBinding.b.addView(rowBinding.root)
            }
            // A y offset of minus the container height places the popup over
            // the container instead of below it.
            val popupWindow = PopupWindow(breakupBinding.root, orderPayContainer.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.elevation = UiHelpers.n(20).toFloat()
            popupWindow.showAsDropDown(orderPayContainer, 0, -orderPayContainer.height)
            breakupBinding.c.setOnClickListener { popupWindow.dismiss() }
        } else {
            // With no breakup entries, K.b is hidden instead, and no popup is shown.
            binding().K.b.visibility = View.GONE
        }
    }

    private fun openCustomerChat() {
        // Does nothing if no order is loaded. Otherwise it opens the customer chat screen for this
        // order's id.
        val q = orderData ?: return
        b.B("CUSTOMER_CHAT_INITIATED", "order_id", q.orderId)
        BaseFragmentKt.openFragment(context, CustomerChatFragment.newInstance(q.orderId))
    }

    private fun onCallSellerClick() {
        // Three outcomes. A valid seller number is dialled straight away. An invalid number
        // triggers a seller-phone refresh if 10 seconds have passed since the last one, and
        // onSellerPhoneRefreshed handles the answer. Otherwise a toast reports how many seconds
        // remain.
        val trackingPayload = HashMap<String, String>()
        trackingPayload["rider_id"] = com.microsoft.clarity.ti.RiderPreferences.B().w0().toString()
        trackingPayload["order_id"] = orderId ?: "null"
        Analytics.logEvent("Call Seller", trackingPayload)
        if (isValidPhoneNumber(orderData?.sellerDetails?.sellerPhone)) {
            dialCallingNumber(requireActivity(), orderData!!.sellerDetails!!.sellerPhone)
        } else if (canRetryCall()) {
            b.B("PHONE_NUMBER_INVALID", "order_id", orderId!!)
            // lastCallTime is stamped before the refresh request, so taps during the next 10
            // seconds fall through to the countdown toast and do not send more requests.
            lastCallTime = System.currentTimeMillis()
            tripVm.refreshSellerPhone(orderId!!, orderData!!)
        } else {
            b.B("PHONE_NUMBER_INVALID", "order_id", orderId!!)
            FirebaseCrashlytics.getInstance().recordException(Throwable("Phone Number Missing"))
            showToastMessage("Please try again in " + getRemainingCallSeconds() + " seconds.")
        }
    }

    private fun onSupportClicked() {
        // While the cooldown from startSupportCallCooldown is running, the support flow is not
        // opened; the n.Ji string is passed to e instead.
        if (canCallSupport) {
            startSupportCall()
        } else {
            e(getString(n.Ji))
        }
    }

    private fun startSupportCall() {
        openSupportFlow()
        Analytics.logEvent("CALL SUPPORT PICKUP")
    }

    /**
     * Checks run in a fixed order. The SKU checklist comes first if SKU or bag config is set and
     * has not been shown. Next comes the remote-config validator, then category validation, and
     * finally a direct collect with status 4 and type 4. After the checklist is confirmed,
     * showSkuDialog calls this method again with true, so the next check in the order runs.
     */
    fun onCollectClicked(isSkuListShown: Boolean) {
        val q = orderData ?: return
        b.B("HANDLE_COLLECTED_CLICK", "isSkuShown", isSkuListShown.toString())
        if (q.skuAndBagConfigValue != 0 && !isSkuListShown) {
            openSkuListDialog(true)
        } else if (remoteConfig().k("IS_VALIDATOR_ENABLED")) {
            // validatorVm.j starts the validator step. Its result comes back through the
            // validatorVm.l() observer to onValidatorData, and errors come back through
            // validatorVm.k() to onPickupError.
            validatorVm.j(q)
        } else if (q.validationData.pickupData.isValidationRequired) {
            showCategoryDialog("Pickup")
        } else {
            fetchLocationAndCollect(null, 4, 4, null)
        }
    }

    // ─── Customer Calling ────────────────────────────────────────────────────────

    private fun onCallCustomerClicked() {
        // Pin-based call masking takes priority and opens a details dialog. An order with a
        // delivery instruction goes through checkInstructionAndCall. Any other order is called
        // directly.
        val q = orderData ?: return
        trackCallCustomer(q)
        if (q.pinBasedCallMasking) {
            showCallMaskingDialog()
        } else if (q.deliveryInstStr.hasValue()) {
            checkInstructionAndCall(q)
        } else {
            callCustomerNow(q)
        }
    }

    fun trackCallCustomer(order: OrderDisplayData) {
        // The analytics payload falls back to the text "null" when orderId is missing. The virtual
        // number is logged as stored, even when it is null.
        val trackingPayload = mapOf(
            "rider_id" to com.microsoft.clarity.ti.RiderPreferences.B().w0().toString(),
            "order_id" to (orderId ?: "null"),
            "number" to order.virtualDeliveryPhoneNumber
        )
        Analytics.logEvent("Call Customer", trackingPayload)
    }

    private fun showCallMaskingDialog() {
        val id = orderId ?: return
        CallMaskingDetailsDialogFragment.newInstance(id).show(childFragmentManager, "CALL")
    }

    fun checkInstructionAndCall(orderDisplayData: OrderDisplayData) {
        // The instruction JSON is parsed again at each call. allowPlacingCall decides whether the
        // call goes ahead or a confirmation dialog appears first.
        val instruction = GsonInstrumentation.fromJson(
            Gson(),
            orderDisplayData.deliveryInstStr,
            OrderDisplayData.DeliveryInstruction::class.java
        )
        if (instruction.allowPlacingCall()) {
            callCustomerNow(orderDisplayData)
        } else {
            showCallNotAllowedDialog(orderDisplayData)
        }
    }

    fun showCallNotAllowedDialog(orderDisplayData: OrderDisplayData) {
        // The negative button dismisses the dialog and still places the call. The positive button
        // only dismisses it, so no call is made.
        val builder = MaterialAlertDialogBuilder(requireContext(), com.microsoft.clarity.Em.o.c)
        builder.setMessage(n.N1)
        builder.setNegativeButton(n.L1) { dialogInterface, _ ->
            dialogInterface.dismiss()
            callCustomerNow(orderDisplayData)
        }
        builder.setPositiveButton(n.d4) { dialogInterface, _ -> dialogInterface.dismiss() }
        builder.show()
    }

    fun callCustomerNow(orderDisplayData: OrderDisplayData) {
        callCustomer(orderDisplayData, requireContext(), orderId!!, orderDisplayData.isCallCustomerConferenceEnabled)
    }

    /**
     * When a virtual number exists, it is called directly. Otherwise the call button switches to
     * its waiting state, and a masked call is requested with {"orderId": id};
     * onMaskedNumberReceived or onCallMaskingError handles the reply. When conference calling is
     * enabled, a conference call is requested instead.
     */
    fun callCustomer(
        orderDisplayData: OrderDisplayData,
        context: Context,
        orderId: String,
        isConferenceEnabled: Boolean
    ) {
        val virtualDeliveryPhoneNumber = orderDisplayData.virtualDeliveryPhoneNumber
        if (virtualDeliveryPhoneNumber != null && virtualDeliveryPhoneNumber.isNotEmpty()) {
            placeCall(requireActivity(), orderDisplayData.virtualDeliveryPhoneNumber)
        } else if (!isConferenceEnabled) {
            updateCallButtonVisibility(true)
            val jsonObject = JSONObject()
            jsonObject.put("orderId", orderId)
            callMaskingVm.initiateMaskedCall(jsonObject)
        } else {
            val jsonObject = OrderScreenHelpers.n(orderId, context)
            callMaskingVm.initiateConferenceCall(jsonObject!!)
        }
    }

    /**
     * True once at least 10 seconds have passed since lastCallTime. With lastCallTime at its
     * initial 0, the result is always true.
     */
    fun canRetryCall(): Boolean =
        System.currentTimeMillis() - lastCallTime >= TimeUnit.SECONDS.toMillis(10L)

    /**
     * toSeconds truncates. With 3.4 seconds elapsed it gives 3, so the text is "7". The result is
     * only shown when canRetryCall is false, so it stays between 1 and 10.
     */
    fun getRemainingCallSeconds(): String =
        (10 - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastCallTime)).toString()

    /**
     * Bike-taxi orders always hide both call views. With toShow true, the normal label is swapped
     * for R and z's click listener is removed, so taps do nothing until a call with false restores
     * the label and listener.
     */
    private fun updateCallButtonVisibility(toShow: Boolean) {
        if (orderData?.orderType == "bike_taxi") {
            binding().z.visibility = View.GONE
            binding().h0.visibility = View.GONE
        } else if (toShow) {
            binding().h0.visibility = View.GONE
            binding().R.visibility = View.VISIBLE
            binding().z.setOnClickListener(null)
        } else {
            binding().h0.visibility = View.VISIBLE
            binding().R.visibility = View.GONE
            binding().z.setOnClickListener { onCallCustomerClicked() }
        }
    }

    // ─── Order Refresh ───────────────────────────────────────────────────────────

    private fun refreshOnFcm() {
        // Push-triggered refreshes also depend on a remote-config flag. When canRefreshOrder is
        // false, the refresh is only remembered in pendingRefresh.
        if (!remoteConfig().k("IS_ORDER_REFRESH_FROM_FCM_ENABLED")) return
        if (canRefreshOrder()) {
            refreshOrderWithDialog()
        } else {
            pendingRefresh = true
        }
    }

    /**
     * Both arrivalVm.c and the shared action flag must be clear. The !! throws if arrivalVm.c is
     * null.
     */
    fun canRefreshOrder(): Boolean =
        !arrivalVm.c!! && !tripVm.isActionInProgress()

    /**
     * Differs from refreshOrder only in passing true as the third argument. Both return silently
     * without a context, an order id or an order.
     */
    private fun refreshOrderWithDialog() {
        if (context != null) {
            val id = orderId ?: return
            val order = orderData ?: return
            tripVm.refreshOrder(id, order, true)
        }
    }

    private fun refreshOrder() {
        if (context != null) {
            val id = orderId ?: return
            val order = orderData ?: return
            tripVm.refreshOrder(id, order)
        }
    }

    /**
     * Consumes pendingRefresh at most once. It calls refreshOrderWithDialog directly, without
     * asking canRefreshOrder again.
     */
    private fun resumeIfPending() {
        if (pendingRefresh) {
            pendingRefresh = false
            refreshOrderWithDialog()
        }
    }

    private fun createRefreshingDialog(): com.microsoft.clarity.Vi.RiderDialog {
        val dialog = com.microsoft.clarity.Vi.RiderDialog(
            requireContext(),
            RiderDialogData("Refreshing Order", "Please wait while we refresh your order.")
        )
        dialog.setCancelable(false)
        return dialog
    }

    // ─── Order Details ───────────────────────────────────────────────────────────

    private fun bindOrderDetails() {
        // The same method rebinds the whole screen after onOrderRefreshed, so every branch below
        // sets visibility both ways instead of assuming the layout's defaults.
        OrderScreenHelpers.E(binding().W)
        // order is taken before refreshActions reloads orderData from the database, so the steps
        // after that reload still read this earlier object.
        val order = orderData ?: return
        val p = binding()
        p.s.text = order.orderId
        p.s.setTypeface(p.s.typeface, Typeface.BOLD)
        p.M.text = order.orderTimeForDisplay
        com.microsoft.clarity.cl.OrderNameChecks.a(order.sellerDetails!!.sellerName)
        com.microsoft.clarity.cl.SellerNameCheck.a(order.sellerDetails!!.sellerName)
        // isSubOrder is a nullable Boolean, so the labels change only when it is exactly true.
        if (isSubOrder == true) {
            p.x.text = getString(n.Di)
            p.w.text = getString(n.Ci)
        }
        bindSellerDetails(p, order)
        bindCustomerDetails(p, order)
        if (order.isShowCoidOnPickup) {
            p.h.visibility = View.VISIBLE
            p.h.text = order.coid
        } else {
            p.h.visibility = View.GONE
        }
        bindWalletAmount(p, order)
        if (order.orderWeight == 0.0f) {
            p.O.visibility = View.GONE
        } else {
            p.O.visibility = View.VISIBLE
            p.P.text = "${order.orderWeight} kg"
        }
        bindDeliveryInstruction(p, order)
        handleSlotTimeDisplay(p, order)
        p.I.text = order.orderAmountForDisplay
        trackCodPickupDisplay(order)
        // A non-zero SKU and bag config shows both the SKU list views; tapping b0 opens the
        // checklist without collecting. A config of 0 hides them, and onCollectClicked then skips
        // the SKU step.
        if (order.skuAndBagConfigValue != 0) {
            p.b0.visibility = View.VISIBLE
            p.t.visibility = View.VISIBLE
        } else {
            p.b0.visibility = View.GONE
            p.t.visibility = View.GONE
        }
        // Chat needs both the order flag and the remote-config flag. The unread dot is restored
        // from the preference that onMessageEvent saves for NewCustomerMessageEvent.
        if (order.isChatEnabled && FirebaseRemoteConfig.getInstance().getBoolean("UBER_CHAT_UI_ENABLED")) {
            p.e.visibility = View.VISIBLE
            p.f.visibility = View.VISIBLE
            if (com.microsoft.clarity.ti.PreferenceStore.b("HAS_UNREAD_CHAT_MESSAGE")) {
                p.k0.visibility = View.VISIBLE
            } else {
                p.k0.visibility = View.GONE
            }
        } else {
            p.e.visibility = View.GONE
            p.f.visibility = View.GONE
            p.k0.visibility = View.GONE
        }
        // refreshActions runs before the call-button block because it sets T's visibility from
        // shouldShowDropLocation. The check on T below depends on that order.
        refreshActions()
        if (order.isHideCustomerPhonePickup) {
            p.z.visibility = View.GONE
            p.Z.visibility = View.GONE
        } else if (p.T.visibility == View.VISIBLE) {
            p.z.visibility = View.VISIBLE
            // A different label is used when there is no virtual number and conference calling is
            // on, matching the conference path in callCustomer.
            if (!order.virtualDeliveryPhoneNumber.hasValue() && order.isCallCustomerConferenceEnabled) {
                p.h0.text = getString(n.p3)
            } else {
                p.h0.text = getString(n.Xb)
            }
            p.z.setOnClickListener { onCallCustomerClicked() }
        }
        // The result comes back through getSellerNavigateData and getCustomerNavigateData. This
        // call passes true, while updateDropLocationVisibility passes false.
        navigationVm.fetchNavigateButtonData(orderId!!, true)
        if (order.isCallSupportEnabled) {
            p.p.visibility = View.VISIBLE
        }
        // When the drop location is hidden, the customer address and T stay hidden. The
        // sub-locality text is replaced with a fixed string, and the drop cluster name is shown if
        // one exists.
        if (shouldShowDropLocation(order)) {
            p.q.visibility = View.VISIBLE
            p.l.visibility = View.VISIBLE
            p.q0.visibility = View.VISIBLE
            p.v.visibility = View.VISIBLE
            p.i.visibility = View.VISIBLE
            p.T.visibility = View.VISIBLE
            p.m0.visibility = View.GONE
        } else {
            p.q.visibility = View.VISIBLE
            p.l.visibility = View.VISIBLE
            p.l.text = getString(n.n3)
            p.v.visibility = View.VISIBLE
            p.q0.visibility = View.VISIBLE
            p.i.visibility = View.GONE
            p.T.visibility = View.GONE
            if (order.dropClusterName.hasValue()) {
                p.m0.visibility = View.VISIBLE
                p.m0.text = "Drop Location: ${order.dropClusterName}"
            } else {
                p.m0.visibility = View.GONE
            }
        }
        p.n0.visibility = if (order.isClubbedOrder) View.VISIBLE else View.GONE
        bindEarnings(p, order)
        updateActionLabel()
    }

    /**
     * Bike-taxi orders get their own action label. Every other order, and a missing order, gets
     * n.fd.
     */
    private fun updateActionLabel() {
        val order = orderData
        if (order != null) {
            if (order.orderType == "bike_taxi") {
                binding().i0.text = getString(n.M1)
            } else {
                binding().i0.text = getString(n.fd)
            }
        } else {
            binding().i0.text = getString(n.fd)
        }
    }

    /**
     * Records the missing order and pops this fragment off the back stack. It is used whenever
     * orderData turns out to be null after the first bind.
     */
    private fun showOrderNotPresent() {
        b.B("HL Order Not Present", "orderId", orderId ?: "null")
        FirebaseCrashlytics.getInstance().log("Pickup started but order not present in Db")
        parentFragmentManager.popBackStack()
    }

    /**
     * sellerDetails!! throws for an order with no seller details. The client logo row is shown
     * only when a logo URL exists, and Glide loads it into g.d.
     */
    fun bindSellerDetails(p: P1, order: OrderDisplayData) {
        p.Y.text = order.sellerDetails!!.sellerName
        p.Y.setTypeface(p.Y.typeface, Typeface.BOLD)
        p.X.text = order.sellerDetails!!.sellerAddress
        if (order.clientLogo.hasValue()) {
            p.g.b.visibility = View.VISIBLE
            Glide.with(requireContext()).load(order.clientLogo).into(p.g.d)
        } else {
            p.g.b.visibility = View.GONE
        }
    }

    /**
     * customerDetails!! throws if the details are missing. The name views are hidden when the name
     * is blank, while the sub-locality and address are always written.
     */
    fun bindCustomerDetails(p: P1, order: OrderDisplayData) {
        if (order.customerDetails!!.customerName.hasValue()) {
            p.v.visibility = View.VISIBLE
            p.q0.visibility = View.VISIBLE
            p.q0.text = order.customerDetails!!.customerName
        } else {
            p.v.visibility = View.GONE
            p.q0.visibility = View.GONE
        }
        p.l.text = order.customerDetails!!.customerSubLocality
        p.i.text = order.customerDetails!!.customerAddress
    }

    /**
     * The wallet label appears only when the payment mode is "1", ignoring case, and
     * walletEligibility is exactly 1. Every other combination hides it.
     */
    fun bindWalletAmount(p: P1, order: OrderDisplayData) {
        if (order.orderPaymentMode.equals("1", ignoreCase = true)) {
            if (order.walletEligibility == 1) {
                p.u0.visibility = View.VISIBLE
                p.u0.text = getString(com.microsoft.clarity.Em.n.c4)
                p.u0.setTextColor(getColorFromRes(com.microsoft.clarity.Em.d.t))
            } else {
                p.u0.visibility = View.GONE
            }
        } else {
            p.u0.visibility = View.GONE
        }
    }

    /**
     * The instruction view is shown only when the JSON parses to an object with a non-blank
     * deliveryText. A null parse result, like a missing string, hides it.
     */
    fun bindDeliveryInstruction(p: P1, order: OrderDisplayData) {
        if (order.deliveryInstStr.hasValue()) {
            val instruction = GsonInstrumentation.fromJson(
                Gson(),
                order.deliveryInstStr,
                OrderDisplayData.DeliveryInstruction::class.java
            )
            if (instruction != null && instruction.deliveryText.hasValue()) {
                p.k.visibility = View.VISIBLE
                p.k.text = instruction.deliveryText
            } else {
                p.k.visibility = View.GONE
            }
        } else {
            p.k.visibility = View.GONE
        }
    }

    /**
     * slotTime is a JSON array of strings. With at least two entries, the first two are
     * reformatted from "yyyy-MM-dd HH:mm:ss" to "hh:mm a" and shown as a range; any later entries
     * are ignored. With fewer than two entries, the slot row is hidden.
     */
    fun handleSlotTimeDisplay(p: P1, order: OrderDisplayData) {
        if (order.slotTime.hasValue()) {
            val type = object : TypeToken<ArrayList<String>>() {
            }.type
            val times: ArrayList<String> = GsonInstrumentation.fromJson(Gson(), order.slotTime, type)
            if (times.size > 1) {
                p.f0.visibility = View.VISIBLE
                p.g0.text = getString(
                    com.microsoft.clarity.Em.n.ai,
                    com.microsoft.clarity.Zn.DateTimeUtils.G(times[0], "yyyy-MM-dd HH:mm:ss", "hh:mm a"),
                    com.microsoft.clarity.Zn.DateTimeUtils.G(times[1], "yyyy-MM-dd HH:mm:ss", "hh:mm a")
                )
            } else {
                p.f0.visibility = View.GONE
            }
        } else {
            p.f0.visibility = View.GONE
        }
    }

    /**
     * Earnings of null or exactly 0.0 hide the whole earnings card. Otherwise the total is shown
     * prefixed with "₹".
     */
    fun bindEarnings(p: P1, order: OrderDisplayData) {
        if (order.totalEarnings == null || order.totalEarnings == 0.0) {
            val s: S4 = p.K
            s.root.visibility = View.GONE
            s.d.visibility = View.GONE
            s.e.visibility = View.GONE
            s.b.visibility = View.GONE
        } else {
            val s: S4 = p.K
            s.root.visibility = View.VISIBLE
            s.b.visibility = View.VISIBLE
            s.d.visibility = View.VISIBLE
            s.d.text = getString(com.microsoft.clarity.Em.n.t4)
            s.e.visibility = View.VISIBLE
            s.e.text = "₹" + order.totalEarnings
        }
    }

    /**
     * The text view value is read from binding().I, which bindOrderDetails sets just before this
     * call. Moving the call earlier would log stale text.
     */
    fun trackCodPickupDisplay(order: OrderDisplayData) {
        val trackingPayload = HashMap<String, Any?>()
        trackingPayload["where"] = "order_detail"
        trackingPayload["order_id"] = order.orderId
        trackingPayload["text_view_value"] = binding().I.text
        trackingPayload["payment_details"] = GsonInstrumentation.toJson(
            Gson(),
            order.paymentDetails,
            OrderDisplayData.PaymentDetails::class.java
        )
        trackingPayload["order_amount"] = order.orderAmount
        Analytics.logEvent("HL DISPLAYED COD PICKUP", trackingPayload)
    }

    // ─── Action Sliders ──────────────────────────────────────────────────────────

    fun refreshActions() {
        // The order is reloaded from the database first. If the reload leaves orderData null, the
        // screen closes instead of showing the slide actions.
        reloadOrderFromDb()
        val order = orderData
        if (order != null) {
            updateDropLocationVisibility(order)
            bindValidationHeaders(order)
        } else {
            showOrderNotPresent()
        }
    }

    /**
     * For an order with isOrder true, the database result replaces orderData even when it is null;
     * refreshActions then closes the screen. For any other order, a null result keeps the current
     * object.
     */
    fun reloadOrderFromDb() {
        val order = orderData
        if (order != null && order.isOrder) {
            orderData = getSqliteHelper().getOrderDisplayData(orderData?.orderId)
        } else {
            val refreshed = getSqliteHelper().getOrderDisplayData(orderData?.orderId)
            if (refreshed != null) {
                orderData = refreshed
            }
        }
    }

    /**
     * When the drop location is visible, navigate data for the customer button is fetched (passing
     * false), and T is shown. Otherwise T is hidden.
     */
    fun updateDropLocationVisibility(order: OrderDisplayData) {
        if (shouldShowDropLocation(order)) {
            navigationVm.fetchNavigateButtonData(orderId!!, false)
            binding().T.visibility = View.VISIBLE
        } else {
            binding().T.visibility = View.GONE
        }
    }

    /**
     * The header text of each slider is filled in whenever its validation is required. Which
     * slider is visible depends only on whether arrival is still pending.
     */
    fun bindValidationHeaders(order: OrderDisplayData) {
        if (order.validationData.pickupData.isValidationRequired) {
            binding().c0.text = getString(n.N2, order.validationData.pickupData.headerText)
        }
        if (order.validationData.arrivalData.isValidationRequired) {
            binding().e0.text = getString(n.D0, order.validationData.arrivalData.headerText)
        }
        if (isArrivalPending(order)) {
            showArrivalSlider(order)
        } else {
            showCollectActions(order)
        }
    }

    fun isArrivalPending(order: OrderDisplayData): Boolean =
        order.isArrivalEnabled && !order.isArrivedBtnClicked

    /**
     * Worked example: arrival enabled, arrival validation required and arrival not yet clicked
     * hides the drop location, whatever isShowDropLocationDisplay says. Once arrival is clicked,
     * the order's own display flag decides.
     */
    fun shouldShowDropLocation(order: OrderDisplayData): Boolean {
        if (order.isArrivalEnabled && order.validationData.arrivalData.isValidationRequired && !order.isArrivedBtnClicked) {
            return false
        }
        return order.isShowDropLocationDisplay
    }

    /**
     * Shows only the arrival slider. Bike-taxi orders replace its text after bindValidationHeaders
     * has set the header.
     */
    fun showArrivalSlider(order: OrderDisplayData) {
        binding().e0.visibility = View.VISIBLE
        binding().c0.visibility = View.GONE
        binding().d0.visibility = View.GONE
        if (order.orderType == "bike_taxi") {
            binding().e0.text = getString(n.Zd)
        }
        binding().e0.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                // Setting arrivalVm.c makes canRefreshOrder false, so push refreshes are deferred
                // until onSellerArrived, a slider reset or the 1997 dialog event clears it.
                arrivalVm.c = true
                b.B("HL_COLLECT_ARRIVE_BTN_CLICK", "orderId", orderId!!)
                onArrivalConfirmed()
            }
        }
    }

    /**
     * Shows the collect slider and hides the arrival slider. The not-collected slider d0 stays
     * hidden unless the order allows it.
     */
    fun showCollectActions(order: OrderDisplayData) {
        binding().e0.visibility = View.GONE
        binding().c0.visibility = View.VISIBLE
        if (order.orderType == "bike_taxi") {
            binding().c0.text = getString(n.o3)
        }
        binding().c0.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                // Marking the action as in progress defers push refreshes until one of the reset
                // paths clears the flag.
                tripVm.setActionInProgress(true)
                b.B("HL_COLLECT_BTN_CLICK", "orderId", orderId!!)
                onCollectClicked(isSkuListShown)
            }
        }
        // The bin row appears for any non-blank bin type. showScanBinButton then decides whether
        // the scan button itself is shown.
        val binType = order.binDetails?.getBinType()
        if (binType != null && binType.trim().isNotEmpty()) {
            showScanBinButton()
        }
        if (order.isAllowedNotCollected) {
            binding().d0.visibility = View.VISIBLE
            binding().d0.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
                override fun onSlideComplete(view: SlideToActView) {
                    tripVm.setActionInProgress(true)
                    b.B("HL_NOT_COLLECT_BTN_CLICK", "orderId", orderId!!)
                    // The not-collected dialog gets the order id, event type 4 and the serialized
                    // order. It is shown only while the fragment has an activity.
                    val notCollectedDialog = com.microsoft.clarity.Lk.OrderNotCollectedDialog()
                    val bundle = Bundle()
                    bundle.putString("orderId", orderId)
                    bundle.putInt("eventTypeId", 4)
                    bundle.putSerializable("orderDisplayData", order)
                    notCollectedDialog.arguments = bundle
                    activity?.let {
                        notCollectedDialog.show(it.supportFragmentManager, com.microsoft.clarity.Lk.OrderNotCollectedDialog::class.java.canonicalName)
                    }
                }
            }
        }
    }

    /**
     * Resets only a slider that is both visible and completed. Resetting collect clears the action
     * flag. Resetting arrival clears arrivalVm.c and also runs any deferred refresh.
     */
    fun resetSliders() {
        if (!isAdded) return
        if (binding().c0.visibility == View.VISIBLE && binding().c0.isSlideCompleted()) {
            binding().c0.setCompleted(false, true)
            tripVm.setActionInProgress(false)
        }
        if (binding().e0.visibility == View.VISIBLE && binding().e0.isSlideCompleted()) {
            binding().e0.setCompleted(false, true)
            arrivalVm.c = false
            resumeIfPending()
        }
    }

    /**
     * Puts the collect slider back, clears the action flag and runs any deferred refresh.
     * onCollectedStateChanged uses it when collection fails.
     */
    fun onDeliverySlideReset() {
        binding().c0.setCompleted(false, true)
        tripVm.setActionInProgress(false)
        resumeIfPending()
    }

    /**
     * Does nothing unless the fragment is visible, has a context and is added, so events that
     * arrive while hidden leave the slider as it was.
     */
    fun setCollectEnabled(isEnabled: Boolean) {
        if (isVisible && context != null && isAdded) {
            if (!isEnabled) {
                binding().c0.setSlideLocked(true, com.microsoft.clarity.Em.d.p)
                // Returning true consumes every touch, so the locked slider cannot be dragged. On
                // finger lift, UiHelpers.J receives a click listener that reruns refreshPickupBtn.
                binding().c0.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        UiHelpers.J(
                            context, layoutInflater, getString(n.f5), getString(n.g5),
                            com.microsoft.clarity.Em.f.K0, View.OnClickListener { refreshPickupBtn() }
                        )
                        b.B("GEOFENCE_LOCKED_COLLECT_BTN_CLICK", "orderId", orderId ?: "null")
                    }
                    true
                }
            } else {
                binding().c0.setSlideLocked(false, com.microsoft.clarity.Em.d.p)
                binding().c0.setOnTouchListener(null)
            }
        }
    }

    // ─── Geofence ────────────────────────────────────────────────────────────────

    fun refreshPickupBtn() {
        // An unscanned required bin locks collect without any location request. Otherwise a
        // location is requested with a 5-second timeout and the CACHE_TO_CURRENT policy, and
        // checkGeofence runs whether the request succeeds or fails; a failure leaves lastLocation
        // as it was.
        if (context != null) {
            if (isBinScanRequired(orderData) && !binScanned) {
                setCollectEnabled(false)
            } else {
                val locationRequest = LocationRequestParams.Builder(requireContext())
                    .setTimeout(TimeUnit.SECONDS.toMillis(5L))
                    .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                    .build()
                com.microsoft.clarity.Jm.LocationRequestBuilder().q(locationRequest)
                    .a { location, _ ->
                        lastLocation = location
                        checkGeofence()
                    }
                    .c { checkGeofence() }
            }
            return
        }
        // Reached only when there is no context; the call does nothing except log to Crashlytics.
        FirebaseCrashlytics.getInstance().log("getContext() was null on refreshPickupBtn in PickupFragment")
    }

    fun checkGeofence() {
        val order = orderData
        if (order != null) {
            if (isAdded) {
                // The distance check is skipped, and collect unlocked, when the radius is 0 or
                // less, the collect slider is not visible, or the seller latitude is blank.
                if (order.pickupGeofenceRadius > 0 && binding().c0.visibility == View.VISIBLE &&
                    order.sellerDetails!!.sellerLatitude.hasValue()
                ) {
                    // Only trust fixes accurate to 200 m; otherwise retry a few times before unlocking
                    if (lastLocation.accuracy <= 200.0f) {
                        geofenceRetryCount = 0
                        val sellerLocation = Location("sellerLocn")
                        sellerLocation.latitude = order.sellerDetails!!.sellerLatitude!!.toDouble()
                        sellerLocation.longitude = order.sellerDetails!!.sellerLongitude!!.toDouble()
                        // distanceTo returns metres. With a radius of 100, a fix 80 m away unlocks
                        // collect and one 120 m away keeps it locked; exactly 100 m also stays
                        // locked.
                        setCollectEnabled(lastLocation.distanceTo(sellerLocation) < order.pickupGeofenceRadius)
                    } else {
                        setCollectEnabled(false)
                        // Worked count: inaccurate fixes 1 to 4 each trigger another
                        // refreshPickupBtn. The fifth inaccurate fix in a row unlocks collect and
                        // resets the count.
                        if (++geofenceRetryCount < 5) {
                            refreshPickupBtn()
                        } else {
                            geofenceRetryCount = 0
                            setCollectEnabled(true)
                        }
                    }
                } else {
                    setCollectEnabled(true)
                }
            }
        } else {
            setCollectEnabled(true)
        }
    }

    fun registerDropGeofence() {
        val order = orderData
        if (order != null) {
            val customerLatitude = order.customerDetails?.customerLatitude
            val customerLongitude = order.customerDetails?.customerLongitude
            // A drop geofence is registered only when both customer coordinates exist, customer
            // arrival is enabled and the drop radius is positive. The coordinate strings are
            // parsed to Double.
            if (customerLatitude.hasValue() && customerLongitude.hasValue() && order.isCustArrivalEnabled &&
                order.dropGeofenceRadius > 0
            ) {
                val id = orderId
                if (id != null) {
                    OrderGeofences.d(
                        context, true, order.isTriporder, id, order.tripId,
                        customerLatitude!!.toDouble(), customerLongitude!!.toDouble(),
                        if (order.dropGeofenceRadius > 0) order.dropGeofenceRadius else 200
                    )
                }
            }
        }
    }

    // ─── Arrival ─────────────────────────────────────────────────────────────────

    fun onArrivalConfirmed() {
        // When arrival validation is required, a category dialog opens and the location fetch
        // waits for the 527 result. Otherwise arrival is submitted straight away.
        if (orderData!!.validationData.arrivalData.isValidationRequired) {
            showCategoryDialog("Arrival")
        } else {
            fetchLocationAndArrive()
        }
    }

    fun onArrivalValidationResult(resultCode: Int) {
        // Only result code 1 continues to the location fetch. Any other code leaves the arrival
        // slider completed until something resets it.
        if (resultCode == 1) {
            fetchLocationAndArrive()
        }
    }

    fun fetchLocationAndArrive() {
        // This request prefers a current fix, with the CURRENT_TO_CACHE policy and a 9-second
        // timeout, and accepts a cached fix no older than the remote-config age. On failure,
        // arrival is still submitted with lastLocation.
        val locationRequest = LocationRequestParams.Builder(requireContext())
            .setPolicy(LocationProviderBundle.POLICY.CURRENT_TO_CACHE)
            .setTimeout(9000L)
            .setMaxLocationAge(FirebaseRemoteConfig.getInstance().getLong("LOCATION_AGE_FOR_HL_STATUS_BTNS"))
            .build()
        com.microsoft.clarity.Jm.LocationRequestBuilder()
            .q(locationRequest)
            .a { location, _ ->
                lastLocation = location
                // arrivalVm.s submits the arrival. Its outcome returns through the arrivalVm.l()
                // and arrivalVm.k() observers, to onSellerArrived and onSellerArrivedReset.
                arrivalVm.s(location, orderId)
            }
            .c { throwable ->
                arrivalVm.s(lastLocation, orderId)
                b.B("ORDER_ARRIVAL_LOC_FETCH_FAILED", "reason", throwable.message ?: "null")
            }
    }

    private fun onSellerArrived(arrived: Boolean?) {
        // Any non-null value, true or false, is treated as a completed arrival.
        if (arrived != null) {
            binding().e0.finishSlide()
            if (orderData != null && orderData!!.pickupGeofenceRadius == 0) {
                orderId?.let { OrderGeofences.l(it) }
            }
            // Trip orders save the arrival flags to the local database here. Other orders go
            // through OrderGeofences.k instead.
            if (orderData != null && orderData!!.isTriporder) {
                orderData?.isArrivedBtnClicked = true
                orderData?.setWasSellerArrivalAutoMarked(false)
                com.microsoft.clarity.yi.SqliteHelperProvider.b().updateOrderDisplayData(context, orderData)
            } else {
                OrderGeofences.k(orderId, false)
            }
            // The order is refreshed directly, so a deferred push refresh would repeat it;
            // pendingRefresh is cleared for that reason.
            refreshOrder()
            e(getString(n.Nj), 0)
            pendingRefresh = false
        }
    }

    private fun onSellerArrivedReset(error: Throwable?) {
        // On failure the arrival slider is reset and any deferred refresh runs. arrivalVm.c is not
        // cleared on this path.
        if (error != null) {
            error.printStackTrace()
            e(getString(n.Oj), 0)
            binding().e0.setCompleted(false, true)
            resumeIfPending()
        }
    }

    // ─── Trip ViewModel Events ───────────────────────────────────────────────────

    private fun onNotificationMessage(message: String?) {
        if (message != null) {
            showNotificationDialog(message)
        }
    }

    private fun onToggleLoading(loading: Boolean) {
        // Showing and dismissing the same lazily built dialog keeps at most one refreshing dialog
        // per fragment.
        if (loading) refreshingDialog.show() else refreshingDialog.dismiss()
    }

    private fun onSupportCallStarted(started: Boolean) {
        // The started signal is reset on the shared riderSupportVm, so a new observer does not
        // start the cooldown a second time.
        if (started) {
            startSupportCallCooldown()
            riderSupportVm.setSupportCallStarted(false)
        }
    }

    private fun startSupportCallCooldown() {
        // Any running cooldown is cancelled first, so a second call restarts the full 15 seconds
        // and leaves only one timer alive. The ticks do nothing; only onFinish re-enables support.
        supportCallTimer?.cancel()
        canCallSupport = false
        supportCallTimer = object : CountDownTimer(15000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                canCallSupport = true
            }
        }.start()
    }

    private fun onOrderUpdated(order: OrderDisplayData?) {
        // The collected order replaces orderData before onOrderCollected reads its type for the
        // message.
        if (order != null) {
            orderData = order
            onOrderCollected()
            tripVm.clearCollectedOrder()
        }
    }

    private fun onCollectedStateChanged(collectFailed: Boolean) {
        if (collectFailed) {
            onDeliverySlideReset()
            tripVm.clearCollectFailed()
        }
    }

    /**
     * Completion is handled once: after the success message and delayed close, the collected-order
     * value is cleared.
     */
    private fun onOrderCompleted(order: OrderDisplayData?) {
        if (order != null) {
            onOrderPickupSuccess()
            tripVm.clearCollectedOrder()
        }
    }

    /**
     * The SKU dialog opens again from the current orderData, not from the emitted order, with the
     * markCollected value saved earlier. If that order still has no SKU or bag text,
     * openSkuListDialog goes back to proceedCollection and fetchSkuDetails.
     */
    private fun onSkuStateChanged(order: OrderDisplayData?) {
        if (order != null) {
            openSkuListDialog(markCollected)
            tripVm.clearSkuDetails()
        }
    }

    private fun onPickupCompleted(completed: Boolean) {
        if (completed) {
            proceedToDrop()
            tripVm.clearPickupCompleted()
        }
    }

    private fun onOrderRemoved(removed: Boolean) {
        // A removed order closes the screen, and the removed value is cleared.
        if (removed) {
            parentFragmentManager.popBackStack()
            tripVm.clearOrderRemoved()
        }
    }

    private fun onToastMessage(message: String?) {
        if (message.hasValue()) {
            e(message)
        }
    }

    private fun onCallInitiated(initiated: Boolean) {
        // Switches the call views to their waiting state once a masked call starts. The flag is
        // cleared so a new observer does not switch them again.
        if (initiated) {
            updateCallButtonVisibility(true)
            callMaskingVm.clearCallInitiated()
        }
    }

    private fun onCallMaskingError(message: String?) {
        if (message != null) {
            showToastMessage(message)
            callMaskingVm.clearErrorMessage()
        }
    }

    private fun onMaskedNumberReceived(number: String?) {
        // The masked number returned for the call is dialled at once and then cleared, so it is
        // dialled only once.
        if (number != null) {
            placeCall(requireActivity(), number)
            callMaskingVm.clearMaskedNumber()
        }
    }

    private fun onOrderRefreshed(order: OrderDisplayData?) {
        // The refreshed order replaces orderData, and the whole screen is bound again. Bike-taxi
        // orders hide the call views afterwards, because bindOrderDetails can show z again.
        if (order != null) {
            orderData = order
            bindOrderDetails()
            showToastMessage(getString(n.Rc))
            tripVm.clearRefreshedOrder()
            if (orderData?.orderType == "bike_taxi") {
                binding().z.visibility = View.GONE
                binding().h0.visibility = View.GONE
            }
        }
    }

    private fun onProgressVisibility(visible: Boolean) {
        // Shows binding().j while the shared progress value is true and hides it otherwise.
        if (visible) {
            binding().j.visibility = View.VISIBLE
        } else {
            binding().j.visibility = View.GONE
        }
    }

    private fun onSellerPhoneRefreshed(order: OrderDisplayData?) {
        // The refreshed order replaces orderData whether or not the number is now valid. The
        // number is dialled only if valid; otherwise the screen shows a toast and records the
        // missing number in Crashlytics.
        if (order != null) {
            orderData = order
            if (isValidPhoneNumber(order.sellerDetails?.sellerPhone)) {
                b.B("PHONE_NUMBER_VALID_AFTER_REFRESH", "order_id", order.orderId)
                dialCallingNumber(requireActivity(), order.sellerDetails!!.sellerPhone)
            } else {
                b.B("PHONE_NUMBER_INVALID_AFTER_REFRESH", "order_id", order.orderId)
                FirebaseCrashlytics.getInstance().recordException(Throwable("Phone Number Missing"))
                showToastMessage("Phone number not available. Try again in some time.")
            }
            tripVm.clearSellerPhoneRefresh()
        }
    }

    fun onOrderCollected() {
        // OrderGeofences.l is called for this order and the collect slider is finished. The action
        // flag is cleared, because this is the success end of the collect slide.
        orderId?.let { OrderGeofences.l(it) }
        binding().c0.finishSlide()
        tripVm.setActionInProgress(false)
        if (orderData?.orderType == "bike_taxi") {
            e(getString(n.Gj))
        } else {
            e(getString(n.Ij))
        }
        // A drop geofence for the customer is registered after collection, under the conditions
        // checked in registerDropGeofence.
        registerDropGeofence()
    }

    fun onOrderPickupSuccess() {
        // Bike-taxi orders get their own success message, and the screen then closes after the
        // delay described below.
        if (orderData?.orderType == "bike_taxi") {
            e(getString(n.Fj))
        } else {
            e(getString(n.Kj))
        }
        // The back stack is popped 1000 ms later on the main looper, if the fragment is still
        // added.
        Handler(Looper.getMainLooper()).postDelayed({ if (isAdded) closeAfterPickup() }, 1000L)
    }

    fun closeAfterPickup() {
        // Observers registered with this fragment as owner on arrivalVm.r are removed before
        // arrivalVm.j runs and the back stack is popped.
        arrivalVm.r(orderId).removeObservers(this)
        arrivalVm.j(orderId)
        parentFragmentManager.popBackStack()
    }

    // ─── Drop / Next Order ───────────────────────────────────────────────────────

    private fun proceedToDrop() {
        // The arrival observers are removed and both refresh-blocking flags are cleared before
        // leaving this screen.
        arrivalVm.r(orderId).removeObservers(this)
        arrivalVm.j(orderId)
        arrivalVm.c = false
        tripVm.setActionInProgress(false)
        // Fragment transactions after onSaveInstanceState throw IllegalStateException, so an order
        // not yet picked up, or a saved state, only pops the back stack.
        val order = orderData?.takeIf { it.isOrderPickedUp && !isStateSaved }
        if (order != null) {
            // For trip orders with the jump flag on, a waiting dialog stays open until the next
            // trip order arrives. The pair's first value is the pending count shown in the sheet;
            // its second value is the next order.
            if (order.isTriporder && remoteConfig().k("TRIP_ORDER_JUMP_ENABLED")) {
                val dialog = createNextOrderDialog()
                dialog.show()
                tripVm.fetchNextTripOrder(order).observe(viewLifecycleOwner) { pair ->
                    dialog.dismiss()
                    val nextOrder = pair.second
                    if (nextOrder != null) {
                        showNextOrderSheet(nextOrder, pair.first.toInt())
                    } else {
                        // With no next order, a pending count above 1 ends on a CommonUtils.v
                        // message and a pop. A count of 1, 0 or null, read as 0, goes to the drop
                        // screen.
                        val pendingCount = tripVm.getPendingOrderCount().value
                        if ((pendingCount ?: 0) > 1) {
                            CommonUtils.v(getString(n.lk))
                            parentFragmentManager.popBackStack()
                        } else {
                            openDropFragment(order)
                        }
                    }
                }
                return
            }
            openDropFragment(order)
            return
        }
        parentFragmentManager.popBackStack()
    }

    fun createNextOrderDialog(): com.microsoft.clarity.Vi.RiderDialog =
        com.microsoft.clarity.Vi.RiderDialog(requireContext(), RiderDialogData(getString(n.Ne), getString(n.z2)))

    /**
     * The sheet's single button opens the next order's pickup. Cancelling it goes to the drop
     * screen for the current order.
     */
    fun showNextOrderSheet(order: OrderDisplayData, pendingOrderCount: Int) {
        val icon = com.microsoft.clarity.Em.f.S0
        val title = SpannableString(getString(n.Sd, pendingOrderCount))
        val subtitle = getString(n.Rd)
        val buttons = arrayListOf(getString(n.J8))
        val model = SheetHeaderIconModel(icon, title, subtitle, buttons, null, false, true)
        val listener = object : com.microsoft.clarity.Rn.SingleButtonSheetListener {
            override fun e(bottomSheetDialog: BottomSheetDialog) {
                bottomSheetDialog.dismiss()
                openNextOrderPickup(order)
                Analytics.logEvent("PICK_NEXT_ORDER_BS_OK_CLICKED")
            }

            override fun onCancel() {
                super.onCancel()
                orderData?.let { openDropFragment(it) }
            }
        }
        com.microsoft.clarity.Pn.IconHeaderSheet(model, listener).j(requireContext())
        Analytics.logEvent("HL_PICK_NEXT_ORDER_BS_SHOWN")
    }

    fun openDropFragment(orderDisplayData: OrderDisplayData) {
        // The current entry is popped before the drop transaction is committed. Both operations
        // are queued in that order, so the drop screen takes the pickup's place on the back stack.
        // Without an activity, nothing happens.
        val supportFragmentManager = activity?.supportFragmentManager
        val transaction = supportFragmentManager?.beginTransaction()
        val fragment = DropFragment.newInstance(orderId!!, position ?: 0, isSubOrder ?: false, orderDisplayData)
        if (transaction != null) {
            transaction.replace(com.microsoft.clarity.Em.g.bh, fragment)
            supportFragmentManager?.popBackStack()
            transaction.addToBackStack(null).commit()
        }
    }

    fun openNextOrderPickup(nextOrderDisplayData: OrderDisplayData) {
        // The new pickup screen keeps this screen's position and sub-order flag. The whole back
        // stack is cleared before it is shown.
        val fragment = newInstance(
            nextOrderDisplayData.orderId,
            position ?: 0,
            isSubOrder ?: false,
            nextOrderDisplayData
        )
        FragmentNavigator.clearBackStack(requireContext())
        FragmentNavigator.showFragment(requireContext(), fragment)
        e(getString(n.qa))
    }

    // ─── SKU List ────────────────────────────────────────────────────────────────

    private fun openSkuListDialog(toMarkCollected: Boolean) {
        // markCollected is stored before any branch, so onSkuStateChanged later reopens the dialog
        // with the same intent.
        val order = orderData
        if (order != null) {
            b.B("SKU_DIALOG_INIT", "toMarkCollected", toMarkCollected.toString())
            markCollected = toMarkCollected
            val skuDetailsStr = order.skuDetailsStr
            val bagDetailsStr = order.bagDetailsStr
            val skuItems = ArrayList<String>()
            // Only when both the SKU text and the bag text are blank does the flow go to
            // proceedCollection without parsing.
            if (!skuDetailsStr.hasValue() && !bagDetailsStr.hasValue()) {
                proceedCollection(toMarkCollected)
            } else {
                val type = object : TypeToken<ArrayList<String>>() {
                }.type
                // Only skuDetailsStr is parsed, and a null result counts as an empty list. So bag
                // text alone, with blank SKU text, ends in proceedCollection.
                val parsed: ArrayList<String>? = GsonInstrumentation.fromJson(Gson(), skuDetailsStr, type)
                val source = parsed ?: ArrayList()
                if (source.isNotEmpty()) {
                    skuItems.addAll(source)
                }
                b.B("SKU_PARSED", "size", skuItems.size.toString())
                if (skuItems.isNotEmpty()) {
                    // The dialog is shown on the app's current activity, on its UI thread. The
                    // analytics event is logged even when no activity is found and no dialog is
                    // shown.
                    val activity = RiderApp.getInstance().getCurrentActivity()
                    if (activity != null) {
                        Analytics.logEvent("ACTIV_FOUND")
                        activity.runOnUiThread {
                            showSkuDialog(activity, skuItems, order, toMarkCollected)
                        }
                    }
                    val analyticsMap = HashMap<String, String>()
                    analyticsMap["order_id"] = orderId!!
                    analyticsMap["item_count"] = source.size.toString()
                    Analytics.logEvent("Sku Item click on collected screen", analyticsMap)
                } else {
                    proceedCollection(toMarkCollected)
                }
            }
        } else {
            showOrderNotPresent()
        }
    }

    private fun showSkuDialog(
        activity: BaseActivity,
        items: ArrayList<String>,
        order: OrderDisplayData,
        toMarkCollected: Boolean
    ) {
        // A finishing activity gets no dialog, and then nothing resets the slider.
        if (!activity.isFinishing) {
            val dialog: Dialog = com.microsoft.clarity.vk.PickupItemsChecklist(
                activity,
                items,
                order.skuAndBagConfigValue,
                !order.isPartialDelivery,
                object : com.microsoft.clarity.vk.PickupItemsChecklist.a {
                    // After confirmation, isSkuListShown becomes true, so the recursive
                    // onCollectClicked skips the SKU step. In view-only mode, the confirmation
                    // just runs any deferred refresh.
                    override fun a() {
                        isSkuListShown = true
                        if (toMarkCollected) {
                            onCollectClicked(isSkuListShown)
                        } else {
                            resumeIfPending()
                        }
                    }
                }
            )
            // Cancelling resets the collect slider only when the dialog was opened to collect.
            // Cancelling in view-only mode changes nothing.
            dialog.setOnCancelListener {
                if (toMarkCollected && isAdded) {
                    binding().c0.setCompleted(false, true)
                    tripVm.setActionInProgress(false)
                    resumeIfPending()
                }
            }
            BaseActivity.showDialog(dialog, javaClass.name)
            Analytics.logEvent("SKU_DIALOG_SHOWN")
        }
    }

    fun proceedCollection(toMarkCollected: Boolean) {
        val order = orderData
        if (order != null) {
            markCollected = toMarkCollected
            // fetchSkuDetails answers through getSkuDetails, which leads to onSkuStateChanged and
            // then back to openSkuListDialog with the stored markCollected.
            tripVm.fetchSkuDetails(order)
        } else {
            showOrderNotPresent()
        }
    }

    // ─── Bin Scanning ────────────────────────────────────────────────────────────

    fun showScanBinButton() {
        // Scannable bins get the scan button. Other bin types show only the bin and bag details,
        // with the scan button hidden.
        if (isBinScanRequired(orderData)) {
            showScanBinAction()
        } else {
            showBinDetails()
            binding().V.e.visibility = View.GONE
        }
    }

    fun showScanBinAction() {
        showBinDetails()
        val scanBinButton = binding().V.e
        scanBinButton.visibility = View.VISIBLE
        Analytics.logEvent("HL_BB_SCAN_BIN_SHOWN")
        // An unscanned bin gets a listener that launches the scanner. An already scanned bin gets
        // a disabled, re-tinted button instead.
        if (!binScanned) {
            scanBinButton.setOnClickListener { launchBinScanner() }
        } else {
            scanBinButton.isEnabled = false
            scanBinButton.backgroundTintList = resources.getColorStateList(com.microsoft.clarity.Em.d.N)
        }
    }

    fun showBinDetails() {
        val scanBinLayout = binding().V.f
        scanBinLayout.visibility = View.VISIBLE
        val boxImage = binding().V.d
        scanBinLayout.background?.let { com.microsoft.clarity.uo.BackgroundTint.a(it, com.microsoft.clarity.Em.d.f0) }
        boxImage.background?.let { com.microsoft.clarity.uo.BackgroundTint.a(it, com.microsoft.clarity.Em.d.Z) }
        val binNo = binding().V.c
        val bagNo = binding().V.b
        val bagNumbers = orderData!!.binDetails!!.getBagNumbers()
        // Bag numbers are joined with ", ": ["B1", "B2", "B3"] becomes "B1, B2, B3". An empty or
        // null list leaves both labels unchanged.
        if (bagNumbers != null && bagNumbers.size != 0) {
            var joined: String = bagNumbers[0]
            for (index in 1 until bagNumbers.size) {
                joined = joined + ", " + bagNumbers[index]
            }
            binNo.text = getString(n.p1) + " " + orderData!!.binDetails!!.getBinNumber()
            bagNo.text = getString(n.X0) + " " + joined
        }
    }

    private fun launchBinScanner() {
        // The scanner receives mode 3 and the stored bin number, door name and machine id.
        // orderData and binDetails must both be non-null here.
        val intent = Intent(activity, BarCodeScannerActivity::class.java)
        intent.putExtra("MODE", 3)
        intent.putExtra("BAG_NO", orderData!!.binDetails!!.getBinNumber())
        intent.putExtra("DOOR_NAME", orderData!!.binDetails!!.getDoorName())
        intent.putExtra("MACHINE_ID", orderData!!.binDetails!!.getMachineId())
        intent.putExtra("ORDER_ID", orderId)
        Analytics.logEvent("HL_BB_SCAN_BIN_CLICKED")
        scanBinLauncher?.launch(intent)
    }

    fun onBinScanResult(resultCode: Int) {
        // 101 is also taken as a successful scan.
        if (resultCode == Activity.RESULT_OK || resultCode == 101) {
            // The scanned flag is saved to the database so onCreate reads it back for a new
            // instance. refreshPickupBtn then moves from the bin lock to the geofence check.
            orderData?.binDetails?.setBinScanned(true)
            binScanned = true
            getSqliteHelper().updateOrderDisplayData(context, orderData)
            val scanBinButton = binding().V.e
            scanBinButton.isEnabled = false
            scanBinButton.backgroundTintList = resources.getColorStateList(com.microsoft.clarity.Em.d.N)
            refreshPickupBtn()
            Toast.makeText(context, n.me, Toast.LENGTH_LONG).show()
        }
    }

    // ─── Validation ──────────────────────────────────────────────────────────────

    fun onValidationResult(resultCode: Int) {
        b.B("PICK_VALIDATION_RESULT", "result", resultCode.toString())
        // A successful validator run continues to the saved answers. Any other result resets the
        // collect slider and runs any deferred refresh.
        if (resultCode == Activity.RESULT_OK) {
            fetchValidationResults()
        } else {
            binding().c0.setCompleted(false, true)
            tripVm.setActionInProgress(false)
            resumeIfPending()
        }
    }

    fun fetchValidationResults() {
        val liveData = validatorAnswerVm.i(orderId)
        liveData.observe(viewLifecycleOwner) { list ->
            liveData.removeObservers(viewLifecycleOwner)
            if (list != null && list.isNotEmpty()) {
                b.B("PICK_VALIDATION_ANSWERS", "size", list.size.toString())
                fetchLocationAndCollect(null, 4, 4, list)
            } else {
                binding().c0.setCompleted(false, true)
                tripVm.setActionInProgress(false)
                resumeIfPending()
            }
        }
    }

    private fun onValidatorData(data: ValidatorData?) {
        // Validator questions send the rider to ValidatorActivity with request code 474. An empty
        // or missing set collects directly with status 4 and type 4.
        if (data != null && data.validatorFeatureData != null && data.validatorFeatureData.size > 0) {
            Analytics.logEvent("FETCH_PICK_VALIDATIONS_SUCCESS")
            validatorAnswerVm.h(orderId)
            validatorVm.n(data)
            ValidatorActivity.startValidator(this, orderId, orderData?.orderType, 474)
        } else {
            fetchLocationAndCollect(null, 4, 4, null)
        }
    }

    private fun onPickupError(error: String?) {
        // Failure resets the collect slider and clears the action flag. A non-blank message is
        // passed to e before any deferred refresh runs.
        if (isAdded) {
            tripVm.setActionInProgress(false)
            binding().c0.setCompleted(false, true)
            if (error.hasValue()) {
                e(error, 0)
            }
            resumeIfPending()
        }
    }

    // ─── Dialogs ─────────────────────────────────────────────────────────────────

    fun onDialogResult(event: DialogClosedEvent) {
        // Only result code 1 with both extras continues. The id and remarks are passed as a
        // two-item list with status 9 and type 5, which processOrderCollection writes into the
        // event fields.
        if (event.resultCode == 1 && event.data != null) {
            val params = ArrayList<String>()
            val data = event.data!!
            if (data.hasExtra("event_type_id") && data.hasExtra("event_remarks")) {
                params.add(data.getStringExtra("event_type_id")!!)
                params.add(data.getStringExtra("event_remarks")!!)
                fetchLocationAndCollect(params, 9, 5, null)
            }
        }
    }

    fun onWeightResult(resultCode: Int) {
        // Result code 1 collects with status 4 and type 7. Any other code changes nothing.
        if (resultCode == 1) {
            fetchLocationAndCollect(null, 4, 7, null)
        }
    }

    fun showNotificationDialog(notification: String?) {
        if (notification != null) {
            // The dialog cannot be cancelled, so its only button is the way forward: it clears the
            // notification, logs the event and goes on to proceedToDrop.
            val dialog = com.microsoft.clarity.qo.BaseAlertDialog(requireActivity())
            val dialogBinding = R4.c(LayoutInflater.from(context))
            dialogBinding.c.visibility = View.GONE
            dialogBinding.g.visibility = View.GONE
            dialogBinding.e.text = notification
            dialogBinding.f.visibility = View.GONE
            dialogBinding.b.setOnClickListener {
                dialog.dismiss()
                tripVm.clearPickupNotification()
                Analytics.logEvent("ORDER PICKED")
                proceedToDrop()
            }
            dialog.p(dialogBinding.root)
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    fun showCategoryDialog(category: String) {
        // The dialog receives the serialized order and the category: "Pickup" from
        // onCollectClicked, "Arrival" from onArrivalConfirmed.
        val categoryDialog = com.microsoft.clarity.nl.ValidationKeyDialog()
        val bundle = Bundle()
        bundle.putSerializable("orderDisplayData", orderData)
        bundle.putString("category", category)
        categoryDialog.arguments = bundle
        activity?.let {
            categoryDialog.show(it.supportFragmentManager, com.microsoft.clarity.nl.ValidationKeyDialog::class.java.canonicalName)
        }
    }

    // ─── Order Collection ────────────────────────────────────────────────────────

    fun fetchLocationAndCollect(
        paramValue: ArrayList<String>?,
        orderStatus: Int,
        deliveryType: Int,
        validatorAnswerList: List<ValidatorAnswerData>?
    ) {
        Analytics.logEvent("PICK_START_LOC")
        val context = requireContext()
        // The policy prefers a current fix, with a 9-second timeout and the configured maximum
        // age. Both success and failure continue to processOrderCollection, so a failed fetch does
        // not block collection.
        val locationRequest = LocationRequestParams.Builder(context)
            .setTimeout(9000L)
            .setMaxLocationAge(remoteConfig().p("LOCATION_AGE_FOR_HL_STATUS_BTNS"))
            .setPolicy(LocationProviderBundle.POLICY.CURRENT_TO_CACHE)
            .build()
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(locationRequest)
            .a { location, locationTimestamp ->
                onCollectedLocation(paramValue, orderStatus, deliveryType, validatorAnswerList, location, locationTimestamp)
            }
            .c { exception ->
                onCollectedLocationFailed(paramValue, orderStatus, deliveryType, validatorAnswerList, exception)
            }
    }

    private fun onCollectedLocation(
        paramValue: ArrayList<String>?, orderStatus: Int, deliveryType: Int, validatorAnswerList: List<ValidatorAnswerData>?,
        location: Location, locationTimestamp: Long
    ) {
        // A successful fix replaces lastLocation. Only this path logs the collected-button event.
        lastLocation = location
        processOrderCollection(location, paramValue, orderStatus, deliveryType, validatorAnswerList)
        trackOrderCollected(location)
    }

    private fun onCollectedLocationFailed(
        paramValue: ArrayList<String>?, orderStatus: Int, deliveryType: Int, validatorAnswerList: List<ValidatorAnswerData>?,
        exception: LocationRequestFailureException
    ) {
        // On failure the last known fix is used instead. The failure reason, or "null", is passed
        // to b.B.
        processOrderCollection(lastLocation, paramValue, orderStatus, deliveryType, validatorAnswerList)
        b.B("ORDER_COLLECTED_LOC_FETCH_FAILED", "reason", exception.message ?: "null")
    }

    fun processOrderCollection(
        collectedLocation: Location, paramValue: ArrayList<String>?, orderStatus: Int, deliveryType: Int,
        validatorAnswerList: List<ValidatorAnswerData>?
    ) {
        val analyticsPayload = HashMap<String, Any>()
        analyticsPayload["latitude"] = collectedLocation.latitude
        analyticsPayload["longitude"] = collectedLocation.longitude
        analyticsPayload["accuracy"] = collectedLocation.accuracy
        Analytics.logEvent("PICK_LOC_CAPTURED", analyticsPayload)
        val eventTypeId: String
        val remarks: String
        // Event id and remarks come from paramValue only for type 5 with at least two entries. For
        // example, ["12", "shop closed"] gives event_type_id "12" and event_remarks "shop closed";
        // every other call sends empty strings.
        if (deliveryType == 5 && paramValue != null && paramValue.size >= 2) {
            eventTypeId = paramValue[0]
            remarks = paramValue[1]
        } else {
            remarks = ""
            eventTypeId = ""
        }
        val timestamp = DateTimeUtils.i()
        val latitude = collectedLocation.latitude.toString()
        val longitude = collectedLocation.longitude.toString()
        val kmReading = com.microsoft.clarity.ti.RiderPreferences.B().t0().toString()
        val customerUpdatePayload = HashMap<String, Any?>()
        customerUpdatePayload["status"] = orderStatus.toString()
        customerUpdatePayload["timeStamp"] = timestamp
        customerUpdatePayload["pickup_lat"] = latitude
        customerUpdatePayload["pickup_lng"] = longitude
        customerUpdatePayload["km_reading"] = kmReading
        customerUpdatePayload["event_type_id"] = eventTypeId
        customerUpdatePayload["event_remarks"] = remarks
        customerUpdatePayload["barcode"] = ""
        customerUpdatePayload["location_accuracy"] = collectedLocation.accuracy.toString()
        customerUpdatePayload["source"] = getLocationSource(collectedLocation, RiderApp.getInstance())
        // Each answer becomes {"questionId", "userAnswer"} in one array. If a JSONException
        // occurs, the array is left out and the rest of the payload is still built.
        if (validatorAnswerList != null && validatorAnswerList.isNotEmpty()) {
            val jsonArray = JSONArray()
            try {
                for (validatorAns in validatorAnswerList) {
                    val jsonObject = JSONObject()
                    jsonObject.put("questionId", validatorAns.questionId)
                    jsonObject.put("userAnswer", validatorAns.userAnswer)
                    jsonArray.put(jsonObject)
                }
                customerUpdatePayload["validator_answers"] = jsonArray
            } catch (exception: JSONException) {
                getCrashlytics().log("processOrderCollection: validator_answers ka json fat gaya for order id: $orderId")
            }
        }
        val payload = JSONObject(customerUpdatePayload)
        // The payload is handed to tripVm only when orderStatus is 4. For any other status, the
        // method ends after logging the location.
        if (orderStatus == 4) {
            tripVm.markOrderCollected(orderData!!, orderId!!, payload)
        }
    }

    private fun trackOrderCollected(location: Location) {
        val trackingPayload = HashMap<String, Any?>()
        // orderId!! throws when the id is missing. The logged time is the location fix's own time,
        // not the time of the tap.
        trackingPayload["order_id"] = orderId!!
        trackingPayload["locTime"] = location.time
        trackingPayload["latitude"] = location.latitude
        trackingPayload["longitude"] = location.longitude
        Analytics.logEvent("Order Collected Button", trackingPayload)
    }

    // ─── Support ─────────────────────────────────────────────────────────────────

    private fun openSupportFlow() {
        // With the remote-config flag on, the new support screen replaces the main container and
        // is added to the back stack. Otherwise, the support sheet reports back through
        // onActivityResult with code 419.
        val isNewFlowEnabled = remoteConfig().k("IS_NEW_ORDER_SUPPORT_FLOW_ENABLED")
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            if (isNewFlowEnabled) {
                val transaction = fragmentActivity.supportFragmentManager.beginTransaction()
                val fragment = OrderSupportFragment.newInstance(orderId!!, orderData!!.chainId)
                transaction.replace(com.microsoft.clarity.Em.g.bh, fragment)
                transaction.addToBackStack(null).commit()
            } else {
                val supportDialog = com.microsoft.clarity.Xk.OrderSupportSheets.a(
                    orderId!!,
                    orderData!!.orderStatus.toInt(),
                    orderData!!.chainId
                )
                supportDialog.setTargetFragment(this, 419)
                supportDialog.show(parentFragmentManager, "Support")
            }
        }
    }

    // ─── Navigation Buttons ──────────────────────────────────────────────────────

    private fun handleNavigateSellerButton(navigateButtonData: NavigateButtonData?) {
        // A null value means no navigate data, so the seller button is enabled with the default
        // color. Otherwise, isEnabled chooses the color and whether the error message is passed
        // along. Nothing is bound without seller latitude.
        if (navigateButtonData != null) {
            val q = orderData ?: return
            if (q.sellerDetails != null && q.sellerDetails!!.sellerLatitude != null) {
                if (navigateButtonData.isEnabled) {
                    b5(getColorFromRes(com.microsoft.clarity.Em.d.v0))
                    OrderScreenHelpers.G(
                        context, orderData, binding().F, binding().a0, orderId,
                        orderData?.sellerDetails?.sellerLatitude,
                        orderData?.sellerDetails?.sellerLongitude,
                        "Pickup Seller Nav Button", null, true, null
                    )
                } else {
                    b5(getColorFromRes(com.microsoft.clarity.Em.d.V0))
                    OrderScreenHelpers.G(
                        context, orderData, binding().F, binding().a0, orderId,
                        orderData?.sellerDetails?.sellerLatitude,
                        orderData?.sellerDetails?.sellerLongitude,
                        "Pickup Seller Nav Button", null, false, navigateButtonData.errorMessage
                    )
                }
            }
        } else {
            val q = orderData ?: return
            if (q.sellerDetails != null && q.sellerDetails!!.sellerLatitude != null) {
                b5(getColorFromRes(com.microsoft.clarity.Em.d.v0))
                OrderScreenHelpers.G(
                    context, orderData, binding().F, binding().a0,
                    orderId, orderData!!.sellerDetails!!.sellerLatitude, orderData!!.sellerDetails!!.sellerLongitude,
                    "Pickup Seller Nav Button", null, true, null
                )
            }
        }
    }

    private fun handleNavigateCustomerButton(navigateButtonData: NavigateButtonData?) {
        // Works like the seller handler for the customer button, and also passes T to
        // OrderScreenHelpers.G.
        if (navigateButtonData != null) {
            val q = orderData ?: return
            if (q.customerDetails != null && q.customerDetails!!.customerLatitude != null) {
                if (navigateButtonData.isEnabled) {
                    N4(getColorFromRes(com.microsoft.clarity.Em.d.v0))
                    OrderScreenHelpers.G(
                        context, orderData, binding().E, binding().Z,
                        orderId, orderData?.customerDetails?.customerLatitude,
                        orderData?.customerDetails?.customerLongitude,
                        "Pickup Customer Nav Button", binding().T, true, null
                    )
                } else {
                    N4(getColorFromRes(com.microsoft.clarity.Em.d.V0))
                    OrderScreenHelpers.G(
                        context, orderData, binding().E, binding().Z,
                        orderId, orderData!!.customerDetails!!.customerLatitude,
                        orderData!!.customerDetails!!.customerLongitude,
                        "Pickup Customer Nav Button", binding().T, false, navigateButtonData.errorMessage
                    )
                }
            }
            return
        }
        val q = orderData ?: return
        if (q.customerDetails != null && q.customerDetails!!.customerLatitude != null) {
            N4(getColorFromRes(com.microsoft.clarity.Em.d.v0))
            OrderScreenHelpers.G(
                context, orderData, binding().E, binding().Z, orderId,
                orderData?.customerDetails?.customerLatitude,
                orderData?.customerDetails?.customerLongitude,
                "Pickup Customer Nav Button", binding().T, true, null
            )
        }
    }

    /**
     * The caller passes a color value from getColorFromRes, which is applied both to o0's text and
     * to its compound drawable tint.
     */
    fun N4(colorResourceId: Int) {
        binding().o0.setTextColor(colorResourceId)
        TextViewCompat.setCompoundDrawableTintList(binding().o0, ColorStateList.valueOf(colorResourceId))
    }

    /**
     * The same as N4, but for the seller navigate view p0.
     */
    fun b5(colorResourceId: Int) {
        binding().p0.setTextColor(colorResourceId)
        TextViewCompat.setCompoundDrawableTintList(binding().p0, ColorStateList.valueOf(colorResourceId))
    }

    companion object {
        /**
         * The bundle keys match the ones onCreate reads. A null data value is stored as is, and
         * onCreate then falls back to the database.
         */
        fun newInstance(orderId: String, position: Int, isSubOrder: Boolean, data: OrderDisplayData?): PickupFragment {
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putInt("position", position)
            bundle.putBoolean("suborder", isSubOrder)
            bundle.putSerializable("trip_data", data)
            val fragment = PickupFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
