/*
 * Lists hyperlocal orders and trips in a RecyclerView and sends rider actions on them (accept,
 * reject, acknowledge, remove, open) to the fragment-scoped TripActionsViewModel or the
 * activity-shared TripTransactionViewModel. It then applies their LiveData results back to
 * HyperlocalAdapter. A load starts with fetchOrders: its displayItems result is copied into
 * orderList, grouped into batchGroups and handed to a freshly built adapter. Later changes arrive
 * as single-item LiveData values, EventBus events and activity results, and several one-shot
 * values are cleared after handling so a recreated view does not replay them. Accept and reject
 * flows first request a location and fall back to LocationHelpers.d() when that fails. The
 * fragment also drives the break button, the rejection counter, a new or modified order bubble and
 * a Freshchat icon with an unread badge.
 */
package `in`.miberel.gandalf.features.hyperlocal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.G1
import com.microsoft.clarity.Kk.TripActionsViewModel
import com.microsoft.clarity.Pn.LargeHeaderSheet
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.ti.RiderPreferences
import com.microsoft.clarity.vk.TripHelpers
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.miberel.network.api.sync.enqueueWithResult
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.App
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.fragmentNavigator
import `in`.miberel.gandalf.database.IssueTagStore
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.database.tables.TripAddedEvent
import `in`.miberel.gandalf.database.tables.TripOrderAddedEvent
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.database.tables.TripOrderDeleteEvent
import `in`.miberel.gandalf.database.tables.TripStatusUpdateEvent
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.features.hyperlocal.custom_pick.CustomPickActivity
import `in`.miberel.gandalf.features.hyperlocal.models.AdditionalRiderDetails
import `in`.miberel.gandalf.features.hyperlocal.models.BreakInfo
import `in`.miberel.gandalf.features.hyperlocal.models.CustArrivedEvent
import `in`.miberel.gandalf.features.hyperlocal.models.DialogClosedEvent
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.returns.ReturnsActivity
import `in`.miberel.gandalf.features.hyperlocal.returns.models.NotificationMessage
import `in`.miberel.gandalf.location.api.LocationRequest2 as LocationRequestConfig
import `in`.miberel.gandalf.location.api.LocationRequestFailureException
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel
import `in`.miberel.gandalf.utils.bus_events.OrderModEvent
import `in`.miberel.gandalf.utils.extensions.appContext
import `in`.miberel.gandalf.utils.extensions.crashlytics
import `in`.miberel.gandalf.utils.extensions.featureFlags
import `in`.miberel.gandalf.utils.extensions.findActivity
import `in`.miberel.gandalf.utils.extensions.getColorCompat
import `in`.miberel.gandalf.utils.extensions.isDebugBuild
import `in`.miberel.gandalf.utils.extensions.showToast
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment listing the hyperlocal orders and trips which are currently in the app
 */
@AndroidEntryPoint
class OrderListFragment : Hilt_OrderListFragment(0), SwipeRefreshLayout.OnRefreshListener,
    HyperlocalAdapter.OrderActionListener, TripViewHolder.OrderActionListener {

    /**
     * Replaced by a new instance on each setupAdapters call; the event and host-called paths that
     * can run without a view check isInitialized before using it.
     */
    lateinit var hyperlocalAdapter: HyperlocalAdapter
    /**
     * Trip whose accept request is in flight; the i(), o(), l() and p() observers in
     * observeViewModel update this object and pass it to onTripStateUpdate, so it must be set
     * before orderViewModelProvider.q is called.
     */
    var pendingTrip: TripOrderData? = null
    /**
     * Last value taken from orderViewModelProvider.n(); the accept, reset and finish observers
     * forward it to onTripStateUpdate.
     */
    var isStateTransition: Boolean = false
    /**
     * Kept so that onStop can cancel a break submission still in flight.
     */
    var submitBreakCall: Call<CommonNetworkClasses.ResponseBean>? = null
    /**
     * Loaded from IssueTagStore in setupListeners and onRefresh; the same list filters the
     * Freshchat unread count and the conversation list, and the chat icon stays hidden while it is
     * null or empty.
     */
    var issueTags: ArrayList<String>? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    var viewBinding: G1? = null

    /**
     * Batch id mapped to the orders of that batch, rebuilt by groupBatchOrders and passed to each
     * new adapter through setBatchGroups.
     */
    val batchGroups: HashMap<String, ArrayList<OrderDisplayData>> = HashMap()
    /**
     * Holds the latest non-empty displayItems list, cleared and refilled in place so that
     * setupAdapters can pass it to the adapter.
     */
    val orderList: ArrayList<com.microsoft.clarity.Fi.b> = ArrayList()

    /**
     * Scoped to this fragment; carries the trip accept flow started in acceptWithLocation.
     */
    val orderViewModelProvider: TripActionsViewModel by viewModels()

    /**
     * Shared with the host activity, so its LiveData outlives this fragment's view; several values
     * are reset after handling and in onDestroyView so a new view does not act on them again.
     */
    private val tripViewModelProvider: TripTransactionViewModel by activityViewModels()

    /**
     * Read only in onViewCreated to decide whether to fetch. onStop and onRefresh set it, and an
     * applied CustomPickActivity result clears it, so the list is not refetched over that result.
     */
    var needsReload = true

    // Shows a bubble pointing to new or modified orders that are outside the visible range
    val adapterObserver = object : RecyclerView.AdapterDataObserver() {

        // Only the first changed position is checked. A modded order below the last visible row
        // gets the bubble with the arrow flag true, one above the first visible row gets it with
        // false, and a row already in view gets none.
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            if (positionStart >= 0) {
                if (hyperlocalAdapter.threaded_data[positionStart].isOrder()) {
                    val item = hyperlocalAdapter.threaded_data[positionStart] as OrderDisplayData
                    if (item.isModded()) {
                        if (positionStart > (binding.s.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()) {
                            showBubble(true, positionStart, "Order Modified", true)
                        } else if (positionStart < (binding.s.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) {
                            showBubble(true, positionStart, "Order Modified", false)
                        }
                    }
                }
            }
        }

        // Same bubble rule as onItemRangeChanged, applied to the first inserted item. It needs
        // three conditions: the fragment is attached, the list end is not in view (see
        // isListEndVisible), and the item is an order with status 1.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            if (isAdded && !isListEndVisible()) {
                if (hyperlocalAdapter.threaded_data[positionStart].isOrder()) {
                    val item = hyperlocalAdapter.threaded_data[positionStart] as OrderDisplayData
                    val orderStatus = item.getOrderStatus()
                    if (orderStatus != null && orderStatus == 1) {
                        if (positionStart > (binding.s.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()) {
                            showBubble(true, positionStart, "New Order", true)
                        } else if (positionStart < (binding.s.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) {
                            showBubble(true, positionStart, "New Order", false)
                        }
                    }
                }
            }
        }

        // After a removal, the item now at positionStart may be flagged first of its group while
        // the item after it has the same group id. In that case the next item is flagged first too
        // and rebound through notifyItemChanged.
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            if (hyperlocalAdapter.itemCount > 0) {
                val current = hyperlocalAdapter.threaded_data[positionStart]
                val nextPosition = positionStart + 1
                if (nextPosition < hyperlocalAdapter.threaded_data.size) {
                    val next = hyperlocalAdapter.threaded_data[nextPosition]
                    if (current.isFirstOrderOfGroup() && next.getGroupId() == current.getGroupId()) {
                        markFirstOfGroup(next)
                        hyperlocalAdapter.notifyItemChanged(nextPosition)
                    }
                }
            }
        }

        // Sets the first-of-group flag on either of the two item types; items of any other type
        // are left unchanged.
        fun markFirstOfGroup(item: com.microsoft.clarity.Fi.b) {
            if (item is OrderDisplayData) {
                item.setFirstOrderOfGroup(true)
            } else if (item is TripOrderData) {
                item.isFirstOrder = true
            }
        }
    }

    /**
     * Registered in onCreateView for Freshchat's message count broadcast and unregistered in
     * onDestroyView; each broadcast schedules a delayed unread count refresh with the current
     * issueTags.
     */
    var freshchatReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setFreshChatData(issueTags)
        }
    }

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    val binding: G1
        get() = viewBinding!!

    companion object {

        /**
         * Request body for submitBreak: the chosen option plus session and slot ids from
         * RiderPreferences. A JSONException is only printed, so the returned object can lack the
         * keys after the failing put.
         */
        fun buildBreakOption(breakOption: Int): JSONObject {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("break_option", breakOption)
                jsonObject.put("session_id", RiderPreferences.B().q0())
                jsonObject.put("slot_id", RiderPreferences.B().r0())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject
        }

        fun newInstance(): OrderListFragment {
            return OrderListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = G1.c(inflater, container, false)
        analytics.Analytics.logEvent("Order List Shown")
        // Registration here pairs with the unregister in onDestroyView, so the receiver follows
        // the view lifecycle rather than the fragment's.
        val filter = IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged")
        LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(freshchatReceiver, filter)
        return binding.root
    }

    /**
     * Order matters. Any deep-linked order opens first and observers are attached next.
     * setupListeners then sets the LinearLayoutManager that adapterObserver and showBubble cast
     * to, and only after that is the adapter built. LiveData delivers to the new observers once
     * the view lifecycle is started, by which time hyperlocalAdapter has been assigned here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCustomPickIntent()
        observeViewModel()
        setupListeners()
        setupAdapters()
        setClickListener()
        // Skipped when a CustomPickActivity result has just been applied to the list.
        if (needsReload) {
            refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!RiderPreferences.B().Q()) {
            com.microsoft.clarity.Vn.LocationServiceUtils.f()
        }
    }

    override fun onDestroyView() {
        // Clears these shared values so the next view's observers do not receive them again, then
        // detaches the adapter observer and the chat receiver. viewBinding is nulled only after
        // super, so the teardown above can still use binding.
        tripViewModelProvider.updatedTrip.postValue(null)
        tripViewModelProvider.deletedTrip.postValue(null)
        tripViewModelProvider.statusUpdateResult.postValue(null)
        hyperlocalAdapter.unregisterAdapterDataObserver(adapterObserver)
        // Hides the Freshchat icon and badge while the binding is still valid.
        if (isAdded) {
            setFreshChatIconView(false, null, -1)
        }
        LocalBroadcastManager.getInstance(App.getInstance()).unregisterReceiver(freshchatReceiver)
        super.onDestroyView()
        viewBinding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 777 is the CustomPickActivity launch in openOrderDetails. An OK result with
        // extras is applied locally: trip_data is parsed with Gson, then isTripDeleted,
        // isStateTransition and isRefresh are checked in that order.
        if (requestCode == 777 && resultCode == Activity.RESULT_OK &&
            data != null && data.extras != null
        ) {
            // Prevents onViewCreated from refetching over the result applied here.
            needsReload = false
            val trip = GsonInstrumentation.fromJson(
                com.google.gson.Gson(), data.extras!!.getString("trip_data"),
                TripOrderData::class.java
            )
            // If trip_data does not parse, trip is null and the delete is skipped; the other
            // branches assume a parsed trip.
            if (data.extras!!.getBoolean("isTripDeleted")) {
                if (trip != null) {
                    hyperlocalAdapter.removeTrip(trip)
                }
            } else {
                if (data.extras!!.getBoolean("isStateTransition")) {
                    val isStateTransition: Boolean = data.extras!!.getBoolean("isStateTransition")
                    onTripStateUpdate(isStateTransition, trip!!)
                } else {
                    // With isRefresh, a non-zero orderId updates that one order's status. An
                    // orderId of 0, which is also Bundle.getInt's default when the extra is
                    // absent, refreshes the whole trip instead.
                    if (data.extras!!.getBoolean("isRefresh")) {
                        if (data.extras!!.getInt("orderId") != 0) {
                            tripViewModelProvider.updateOrderStatus(
                                false, data.extras!!.getInt("tripStatus"),
                                data.extras!!.getInt("tripId"), data.extras!!.getInt("orderId").toString(), false
                            )
                        } else {
                            // Refresh whole trip data
                            tripViewModelProvider.refreshTrip(
                                data.extras!!.getInt("tripId"), false, true,
                                data.extras!!.getInt("tripStatus")
                            )
                        }
                    } else {
                        // A plain OK result applies the returned trip without a state transition.
                        onTripStateUpdate(false, trip!!)
                    }
                }
            }
        } else if (!(requestCode == 777 && resultCode == Activity.RESULT_OK) &&
            (resultCode == Activity.RESULT_CANCELED || requestCode == 1000)
        ) {
            // Any cancelled result, or any result for the ReturnsActivity launch (request 1000),
            // reloads the list. A 777 OK result with no data or no extras falls through both
            // branches and does nothing.
            onRefresh()
        }
    }

    /**
     * Also the SwipeRefreshLayout listener set in setupListeners; besides refetching, it reloads
     * the issue tags and updates the chat icon and badge from them.
     */
    override fun onRefresh() {
        needsReload = true
        refresh()
        issueTags = IssueTagStore.getAllIssueTags()
        fetchUnreadCount(issueTags)
    }

    /**
     * Whether the background location prompt was already requested within roughly the last day.
     */
    fun isFreqValid(): Boolean {
        // Whole hours since the stored prompt time, truncated. Prompted 10 h ago: 36,000,000 /
        // 3,600,000 = 10, in range, so true. At 24 h 59 min the result is still 24 and true; at 25
        // h it is false. Math.abs makes a stored time ahead of the clock count the same way.
        val difference = Math.abs(
            com.microsoft.clarity.ti.PreferenceStore.a_4.i("HL_BG_LOC_PERMS_REQ_TIMESTAMP") - System.currentTimeMillis()
        )
        val thresholdValue = difference / 3600000
        return thresholdValue in 0L until 25L
    }

    fun isPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            "android.permission.ACCESS_BACKGROUND_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Shows the prompt only on API 29 and later, only while ACCESS_BACKGROUND_LOCATION is not
     * granted, and at most once per isFreqValid window.
     */
    fun requestBackgroundLocationFlow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isPermissionGranted() && !isFreqValid()) {
            showBottomSheetForBackgroundLocation()
        }
    }

    /**
     * show bottom sheet to user notifying users about changes in location permissions
     */
    fun showBottomSheetForBackgroundLocation() {
        // Saved before the sheet appears, so the isFreqValid window starts whether the rider
        // accepts or dismisses.
        com.microsoft.clarity.ti.PreferenceStore.a_4.u("HL_BG_LOC_PERMS_REQ_TIMESTAMP", System.currentTimeMillis())

        // From API 30 the title quotes the platform's label for the background location option;
        // earlier versions use a string resource.
        val bgPermissionText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireContext().packageManager.getBackgroundPermissionOptionLabel().toString()
        } else {
            getString(n.h0)
        }

        val listener = object : com.microsoft.clarity.Rn.TwoButtonSheetListener {
            override fun P() {}

            // Dismisses the sheet and requests ACCESS_BACKGROUND_LOCATION from the activity with
            // request code 234.
            override fun c(bottomSheetDialog: BottomSheetDialog) {
                bottomSheetDialog.dismiss()
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"),
                    234
                )
            }

            override fun d(bottomSheetDialog: BottomSheetDialog) {
                bottomSheetDialog.dismiss()
            }

            override fun onDismiss() {}
        }

        com.microsoft.clarity.Pn.TwoCtaSheet(
            SheetHeaderModel(
                title = "\"${bgPermissionText}\" ${getString(n.L7)}",
                drawableRes = null,
                subtitle = getString(n.P0),
                ctaButtonText = arrayListOf(getString(n.U1), getString(n.u)),
                cancelable = false
            ),
            listener
        ).f(requireContext()).show()
    }

    /**
     * Observers for both view models. Handled one-shot values are posted back as null or false.
     * postValue delivers that reset later to the same observer, so each handler checks for
     * non-null or true before acting and the reset does not repeat the action.
     */
    private fun observeViewModel() {
        // A non-null value pushes pendingTrip through onTripStateUpdate; nothing happens while no
        // trip is pending, and i() is then left as it is.
        orderViewModelProvider.i().observe(viewLifecycleOwner) { data: TripOrderData? ->
            if (data != null) {
                val trip = pendingTrip
                if (trip != null) {
                    onTripStateUpdate(isStateTransition, trip)
                    orderViewModelProvider.i().postValue(null)
                }
            }
        }

        // Stores the value in isStateTransition. The posted false is also delivered to this
        // observer, so isStateTransition returns to false on a later main-thread pass.
        orderViewModelProvider.n().observe(viewLifecycleOwner) { transition: Boolean ->
            isStateTransition = transition
            orderViewModelProvider.n().postValue(false)
        }

        // On true, the pending trip gets status 2 and isAccept false, and the success is logged.
        // The result of TripHelpers.b(pendingTrip, 3) is what onTripStateUpdate receives, and o()
        // is reset before that update.
        orderViewModelProvider.o().observe(viewLifecycleOwner) { accepted: Boolean ->
            if (accepted) {
                val trip = pendingTrip
                if (trip != null) {
                    trip.tripStatus = 2
                    trip.isAccept = false
                    analytics.Analytics.logEvent(
                        "Trip_Accept_success",
                        HLBaseFragment.buildLocationParams(pendingTrip!!.tripId, 0, null)
                    )
                    val updatedTrip = TripHelpers.b(pendingTrip, 3)
                    orderViewModelProvider.o().postValue(false)
                    onTripStateUpdate(isStateTransition, updatedTrip)
                    CommonUtils.y().c()
                }
            }
        }

        // On true, the pending trip's isAccept flag is cleared and the trip is reapplied with its
        // status unchanged.
        orderViewModelProvider.l().observe(viewLifecycleOwner) { reset: Boolean ->
            if (reset) {
                val trip = pendingTrip
                if (trip != null) {
                    trip.isAccept = false
                    onTripStateUpdate(isStateTransition, trip)
                    orderViewModelProvider.l().postValue(false)
                }
            }
        }

        // On true, the pending trip is set to status 4000 with isAccept cleared before it is
        // applied.
        orderViewModelProvider.p().observe(viewLifecycleOwner) { finished: Boolean ->
            if (finished) {
                val trip = pendingTrip
                if (trip != null) {
                    trip.tripStatus = 4000
                    trip.isAccept = false
                    onTripStateUpdate(isStateTransition, trip)
                    orderViewModelProvider.p().postValue(false)
                }
            }
        }

        // The adapter row for the view model's currentTrip is replaced with the updated trip; when
        // currentTrip is null, the update is dropped but still cleared.
        tripViewModelProvider.updatedTrip.observe(viewLifecycleOwner) { data: TripOrderData? ->
            if (data != null) {
                val currentTrip = tripViewModelProvider.currentTrip.value as TripOrderData?
                if (currentTrip != null) {
                    hyperlocalAdapter.updateTrip(currentTrip, data)
                }
                tripViewModelProvider.updatedTrip.postValue(null)
            }
        }

        // The row is removed at once and a full fetch follows.
        tripViewModelProvider.deletedTrip.observe(viewLifecycleOwner) { data: TripOrderData? ->
            if (data != null) {
                hyperlocalAdapter.removeTrip(data)
                refresh()
                tripViewModelProvider.deletedTrip.postValue(null)
            }
        }

        tripViewModelProvider.removedOrder.observe(viewLifecycleOwner) { data: OrderDisplayData? ->
            if (data != null) {
                removeOrder(data)
                tripViewModelProvider.removedOrder.postValue(null)
            }
        }

        tripViewModelProvider.updatedOrder.observe(viewLifecycleOwner) { data: OrderDisplayData? ->
            if (data != null) {
                hyperlocalAdapter.updateOrder(data, data.getOrderId())
                tripViewModelProvider.updatedOrder.postValue(null)
            }
        }

        tripViewModelProvider.progressOrderId.observe(viewLifecycleOwner) { orderId: Int? ->
            if (orderId != null) {
                com.microsoft.clarity.jo.NewOrderAlert.i(orderId.toString(), null)
            } else {
                com.microsoft.clarity.jo.NewOrderAlert.o()
            }
        }

        // Null or empty lists are ignored, so the current list stays on screen. batchGroups must
        // be rebuilt before setupAdapters hands it to the new adapter.
        tripViewModelProvider.displayItems.observe(viewLifecycleOwner) { list: List<com.microsoft.clarity.Fi.b>? ->
            if (list != null && list.isNotEmpty()) {
                orderList.clear()
                orderList.addAll(list)
                groupBatchOrders(orderList)
                setupAdapters()
                tripViewModelProvider.displayItems.postValue(null)
            }
        }

        // Success shows one toast and may close the screen through closeIfNoOrders; failure shows
        // another. The value is not reset here, only in onDestroyView.
        tripViewModelProvider.statusUpdateResult.observe(viewLifecycleOwner) { success: Boolean? ->
            if (success != null) {
                if (success) {
                    CommonUtils.u(activity, StringUtils.c(n.Ha), 0)
                    if (fragmentManager != null) {
                        closeIfNoOrders()
                    }
                } else {
                    CommonUtils.u(activity, StringUtils.c(n.oc), 0)
                }
            }
        }

        // A null message hides the card p. A non-null one fills it, and x is made visible and
        // filled only when the message carries an eta.
        tripViewModelProvider.notificationMessage.observe(viewLifecycleOwner) { message: NotificationMessage? ->
            val g1 = binding
            if (message != null) {
                g1.r.text = message.text
                g1.q.text = message.subText
                g1.p.visibility = View.VISIBLE
                val eta = message.eta
                if (eta != null) {
                    g1.x.visibility = View.VISIBLE
                    g1.x.text = eta
                }
            } else {
                g1.p.visibility = View.GONE
            }
        }

        tripViewModelProvider.isRefreshing.observe(viewLifecycleOwner) { refreshing: Boolean ->
            binding.t.isRefreshing = refreshing
        }

        // Removal runs one second later on a Handler, while the value is cleared at once so the
        // removal is scheduled only once.
        tripViewModelProvider.itemToRemove.observe(viewLifecycleOwner) { item: com.microsoft.clarity.Fi.b? ->
            if (item != null) {
                Handler().postDelayed({ removeDisplayedItem(item) }, 1000L)
                CommonUtils.y().c()
                tripViewModelProvider.clearItemToRemove()
            }
        }

        // Clears the trip's isReject flag and rebinds the row in place, passing the same object as
        // both old and new trip.
        tripViewModelProvider.rejectedTrip.observe(viewLifecycleOwner) { data: TripOrderData? ->
            if (data != null) {
                data.isReject = false
                hyperlocalAdapter.updateTrip(data, data)
                tripViewModelProvider.clearRejectedTrip()
            }
        }

        tripViewModelProvider.orderToRefresh.observe(viewLifecycleOwner) { data: OrderDisplayData? ->
            if (data != null) {
                hyperlocalAdapter.refreshOrder(data)
                tripViewModelProvider.clearOrderToRefresh()
            }
        }

        tripViewModelProvider.toastMessage.observe(viewLifecycleOwner) { message: String? ->
            if (message != null) {
                CommonUtils.u(context, message, 0)
                tripViewModelProvider.clearToastMessage()
            }
        }

        // Every non-null details value redraws the rejection counter; see showRejectionCount.
        tripViewModelProvider.riderDetails.observe(viewLifecycleOwner) { details: AdditionalRiderDetails? ->
            if (details != null) {
                showRejectionCount(details.rejectedCount, details.rejectionUpperLimit)
            }
        }

        // Shows a closable, cancelable sheet with the message as its subtitle, and both buttons
        // only dismiss it. The value is not cleared here, unlike toastMessage.
        tripViewModelProvider.alertMessage.observe(viewLifecycleOwner) { message: String? ->
            if (message != null) {
                LargeHeaderSheet(
                    SheetHeaderModel(
                        title = getString(n.Hl),
                        drawableRes = null,
                        subtitle = message,
                        ctaButtonText = arrayListOf(getString(n.Jb)),
                        enableCloseIcon = true,
                        cancelable = true
                    ),
                    object : com.microsoft.clarity.Rn.TwoButtonSheetListener {
                        override fun P() {}

                        override fun c(bottomSheetDialog: BottomSheetDialog) {
                            bottomSheetDialog.dismiss()
                        }

                        override fun d(bottomSheetDialog: BottomSheetDialog) {
                            bottomSheetDialog.dismiss()
                        }

                        override fun onDismiss() {}
                    }
                ).j(requireContext())
            }
        }
    }

    /**
     * Each resume consumes the IS_ORDERLIST_REFRESH_PENDING flag: it is cleared before refresh, so
     * one flag causes one fetch.
     */
    override fun onResume() {
        super.onResume()
        val preferences = com.microsoft.clarity.ti.PreferenceStore.a_4
        if (preferences.b("IS_ORDERLIST_REFRESH_PENDING")) {
            preferences.q("IS_ORDERLIST_REFRESH_PENDING", false)
            refresh()
        }
        // Offers the background location prompt only when the host activity was started with
        // ARG_BG_LOC_REQD true and the ORDER_POPUP_LOC_PERM_ON flag is on;
        // requestBackgroundLocationFlow applies its own limits on top.
        activity?.let {
            val arguments = it.intent?.extras
            if (arguments != null && arguments.getBoolean("ARG_BG_LOC_REQD")
                && featureFlags().k("ORDER_POPUP_LOC_PERM_ON")
            ) {
                requestBackgroundLocationFlow()
            }
        }
    }

    /**
     * Called for both orders and trips. Progress is shown before the location request, and
     * acceptWithLocation runs later from one of the two location callbacks.
     */
    override fun onAcceptClick(hyperLocalDisplayData: com.microsoft.clarity.Fi.b, position: Int) {
        requestBackgroundLocationFlow()
        tripViewModelProvider.showProgress()
        com.microsoft.clarity.ko.NotificationUtils.e(107)
        val locationRequest = LocationRequestConfig.Builder(requireContext()).build()
        // Acceptance goes ahead even when the location request fails, using Vn.LocationHelpers.d() as the
        // location.
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(locationRequest)
            .a { location: Location, _: Long ->
                acceptWithLocation(hyperLocalDisplayData, location)
            }
            .c { _: LocationRequestFailureException ->
                acceptWithLocation(hyperLocalDisplayData, com.microsoft.clarity.Vn.LocationHelpers.d())
            }
    }

    /**
     * Trips go through TripActionsViewModel. pendingTrip is stored first so the result observers
     * can find it, the JSON body carries status "2", accept time, position, accuracy, km reading
     * and trip_id, and the row is marked accepted right away. Orders ignore the given location and
     * go to acceptOrder with status 3, which makes a second location request.
     */
    fun acceptWithLocation(hyperLocalDisplayData: com.microsoft.clarity.Fi.b, location: Location) {
        if (!hyperLocalDisplayData.isOrder()) {
            pendingTrip = hyperLocalDisplayData as TripOrderData
            val tripId = pendingTrip!!.tripId
            val time = com.microsoft.clarity.Zn.DateTimeUtils.i()
            val latitude = location.latitude.toString()
            val longitude = location.longitude.toString()
            val kmReading = RiderPreferences.B().t0().toString()
            val map = HashMap<String, Any>()
            map["status"] = 2.toString()
            map["accept_time"] = time
            map["acceptance_lat"] = latitude
            map["acceptance_lng"] = longitude
            map["km_reading"] = kmReading
            map["location_accuracy"] = location.accuracy.toString()
            map["trip_id"] = tripId
            analytics.Analytics.logEvent(
                "Trip_Accepted_clicked",
                HLBaseFragment.buildLocationParams(tripId, 0, location)
            )
            orderViewModelProvider.q(JSONObject(map as Map<*, *>))
            val trip = pendingTrip
            if (trip != null) {
                hyperlocalAdapter.markTripAccepted(trip)
            }
        } else {
            val order = hyperLocalDisplayData as OrderDisplayData
            tripViewModelProvider.showProgress()
            com.microsoft.clarity.ko.NotificationUtils.e(3)
            // Passing the adapter's batch map lets the acceptance body list every order of the
            // same batch.
            acceptOrder(3, order, hyperlocalAdapter.batchOrderMap)
            if (isAdded) {
                showBubble(false, 0, "", true)
            }
        }
    }

    /**
     * Requests a location with the application context and sends the acceptance with it, or with
     * LocationHelpers.d() when the request fails.
     */
    fun acceptOrder(
        orderStatus: Int,
        orderDisplayData: OrderDisplayData,
        orderListHashMap: HashMap<String, ArrayList<OrderDisplayData>>
    ) {
        val locationRequest = LocationRequestConfig.Builder(appContext()).build()
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(locationRequest)
            .a { location: Location, _: Long ->
                sendOrderAcceptance(orderStatus, orderDisplayData, orderListHashMap, location)
            }
            .c { _: LocationRequestFailureException ->
                sendOrderAcceptance(orderStatus, orderDisplayData, orderListHashMap, com.microsoft.clarity.Vn.LocationHelpers.d())
            }
    }

    /**
     * order_ids holds every order of the batch when the order has batch orders. Example: batch b1
     * mapped to orders "11" and "12" sends ["11","12"]; if b1 is missing from the map, the array
     * stays empty. eventData repeats the order id, time and position for the view model.
     */
    fun sendOrderAcceptance(
        orderStatus: Int,
        orderDisplayData: OrderDisplayData,
        orderListHashMap: HashMap<String, ArrayList<OrderDisplayData>>,
        location: Location
    ) {
        val orderId = orderDisplayData.getOrderId()
        val time = com.microsoft.clarity.Zn.DateTimeUtils.i()
        val latitude = location.latitude.toString()
        val longitude = location.longitude.toString()
        val kmReading = RiderPreferences.B().t0().toString()
        val map = HashMap<String, Any>()
        map["status"] = orderStatus.toString()
        map["accept_time"] = time
        map["acceptance_lat"] = latitude
        map["acceptance_lng"] = longitude
        map["km_reading"] = kmReading
        map["location_accuracy"] = location.accuracy.toString()
        val orderIds = JSONArray()
        if (orderDisplayData.isHasBatchOrders()) {
            val batchOrders = orderListHashMap[orderDisplayData.getBatchId()]
            if (batchOrders != null) {
                for (batchOrder in batchOrders) {
                    orderIds.put(batchOrder.getOrderId())
                }
            }
        } else {
            orderIds.put(orderDisplayData.getOrderId())
        }
        map["order_ids"] = orderIds
        val json = JSONObject(map as Map<*, *>)
        val eventData = HashMap<String, String>()
        eventData["order_id"] = orderId
        eventData["time"] = time
        eventData["latitude"] = latitude
        eventData["longitude"] = longitude
        tripViewModelProvider.acceptOrders(orderDisplayData, json, eventData, orderListHashMap)
    }

    /**
     * Same location-then-send pattern as acceptOrder, using the adapter's context for the location
     * request.
     */
    override fun onRejectOrderClick(
        dataValue: Array<String>,
        orderStatus: Int,
        orderDisplayData: OrderDisplayData,
        position: Int,
        orderListHashMap: HashMap<String, ArrayList<OrderDisplayData>>
    ) {
        val locationRequest = LocationRequestConfig.Builder(hyperlocalAdapter.adapterContext).build()
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(locationRequest)
            .a { location: Location, _: Long ->
                sendOrderRejection(dataValue, orderStatus, orderDisplayData, orderListHashMap, location)
            }
            .c { _: LocationRequestFailureException ->
                sendOrderRejection(
                    dataValue, orderStatus, orderDisplayData, orderListHashMap,
                    com.microsoft.clarity.Vn.LocationHelpers.d()
                )
            }
    }

    /**
     * Builds the same body as sendOrderAcceptance, including the acceptance-named time and
     * position keys. It adds three reject fields read from dataValue by position (event type id,
     * remarks, rejected reason id), so dataValue needs at least three entries. The view model also
     * gets orderId separately but no batch map.
     */
    fun sendOrderRejection(
        dataValue: Array<String>,
        orderStatus: Int,
        orderDisplayData: OrderDisplayData,
        orderListHashMap: HashMap<String, ArrayList<OrderDisplayData>>,
        location: Location
    ) {
        val orderId = orderDisplayData.getOrderId()
        val time = com.microsoft.clarity.Zn.DateTimeUtils.i()
        val latitude = location.latitude.toString()
        val longitude = location.longitude.toString()
        val kmReading = RiderPreferences.B().t0().toString()
        val map = HashMap<String, Any>()
        map["status"] = orderStatus.toString()
        map["accept_time"] = time
        map["acceptance_lat"] = latitude
        map["acceptance_lng"] = longitude
        map["km_reading"] = kmReading
        map["location_accuracy"] = location.accuracy.toString()
        map["event_type_id"] = dataValue[0]
        map["event_remarks"] = dataValue[1]
        map["rejected_reason_id"] = dataValue[2]
        val orderIds = JSONArray()
        if (orderDisplayData.isHasBatchOrders()) {
            val batchOrders = orderListHashMap[orderDisplayData.getBatchId()]
            if (batchOrders != null) {
                for (batchOrder in batchOrders) {
                    orderIds.put(batchOrder.getOrderId())
                }
            }
        } else {
            orderIds.put(orderDisplayData.getOrderId())
        }
        map["order_ids"] = orderIds
        val json = JSONObject(map as Map<*, *>)
        val eventData = HashMap<String, String>()
        eventData["order_id"] = orderId
        eventData["time"] = time
        eventData["latitude"] = latitude
        eventData["longitude"] = longitude
        tripViewModelProvider.rejectOrders(orderDisplayData, orderId, json, eventData)
    }

    override fun onItemClick(hyperLocalDisplayData: com.microsoft.clarity.Fi.b) {
        openOrderDetails(hyperLocalDisplayData)
    }

    /**
     * A deep-linked order id is read once: the extra is removed from the activity intent before
     * the lookup, so a recreated view does not reopen it. Nothing opens if the id is not in the
     * order store.
     */
    fun initCustomPickIntent() {
        val intent = activity?.intent ?: return
        val orderId = intent.getStringExtra("DEEPLINK_ORDER_ID") ?: return
        activity?.intent?.removeExtra("DEEPLINK_ORDER_ID")
        val data = BaseActivity.orderStore().getOrderDisplayData(orderId)
        if (data != null) {
            openOrderDetails(data)
        }
    }

    /**
     * Orders open only when unbatched and accepted: PickupFragment until picked up, DropFragment
     * until delivered, nothing after that. Trips open CustomPickActivity only for an accepted,
     * not-yet-picked group pickup, with the trip as JSON under trip_data. Its result returns to
     * onActivityResult with request 777.
     */
    fun OrderListFragment.openOrderDetails(hyperLocalDisplayData: com.microsoft.clarity.Fi.b) {
        if (hyperLocalDisplayData.isOrder()) {
            val data = hyperLocalDisplayData as OrderDisplayData
            if (!data.isHasBatchOrders() && data.isOrderAccepted()) {
                if (!data.isOrderPickedUp()) {
                    fragmentNavigator.open(
                        context,
                        PickupFragment.newInstance(data.getOrderId(), 0, false, null)
                    )
                } else if (!data.isOrderDelivered()) {
                    fragmentNavigator.open(
                        context,
                        DropFragment.newInstance(data.getOrderId(), 0, false, null)
                    )
                }
            }
        } else {
            val data = hyperLocalDisplayData as TripOrderData
            if (data.isGroupPickup && data.isAccepted() && !data.isPicked()) {
                val bundle = Bundle()
                bundle.putString("trip_data", GsonInstrumentation.toJson(com.google.gson.Gson(), data))
                val intent = Intent(activity, CustomPickActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 777)
            }
        }
    }

    override fun onRemoveClick(orderDisplayData: com.microsoft.clarity.Fi.b) {
        removeItem(orderDisplayData)
    }

    /**
     * Builds a new adapter on every call (from onViewCreated and from each displayItems update)
     * and fills it from orderList and batchGroups, so both must be current first. The data
     * observer is registered on each new adapter.
     */
    fun setupAdapters() {
        hyperlocalAdapter = HyperlocalAdapter(requireContext(), this)

        val main: RecyclerView = binding.s
        main.adapter = hyperlocalAdapter

        hyperlocalAdapter.setItems(orderList)
        hyperlocalAdapter.setBatchGroups(batchGroups)

        registerAdapterObserver()
    }

    fun registerAdapterObserver() {
        with(binding) {
            hyperlocalAdapter.registerAdapterDataObserver(adapterObserver)
        }
    }

    fun setClickListener() {}

    /**
     * Opened by the m view's click; shows the buildReassignmentInfo lines as bullet points, and
     * both buttons only dismiss the sheet.
     */
    private fun showReassignmentInfoSheet() {
        val sections = buildReassignmentInfo()
        LargeHeaderSheet(
            SheetHeaderModel(
                title = getString(n.Ni),
                subtitle = null,
                ctaButtonText = arrayListOf(getString(n.J2)),
                enableCloseIcon = true,
                cancelable = true,
                bulletPoints = sections
            ),
            object : com.microsoft.clarity.Rn.TwoButtonSheetListener {
                override fun P() {}

                override fun c(bottomSheetDialog: BottomSheetDialog) {
                    bottomSheetDialog.dismiss()
                }

                override fun d(bottomSheetDialog: BottomSheetDialog) {
                    bottomSheetDialog.dismiss()
                }

                override fun onDismiss() {}
            }
        ).j(requireContext())
    }

    /**
     * Three bullets: a plain note, then the reassignment and rejection lines with only their daily
     * limit coloured. With DAILY_MAX_ORDER_REASSIGNMENT at 5, the second bullet is n.Pi text, then
     * "5" in colour d.q, then n.gd text.
     */
    fun buildReassignmentInfo(): ArrayList<SpannableString> {
        val list = ArrayList<SpannableString>()

        val note = SpannableString(getString(n.re))
        val preferences = com.microsoft.clarity.ti.PreferenceStore.a_4

        val reassign = SpannableStringBuilder()
        reassign.append(getString(n.Pi))
        val reassignSpan = ForegroundColorSpan(
            ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.q)
        )
        val reassignStart = reassign.length
        reassign.append(preferences.g("DAILY_MAX_ORDER_REASSIGNMENT").toString())
        // The span starts at the length taken before the number was appended, so it covers exactly
        // the digits.
        reassign.setSpan(reassignSpan, reassignStart, reassign.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        reassign.append(getString(n.gd))

        val reject = SpannableStringBuilder()
        reject.append(getString(n.Oi) + getString(n.Mi))
        val rejectSpan = ForegroundColorSpan(
            ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.q)
        )
        val rejectStart = reject.length
        reject.append(preferences.g("DAILY_MAX_ORDER_REJECTION").toString())
        reject.setSpan(rejectSpan, rejectStart, reject.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        reject.append(getString(n.gd))
        val rejectText = SpannedString(reject)

        list.add(note)
        list.add(SpannableString.valueOf(reassign))
        list.add(SpannableString.valueOf(rejectText))

        return list
    }

    override fun onStatusAcknowledged(orderDisplayData: com.microsoft.clarity.Fi.b, actualStatus: Int) {
        acknowledgeStatus(orderDisplayData, actualStatus)
    }

    /**
     * Acknowledges the order with its own current status.
     */
    override fun onAcknowledgeClick(orderDisplayData: OrderDisplayData) {
        val orderStatus = orderDisplayData.getOrderStatus().toInt()
        acknowledgeStatus(orderDisplayData, orderStatus)
    }

    /**
     * Handles three cases. A real order clears its notifications and alert, stores the
     * acknowledged status, source 1 and the mod flag in the order store, and redraws. An
     * OrderDisplayData that is not an order has its modded flag cleared and goes to
     * updateModifiedOrder. Anything else is cast to TripOrderData with mod and accept flags
     * cleared, and status 5 or 2 goes through TripHelpers.b with 4 or 3 before onTripStateUpdate.
     */
    fun acknowledgeStatus(hyperLocalDisplayData: com.microsoft.clarity.Fi.b, acknowledgedOrderStatus: Int) {
        if (hyperLocalDisplayData is OrderDisplayData && hyperLocalDisplayData.isOrder()) {
            com.microsoft.clarity.ko.NotificationUtils.e(3)
            com.microsoft.clarity.ko.NotificationUtils.e(4)
            com.microsoft.clarity.jo.NewOrderAlert.o()
            val storedOrder = BaseActivity.orderStore().getOrderDisplayData(hyperLocalDisplayData.getOrderId())
            if (storedOrder != null) {
                storedOrder.setOrderStatus(acknowledgedOrderStatus)
                storedOrder.setOrderStatusSource(1)
                storedOrder.setModBtnClicked(true)
                BaseActivity.orderStore().insertOrUpdateOrder(context, storedOrder)
                hyperlocalAdapter.updateOrder(hyperLocalDisplayData, storedOrder.getOrderId())
            }
            return
        }
        if (hyperLocalDisplayData is OrderDisplayData && !hyperLocalDisplayData.isOrder()) {
            com.microsoft.clarity.ko.NotificationUtils.e(104)
            showProgress()
            hyperLocalDisplayData.setModBtnClicked(true)
            hyperLocalDisplayData.setIsModded(false)
            updateModifiedOrder(hyperLocalDisplayData)
            return
        }
        com.microsoft.clarity.ko.NotificationUtils.e(106)
        com.microsoft.clarity.ko.NotificationUtils.e(105)
        // Any item type other than OrderDisplayData and TripOrderData reaches this cast and throws
        // ClassCastException.
        var trip = hyperLocalDisplayData as TripOrderData
        showProgress()
        trip.isModButton = true
        trip.isMod = false
        trip.isAccept = false
        if (trip.tripStatus == 5) {
            trip = TripHelpers.b(trip, 4)
        } else if (trip.tripStatus == 2) {
            trip = TripHelpers.b(trip, 3)
        }
        onTripStateUpdate(false, trip)
    }

    /**
     * The arrow flag chooses between two drawables. Tapping the bubble hides it and smooth-scrolls
     * to the pos captured when it was shown, not to the item's current position. With showBubble
     * false, the other arguments are unused.
     */
    override fun showBubble(showBubble: Boolean, pos: Int, bubbleText: String?, isArrowDown: Boolean) {
        val g1 = binding
        if (showBubble) {
            g1.f.visibility = View.VISIBLE
            g1.f.findViewById<TextView>(com.microsoft.clarity.Em.g.D3).text = bubbleText
            if (isArrowDown) {
                g1.f.findViewById<ImageView>(com.microsoft.clarity.Em.g.B3)
                    .setImageResource(com.microsoft.clarity.Em.f.L)
            } else {
                g1.f.findViewById<ImageView>(com.microsoft.clarity.Em.g.B3)
                    .setImageResource(com.microsoft.clarity.Em.f.M)
            }
            g1.f.setOnClickListener {
                g1.f.visibility = View.GONE
                val layoutManager = g1.s.layoutManager as LinearLayoutManager
                layoutManager.smoothScrollToPosition(g1.s, null, pos)
            }
        } else {
            g1.f.visibility = View.GONE
        }
    }

    fun onOrderModified(orderDisplayData: OrderDisplayData) {
        // Only for ids passing StringUtils.i. Timeout and receive time come from the stored copy before the
        // save; fence flag, issue tags and the modded flag are set after saveOrder.
        if (StringUtils.i(orderDisplayData.getOrderId())) {
            val storedOrder = BaseActivity.orderStore().getOrderDisplayData(orderDisplayData.getOrderId())
            if (storedOrder != null) {
                orderDisplayData.setOrderTimeout(storedOrder.isOrderTimeout())
                orderDisplayData.setOrderReceiveTime(storedOrder.getOrderReceiveTime())
                BaseActivity.orderStore().insertOrUpdateOrder(context, orderDisplayData)
                orderDisplayData.setFenceFlag(storedOrder.getFenceFlag())
                orderDisplayData.setIssueTagList(storedOrder.getIssueTagList())
                orderDisplayData.setIsModded(true)
            }
            // The order store is updated whether or not the list is showing; the adapter row is
            // updated only when this fragment is current and its adapter exists.
            if (BaseActivity.getCurrentFragment(context) is OrderListFragment) {
                if (this::hyperlocalAdapter.isInitialized) {
                    hyperlocalAdapter.updateOrder(orderDisplayData, orderDisplayData.getOrderId())
                }
            }
        }
    }

    /** A new order from the host: added to the list once it is shown (the next load brings it otherwise). */
    fun insertOrder(orderDisplayData: OrderDisplayData) {
        if (this::hyperlocalAdapter.isInitialized) {
            hyperlocalAdapter.addOrder(orderDisplayData)
        }
    }

    /**
     * Without an adapter the refresh cannot be shown. An IllegalStateException is recorded in
     * Crashlytics instead, with the stack trace also printed on debug builds, and toast n.ze is
     * shown.
     */
    fun refreshOrderItem(orderDisplayData: OrderDisplayData) {
        if (this::hyperlocalAdapter.isInitialized) {
            hyperlocalAdapter.showRefreshForOrder(orderDisplayData)
        } else {
            val exception = IllegalStateException("hyperlocalAdapter is not initialized! Showing refresh toast")
            val messages = ArrayList<String>()
            if (isDebugBuild()) {
                exception.printStackTrace()
                for (message in messages) {
                    com.microsoft.clarity.ao.DebugLog.b(message)
                }
            }
            for (message in messages) {
                crashlytics().log(message)
            }
            crashlytics().recordException(exception)
            n.ze.showToast()
        }
    }

    override fun showProgress() {
        tripViewModelProvider.showProgress()
    }

    override fun reloadOrders() {
        tripViewModelProvider.fetchOrders()
    }

    /**
     * Guarded because EventBus throws when an already registered subscriber registers again;
     * paired with the unregister in onStop, so events arrive only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Marks the list for a refetch on the next onViewCreated, cancels any pending break call so
     * its callback does not run after stop, and stops EventBus delivery.
     */
    override fun onStop() {
        super.onStop()
        needsReload = true
        val call = this.submitBreakCall
        if (call != null) {
            call.cancel()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * tripId must parse as an Int for the view model call, or toInt throws NumberFormatException;
     * the JSON body keeps it as a string.
     */
    override fun onRejectTripClick(
        tripId: String,
        reasonId: String,
        latitude: String,
        longitude: String
    ) {
        LogInstrumentation.i("TRIP", "onRejectTripClick")
        val map = HashMap<String, Any>()
        map["trip_id"] = tripId
        map["rejected_reason_id"] = reasonId
        map["latitude"] = latitude
        map["longitude"] = longitude

        val json = JSONObject(map as Map<*, *>)
        tripViewModelProvider.rejectTrip(json, tripId.toInt())
    }

    /**
     * Does nothing when detached. popBackStackImmediate pops whenever it can, so this either goes
     * back one entry or finishes the activity, the latter only with nothing to pop and
     * RiderPreferences.B().n0() at 0.
     */
    override fun closeIfNoOrders() {
        if (isAdded
            && !parentFragmentManager.popBackStackImmediate()
            && RiderPreferences.B().n0() == 0
        ) {
            activity?.finish()
        }
    }

    /**
     * Synchronized on the fragment, as is removeDisplayedItem. Real orders are deleted from the
     * order store and the adapter; a non-order OrderDisplayData gets its status refreshed instead;
     * trips are removed from the view model by id and from the adapter.
     */
    @Synchronized
    fun deleteItem(orderDisplayData: com.microsoft.clarity.Fi.b) {
        if (orderDisplayData is OrderDisplayData && orderDisplayData.isOrder()) {
            BaseActivity.orderStore().deleteOrder(orderDisplayData.getOrderId())
            hyperlocalAdapter.removeOrder(orderDisplayData)
        } else if (orderDisplayData is OrderDisplayData && !orderDisplayData.isOrder()) {
            orderDisplayData.setModBtnClicked(true)
            refreshOrderStatus(orderDisplayData)
        } else {
            tripViewModelProvider.removeTrip((orderDisplayData as TripOrderData).tripId)
            hyperlocalAdapter.removeTrip(orderDisplayData)
        }
    }

    /**
     * Same as deleteItem except that trips are removed only from the adapter; called from the
     * delayed itemToRemove handler.
     */
    @Synchronized
    fun removeDisplayedItem(orderDisplayData: com.microsoft.clarity.Fi.b) {
        if (orderDisplayData is OrderDisplayData && orderDisplayData.isOrder()) {
            BaseActivity.orderStore().deleteOrder(orderDisplayData.getOrderId())
            hyperlocalAdapter.removeOrder(orderDisplayData)
        } else if (orderDisplayData is OrderDisplayData && !orderDisplayData.isOrder()) {
            orderDisplayData.setModBtnClicked(true)
            refreshOrderStatus(orderDisplayData)
        } else {
            hyperlocalAdapter.removeTrip(orderDisplayData as TripOrderData)
        }
    }

    /**
     * Asks the view model to update this order within its trip to the order's current status, with
     * both flags false.
     */
    fun refreshOrderStatus(orderDisplayData: OrderDisplayData) {
        tripViewModelProvider.updateOrderStatus(
            false,
            orderDisplayData.getOrderStatus().toInt(),
            orderDisplayData.tripId,
            orderDisplayData.getOrderId(), false
        )
    }

    fun removeOrder(orderDisplayData: OrderDisplayData) {
        hyperlocalAdapter.removeOrder(orderDisplayData)
    }

    fun groupBatchOrders(unbatchedDisplayDataList: List<com.microsoft.clarity.Fi.b>) {
        // Rebuilt from scratch each time; only orders whose batch id passes StringUtils.e are grouped, in
        // list order. If StringUtils.e accepts b1, orders A and C with batch id b1 give {b1: [A, C]}.
        batchGroups.clear()
        for (i in unbatchedDisplayDataList.indices) {
            if (unbatchedDisplayDataList[i].isOrder()) {
                val displayData = unbatchedDisplayDataList[i] as OrderDisplayData

                if (StringUtils.e(displayData.getBatchId())) {
                    var batchOrders = batchGroups[displayData.getBatchId()]
                    if (batchOrders == null) {
                        batchOrders = ArrayList()
                    }
                    batchOrders.add(displayData)
                    batchGroups[displayData.getBatchId()] = batchOrders
                }
            }
        }
    }

    /**
     * Shows the unread Freshchat count again one second after the message count changed
     */
    fun setFreshChatData(issueTagList: ArrayList<String>?) {
        // Checks isAdded before asking Freshchat and again in its callback, because the fragment
        // can detach during either wait.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                Freshchat.getInstance(App.getInstance().applicationContext)
                    .getUnreadCountAsync({ _, unreadCount ->
                        if (isAdded && activity != null) {
                            setFreshChatIconView(true, issueTagList, unreadCount)
                        }
                    }, issueTagList)
            }
        }, 1000L)
    }

    /**
     * With tags present, the icon appears at once with -1, which hides the badge, and the async
     * unread count fills the badge later. With no tags, the icon stays hidden whatever the count.
     */
    fun fetchUnreadCount(issueTagList: ArrayList<String>?) {
        if (!issueTagList.isNullOrEmpty() && isAdded) {
            setFreshChatIconView(true, issueTagList, -1)
        }
        Freshchat.getInstance(App.getInstance().applicationContext)
            .getUnreadCountAsync({ _, unreadCount ->
                if (isAdded && activity != null) {
                    setFreshChatIconView(true, issueTagList, unreadCount)
                }
            }, issueTagList)
    }

    /**
     * Icon i shows only when requested and tags exist, and badge u only for a positive count, so 0
     * or -1 hides it. A click opens Freshchat conversations filtered by those tags under the title
     * "Order Queries".
     */
    private fun setFreshChatIconView(
        shouldShow: Boolean,
        issueTagList: ArrayList<String>?,
        unreadCount: Int
    ) {
        if (isAdded) {
            val main: G1 = binding
            if (shouldShow && !issueTagList.isNullOrEmpty()) {
                main.i.visibility = View.VISIBLE
                if (unreadCount > 0) {
                    main.u.visibility = View.VISIBLE
                    main.u.text = unreadCount.toString()
                } else {
                    main.u.visibility = View.GONE
                }
                main.i.setOnClickListener {
                    val options = ConversationOptions().filterByTags(issueTagList, "Order Queries")
                    val context = context
                    if (context != null) {
                        Freshchat.showConversations(context, options)
                    }
                }
            } else {
                main.i.visibility = View.GONE
                main.u.visibility = View.GONE
            }
        }
    }

    /**
     * With no threadMode given, EventBus runs these handlers on the posting thread. An orderId of
     * 0 refreshes the whole trip; otherwise that order's status is updated with the first flag
     * true, which no other updateOrderStatus call here passes.
     */
    @Subscribe
    fun onMessageEvent(event: TripStatusUpdateEvent) {
        if (event.tripStatusUpdate.orderId == 0) {
            tripViewModelProvider.refreshTrip(
                event.tripStatusUpdate.tripId, false, true,
                event.tripStatusUpdate.status
            )
        } else {
            tripViewModelProvider.updateOrderStatus(
                true,
                event.tripStatusUpdate.status,
                event.tripStatusUpdate.tripId,
                event.tripStatusUpdate.orderId.toString(),
                false
            )
        }
    }

    /**
     * The Room lookup runs on the posting thread. The event is applied only when the trip is
     * already stored, and the stored trip's row is replaced with the event's data.
     */
    @Subscribe
    fun onMessageEvent(event: TripOrderAddedEvent) {
        val trip = RoomDb.getInstance().tripOrderDao().get(event.tripData.tripId)
        if (trip != null) {
            tripViewModelProvider.addTripOrders(event.tripData)
            hyperlocalAdapter.updateTrip(trip, event.tripData)
        }
    }

    /**
     * Refreshes the trip with its own status, passing false as the third flag where
     * TripStatusUpdateEvent passes true.
     */
    @Subscribe
    fun onMessageEvent(custArrivedEvent: CustArrivedEvent) {
        if (custArrivedEvent.tripOrderData != null) {
            tripViewModelProvider.refreshTrip(
                custArrivedEvent.tripOrderData.tripId, false, false,
                custArrivedEvent.tripOrderData.tripStatus
            )
        }
    }

    @Subscribe
    fun onMessageEvent(event: TripAddedEvent) {
        tripViewModelProvider.addTrip(event.tripAdded)
        hyperlocalAdapter.addTrip(event.tripAdded)
    }

    /**
     * Unlike TripStatusUpdateEvent, this always calls updateOrderStatus, even when orderId is 0,
     * with the first flag false.
     */
    @Subscribe
    fun onMessageEvent(event: TripOrderDeleteEvent) {
        tripViewModelProvider.updateOrderStatus(
            false,
            event.tripStatusUpdate.status,
            event.tripStatusUpdate.tripId,
            event.tripStatusUpdate.orderId.toString(),
            false
        )
    }

    /**
     * Needs non-null data and resultCode 1. Codes 1998 and 2000 also need an event_type_id extra,
     * while 1997 needs nothing more, and all three are forwarded to the adapter as a new event.
     * Code 1999 with a BREAK extra submits the chosen break instead.
     */
    @Subscribe
    fun onMessageEvent(event: DialogClosedEvent) {
        val requestCode = event.requestCode
        val resultCode = event.resultCode
        val data = event.data

        if (data != null) {
            if (requestCode == 1998 && resultCode == 1 && data.hasExtra("event_type_id")) {
                hyperlocalAdapter.onDialogClosed(DialogClosedEvent(requestCode, resultCode, data))
            } else if (requestCode == 2000 && resultCode == 1 && data.hasExtra("event_type_id")) {
                hyperlocalAdapter.onDialogClosed(DialogClosedEvent(requestCode, resultCode, data))
            } else if (requestCode == 1997 && resultCode == 1) {
                hyperlocalAdapter.onDialogClosed(DialogClosedEvent(requestCode, resultCode, data))
            } else if (requestCode == 1999 && resultCode == 1 && data.hasExtra("BREAK")) {
                val selectedBreak = data.getParcelableExtra<BreakInfo.SelectedBreak>("BREAK")
                submitBreak(selectedBreak!!)
            }
        }
    }

    /**
     * The event's content is not read; the button state is recomputed from preferences.
     */
    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.xj.BreakStateChangedEvent?) {
        updateBreakButtonState()
    }

    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.Yn.HyperlocalOrderEvent) {
        refreshOrderItem(event.a())
    }

    @Subscribe
    fun onMessageEvent(event: OrderModEvent) {
        onOrderModified(event.orderDisplayData)
    }

    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.Mk.HyperlocalOrderPushEvent) {
        tripViewModelProvider.fetchOrders()
    }

    /**
     * The call is stored before enqueue so onStop can cancel it. On success it calls u2(true) and
     * recomputes the button state; with the positive radio chosen it stores the selected time
     * through i2 and sets L1 true, otherwise i2(0) and L1 false. Non-success HTTP responses reuse
     * onFailure's toast.
     */
    fun submitBreak(selectedBreak: BreakInfo.SelectedBreak) {
        val requestBody: RequestBody = buildBreakOption(selectedBreak.selectedOptionIntEnum)
            .toString().toRequestBody("application/json".toMediaTypeOrNull())
        val submitBreakInfo = com.microsoft.clarity.Tm.f.a.v().getSubmitBreakInfo(RiderPreferences.B().w0(), requestBody) as Call<CommonNetworkClasses.ResponseBean>
        this.submitBreakCall = submitBreakInfo
        submitBreakInfo?.enqueueWithResult(object : Callback<CommonNetworkClasses.ResponseBean> {
            override fun onFailure(call: Call<CommonNetworkClasses.ResponseBean>, t: Throwable) {
                CommonUtils.u(context, StringUtils.c(n.A1), 0)
            }

            override fun onResponse(
                call: Call<CommonNetworkClasses.ResponseBean>,
                response: Response<CommonNetworkClasses.ResponseBean>
            ) {
                if (response.isSuccessful) {
                    CommonUtils.u(context, StringUtils.c(n.D1), 0)
                    RiderPreferences.B().u2(true)
                    updateBreakButtonState()
                    if (selectedBreak.isRadioPositiveSelected) {
                        RiderPreferences.B().i2(selectedBreak.time.toInt())
                        RiderPreferences.B().L1(true)
                    } else {
                        RiderPreferences.B().i2(0)
                        RiderPreferences.B().L1(false)
                    }
                } else {
                    onFailure(call, Throwable())
                }
            }
        })
    }

    fun onTripStateUpdate(isStateTransition: Boolean, tripResult: TripOrderData) {
        tripViewModelProvider.updateTrip(tripResult, isStateTransition, true)
    }

    fun updateModifiedOrder(orderDisplayData: OrderDisplayData) {
        tripViewModelProvider.updateOrder(orderDisplayData)
    }

    /**
     * Shows progress first, then deleteItem; removeDisplayedItem is the path that skips progress.
     */
    fun removeItem(orderDisplayData: com.microsoft.clarity.Fi.b) {
        showProgress()
        deleteItem(orderDisplayData)
    }

    fun refresh() {
        tripViewModelProvider.fetchOrders()
    }

    /**
     * True when no last item is laid out or it ends well above the bottom of the screen.
     */
    fun isListEndVisible(): Boolean {
        // Example: on a 2000 px screen, a last row at y 1200 that is 300 px tall gives 1200 + 600
        // = 1800 < 2000, so true. At y 1500 the sum is 2100, so false, and onItemRangeInserted may
        // show the bubble.
        val lastVisibleChild: View? = if (binding.s != null && isAdded) {
            val layoutManager = binding.s.layoutManager as LinearLayoutManager
            layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition())
        } else {
            null
        }
        return lastVisibleChild == null ||
                lastVisibleChild.y + lastVisibleChild.height * 2 < UiHelpers.q(context).heightPixels
    }

    fun updateBreakButtonState() {
        // Enabled only while both A0() and R() are false; either one being true disables it.
        if (!RiderPreferences.B().A0() && !RiderPreferences.B().R()) {
            enableBreakButton()
        } else {
            disableBreakButton()
        }
    }

    /**
     * binding.y goes to VisibilityUtils.d when the current slot has isBreakEnabled 1 and
     * RiderPreferences.B().j() is true, and to VisibilityUtils.a otherwise. The enabled state is
     * recomputed either way.
     */
    fun setupBreakButton() {
        val slotData: SlotData? = BaseActivity.orderStore().getSlotById(RiderPreferences.B().r0())
        if (slotData != null && slotData.isBreakEnabled() == 1 && RiderPreferences.B().j()) {
            VisibilityUtils.d(binding.y)
        } else {
            VisibilityUtils.a(binding.y, true)
        }
        updateBreakButtonState()
    }

    /**
     * Sets the LinearLayoutManager before setupAdapters runs, which adapterObserver, showBubble
     * and isListEndVisible rely on through their casts. It also loads issue tags and the unread
     * count, wires the refresh, break, returns, reassignment-info and back clicks, and forwards
     * settling scrolls to the adapter.
     */
    fun setupListeners() {
        val main: G1 = binding
        issueTags = IssueTagStore.getAllIssueTags()
        fetchUnreadCount(issueTags)
        main.s.layoutManager = LinearLayoutManager(activity)
        main.t.setOnRefreshListener(this)
        main.t.setColorSchemeResources(com.microsoft.clarity.Em.d.V1)
        setupBreakButton()

        main.y.setOnClickListener {
            val breakDialog = com.microsoft.clarity.Lk.HyperlocalChoiceDialog()
            val bundle = Bundle()
            bundle.putString("dialogType", "BREAK")
            breakDialog.arguments = bundle
            // Shows the break dialog on the host BaseActivity's fragment manager; the cast fails
            // if the context does not resolve to a BaseActivity.
            val hostActivity = context?.findActivity()
            breakDialog.show(
                (hostActivity as BaseActivity).supportFragmentManager,
                com.microsoft.clarity.Lk.HyperlocalChoiceDialog::class.java.canonicalName
            )
        }
        main.p.setOnClickListener {
            if (activity != null) {
                analytics.Analytics.logEvent("Partner_ReturnCard_clicked")
                // Request code 1000 makes onActivityResult reload the list whatever the result.
                startActivityForResult(Intent(activity, ReturnsActivity::class.java), 1000)
            }
        }
        main.s.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    hyperlocalAdapter.onScrollSettling()
                }
            }
        })
        main.m.setOnClickListener {
            showReassignmentInfoSheet()
        }
        main.c.setOnClickListener {
            requireActivity().onBackPressed()
        }
        com.microsoft.clarity.jo.NewOrderAlert.o()
    }

    /**
     * Counter l appears only when both counts are positive, with the current count coloured after
     * the n.hd text. Warning m appears at or above the limit with n.Li, and one below it with
     * n.Ql. With a limit of 3: counts of 3 or more give n.Li, 2 gives n.Ql, and 1 hides m.
     */
    fun showRejectionCount(currentCount: Int, maxCount: Int) {
        val main: G1 = binding
        if (currentCount > 0 && maxCount > 0) {
            val builder = SpannableStringBuilder().append(getString(n.hd))
            val span = ForegroundColorSpan(getColorCompat(com.microsoft.clarity.Em.d.Q1))
            val start = builder.length
            builder.append(currentCount.toString())
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            main.v.text = builder
            main.l.visibility = View.VISIBLE
            if (currentCount >= maxCount) {
                main.w.text = getString(n.Li)
                main.m.visibility = View.VISIBLE
            } else if (currentCount + 1 == maxCount) {
                main.w.text = getString(n.Ql)
                main.m.visibility = View.VISIBLE
            } else {
                main.m.visibility = View.GONE
            }
        } else {
            main.l.visibility = View.GONE
            main.m.visibility = View.GONE
        }
    }

    /**
     * The enabled flag is cleared whether or not a context exists, but the colours change only
     * while one does; enableBreakButton mirrors this.
     */
    fun disableBreakButton() {
        binding.y.isEnabled = false
        if (context != null) {
            binding.y.setTextColor(
                ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.h)
            )
            binding.d.setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.G1)
            )
        }
    }

    fun enableBreakButton() {
        binding.y.isEnabled = true
        if (context != null) {
            binding.y.setTextColor(
                ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.g)
            )
            binding.d.setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), com.microsoft.clarity.Em.d.x0)
            )
        }
    }
}
