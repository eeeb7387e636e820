/*
 * Shows a new-order card as an overlay window and drives it until the rider accepts, rejects,
 * dismisses it or its countdown runs out. postNewOrderPopup hops to the main thread, and
 * showNewOrderPopup then adds the view and binds whatever preloaded details exist. A coroutine
 * next fetches the full order, stores it and rebinds every section on the main thread. Accept, and
 * reject when ringerType is 1, fetch a location, post it with a status code, then route to the
 * order list. Each exit path goes through removeView or its main-thread twin, which reset the
 * shared popupShowing, refreshJob and orderTimer fields.
 */
package `in`.miberel.gandalf.features.hyperlocal.dialogs

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.location.Location
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.U4
import com.microsoft.clarity.Fm.e3
import com.microsoft.clarity.Fm.f0
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Jm.LocationRequestBuilder
import org.greenrobot.eventbus.EventBus
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Vn.OrderGeofences
import com.microsoft.clarity.jo.NewOrderAlert
import androidx.core.app.TaskStackBuilder
import com.microsoft.clarity.ri.b
import analytics.Analytics
import com.microsoft.clarity.uj.HopRefreshEvent
import com.moengage.core.internal.utils.CoreUtils
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.dom.CommonNetworkClasses
import `in`.miberel.gandalf.features.hyperlocal.HyperlocalActivity
import `in`.miberel.gandalf.features.hyperlocal.models.BasicOrderDetails
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.orderPopup.getOrderPopupHandler
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.getApplication
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.dpToPx
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.isNull
import `in`.miberel.gandalf.utils.extensions.postToMainThread

import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * This is a singleton, so the three fields below are one set of state shared by whichever card is
 * showing. Every helper takes the binding, WindowManager and view as arguments instead of storing
 * them.
 */
object NewOrderDialogHelpers {

    /**
     * True from addView until either removal function runs. bindExpiryCountdown reads it to decide
     * whether to call CommonUtils.y().c() for an order that has already expired.
     */
    private var popupShowing = false
    /**
     * Holds the fetch launched when the card is shown. Both removal functions cancel it, so a card
     * that closes early stops its pending rebind.
     */
    private var refreshJob: Job? = null
    /**
     * Holds the running OrderCountdownTimer, or null. Accept, a successful fetch and both removals
     * cancel and clear it. getOrderDataAndSetupUI tests it for null to decide whether to start a
     * new one.
     */
    private var orderTimer: CountDownTimer? = null

    // ─── Entry Point ─────────────────────────────────────────────────────────

    /**
     * Shows the new order popup on the main thread.
     */
    fun postNewOrderPopup(context: Context, event: HashMap<String, Any>, preloadedDetails: BasicOrderDetails?) {
        // Adding to the WindowManager and touching views must happen on the main thread, and
        // callers may be on any thread, so the whole show runs inside the posted block.
        postToMainThread {
            showNewOrderPopup(context, event, preloadedDetails)
        }
    }

    // ─── Private Helpers ─────────────────────────────────────────────────────

    private fun showNewOrderPopup(context: Context, orderMap: HashMap<String, Any>, preloadedDetails: BasicOrderDetails?) {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // cardWidth becomes the window width, and the height is left to WRAP_CONTENT.
        val cardWidth = screenWidth - UiHelpers.n(24)

        // Create and add the popup window
        val windowParams = WindowManager.LayoutParams(
            cardWidth,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT,
        )
        // TYPE_APPLICATION_OVERLAY draws above other apps, which Android allows only with the
        // draw-over-other-apps permission. FLAG_NOT_FOCUSABLE keeps key input with whatever is
        // underneath.
        windowParams.gravity = Gravity.CENTER_HORIZONTAL
        // This WindowManager instance is passed to every later removal, so the view is always
        // removed through the same manager that added it.
        val windowManager = CoreUtils.L(context, "window") as WindowManager
        val binding = f0.c(LayoutInflater.from(context))
        val popupView: LinearLayout = binding.root
        // popupShowing is set right after the view is attached, because bindExpiryCountdown,
        // called below for preloaded details, reads it.
        windowManager.addView(popupView, windowParams)
        popupShowing = true

        // The id is turned into a string with toString(), so a missing "id" key yields the text
        // "null" rather than an exception. That string is then used for the fetch and for every
        // event.
        val orderId = orderMap["id"].toString()
        b.B("HL_ORDER_POPUP_SHOWN", "order_id", orderId)

        // ringerType stays null unless the preloaded details carry one. It is captured here and
        // passed by value to every later binder and listener, so fetched data never changes it.
        var ringerType: Int? = null

        // Preloaded fields are bound first so the card has content before the network answers.
        // Each section is bound only when its field is non-null; otherwise the layout keeps its
        // defaults.
        preloadedDetails?.let { details ->
            details.ringerType?.let { ringerType = it.toInt() }
            // Earnings are bound with null order data here, so tapping the earnings tile does
            // nothing until the fetch rebinds it with a listener.
            details.totalEarnings?.let { earnings ->
                bindEarnings(earnings, null, binding, context, windowManager, popupView, ringerType)
            }
            details.seller?.let { seller ->
                bindSellerDetails(mSellerName = seller.name, mSellerAddress = seller.address, binding = binding)
            }
            details.distanceDetails?.let { dist ->
                bindPickupDetails(dist.pickupDistance, dist.dropDistance, binding)
            }
            details.dropClusterName?.let { name ->
                bindDropCluster(name, binding)
            }
            details.paymentMode?.let { pm ->
                binding.G.text = toPaymentModeLabel(pm)
            }
            details.orderTime?.let { ot ->
                bindOrderTime(ot, binding)
            }
            // A countdown started here from the preloaded expiry is cancelled and replaced once
            // the fetch succeeds.
            details.expiryTime?.let { et ->
                bindExpiryCountdown(et, orderId, binding, windowManager, popupView)
            }
        }

        // The order id and the reject label do not depend on preloaded data, so they are bound in
        // every case.
        bindOrderId(orderId, binding)
        bindRejectButtonLabel(binding, ringerType)

        // The fetch runs on Dispatchers.IO in a fresh scope that is not tied to any lifecycle. Its
        // Job is kept so that removal can cancel it.
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            getOrderDataAndSetupUI(orderId, binding, context, windowManager, popupView, ringerType)
        }

        // Listeners are attached within the same main-thread pass that added the view, so no tap
        // can be handled before they exist.
        setClickListeners(binding, context, orderId, windowManager, popupView, ringerType)
    }

    /**
     * Fetches one order by id. On success it saves the order to the store and rebinds every
     * section; on failure it closes the card and opens the order list. It runs at show time and
     * again from the earnings and MG points refresh taps.
     */
    private suspend fun getOrderDataAndSetupUI(
        orderId: String,
        binding: f0,
        context: Context,
        windowManager: WindowManager,
        popupView: LinearLayout,
        ringerType: Int?,
    ) {
        // Fetch order details from server
        val fetchResult = enqueueRoutine {
            com.microsoft.clarity.Tm.h.a.s().getSingleOrder(com.microsoft.clarity.ti.RiderPreferences.B().w0(), orderId)
        }
        // Only the two Result cases are handled: Error closes the card, and Success rebinds it.
        when (fetchResult) {
            is Result.Error -> {
                b.B("HOP_ORDER_DETAILS_API_FAILURE", "order_id", orderId)
                // The fetch is over: the removal must not cancel this job before the list opens.
                refreshJob = null
                removeViewAsync(windowManager, popupView)
                openOrderList(context)
            }
            is Result.Success -> {
                b.B("HOP_ORDER_DETAILS_API_SUCCESS", "order_id", orderId)
                // Any countdown from preloaded data is stopped and cleared so that the fetched
                // orderExpiryTime restarts it below.
                orderTimer?.cancel()
                orderTimer = null
                val fetchedData = fetchResult.data.data
                // The order is written to the store while still on the IO dispatcher, before any
                // view is touched.
                BaseActivity.orderStore().insertOrUpdateOrder(context, fetchedData)

                // View binding must happen on the main thread, so the rest of the work switches to
                // Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    bindClientLogo(fetchedData, binding, context)
                    bindEarnings(fetchedData.totalEarnings, fetchedData, binding, context, windowManager, popupView, ringerType)
                    bindMgPoints(fetchedData, binding, context, windowManager, popupView, ringerType)
                    bindSellerDetails(fetchedData.sellerDetails.sellerName, fetchedData.sellerDetails.sellerAddress, binding)
                    bindDropAddress(fetchedData, binding)
                    bindDistances(fetchedData.distanceDetails.totalOrderDistance, fetchedData.distanceDetails.pickupDistance, binding)
                    bindDropCluster(fetchedData.dropClusterName, binding)
                    bindOrderAmount(fetchedData, binding)
                    bindOrderTime(fetchedData.orderTime, binding)

                    // orderTimer was cleared above, so unless something set it in between, the
                    // countdown restarts from the fetched expiry.
                    if (orderTimer == null) {
                        bindExpiryCountdown(fetchedData.orderExpiryTime, orderId, binding, windowManager, popupView)
                    }
                }
            }
        }
    }

    /**
     * Shows view i and loads the URL into it with Glide only for a non-empty clientLogo. A null or
     * empty logo hides the view.
     */
    private fun bindClientLogo(orderDisplayData: OrderDisplayData, binding: f0, context: Context) {
        orderDisplayData.clientLogo?.let { clientLogo ->
            if (clientLogo.length > 0) {
                binding.i.visibility = View.VISIBLE
                Glide.with(context)
                    .load(orderDisplayData.clientLogo)
                    .into(binding.i)
            } else {
                binding.i.visibility = View.GONE
            }
        } ?: run {
            binding.i.visibility = View.GONE
        }
    }

    /**
     * This also undoes the refreshing state. handleOrderEarningsClicked disables e and shows t;
     * this rebind makes e clickable again and hides t and y.
     */
    private fun bindEarnings(totalEarnings: Double?, orderDisplayData: OrderDisplayData?, binding: f0, context: Context, windowManager: WindowManager, popupView: LinearLayout, ringerType: Int?) {
        binding.e.visibility = View.VISIBLE
        binding.t.visibility = View.GONE
        binding.y.visibility = View.GONE
        binding.e.isClickable = true
        binding.e.isEnabled = true

        // A value counts as earnings only when it is non-null and non-zero. For example, 45.5
        // shows "₹45.5". Zero or null makes K INVISIBLE, keeping its space, and shows the "Click
        // to Refresh" prompt.
        if (totalEarnings.isNotNull() && totalEarnings != 0.0) {
            binding.K.visibility = View.VISIBLE
            binding.K.text = "\u20B9$totalEarnings"
            binding.m.visibility = View.GONE
            binding.M.visibility = View.GONE
            binding.j.visibility = View.GONE
        } else {
            binding.K.visibility = View.INVISIBLE
            binding.j.visibility = View.GONE
            binding.m.visibility = View.VISIBLE
            binding.M.visibility = View.VISIBLE
            binding.M.text = "Click to Refresh"
        }

        // Only fetched data gets a tap handler. The preloaded call passes null, which clears any
        // earlier listener.
        if (orderDisplayData != null) {
            binding.e.setOnClickListener {
                handleOrderEarningsClicked(orderDisplayData, binding, binding.e, binding.t, binding.M, binding.m, context, windowManager, popupView, ringerType)
            }
        } else {
            binding.e.setOnClickListener(null)
        }
    }

    /**
     * With mgPointsData present, the total goes into N. Without it, N becomes INVISIBLE and the
     * refresh prompt in q and P appears. Either way f stays tappable and routes to
     * handleOrderMGPointsClicked, which chooses between the breakup popup and a refetch.
     */
    private fun bindMgPoints(orderDisplayData: OrderDisplayData, binding: f0, context: Context, windowManager: WindowManager, popupView: LinearLayout, ringerType: Int?) {
        if (orderDisplayData.mgPointsData != null) {
            binding.O.visibility = View.VISIBLE
            binding.N.visibility = View.VISIBLE
            binding.N.text = orderDisplayData.mgPointsData.totalMGPoints.toString()
            binding.p.visibility = View.VISIBLE
            binding.f.visibility = View.VISIBLE
            binding.q.visibility = View.GONE
            binding.P.visibility = View.GONE
        } else {
            binding.O.visibility = View.VISIBLE
            binding.N.visibility = View.INVISIBLE
            binding.p.visibility = View.VISIBLE
            binding.f.visibility = View.VISIBLE
            binding.q.visibility = View.VISIBLE
            binding.P.visibility = View.VISIBLE
            binding.P.text = "Click to Refresh"
        }

        binding.z.visibility = View.GONE

        binding.f.setOnClickListener {
            handleOrderMGPointsClicked(orderDisplayData, binding, binding.f, binding.u, binding.P, binding.q, context, windowManager, popupView, ringerType)
        }
    }

    /**
     * A null name or address leaves its TextView empty, because TextView.setText treats null as
     * empty text.
     */
    private fun bindSellerDetails(mSellerName: String?, mSellerAddress: String?, binding: f0) {
        binding.w.text = mSellerName
        binding.v.text = mSellerAddress
        binding.C.visibility = View.GONE
        binding.B.visibility = View.GONE
    }

    /**
     * Used only for preloaded data, whose distances are already strings. Unless both values are
     * non-null nothing changes here, so the layout keeps its prior state.
     */
    private fun bindPickupDetails(mPickupDistance: String?, mDropDistance: String?, binding: f0) {
        if (mPickupDistance.isNotNull() && mDropDistance.isNotNull()) {
            binding.X.text = mDropDistance
            binding.X.visibility = View.VISIBLE
            binding.W.text = getStringRes(n.l4)
            binding.W.visibility = View.VISIBLE
            binding.R.visibility = View.VISIBLE
            binding.S.text = mPickupDistance
            binding.S.visibility = View.VISIBLE
            binding.S.visibility = View.VISIBLE
            binding.l.visibility = View.VISIBLE
            binding.D.visibility = View.GONE
            binding.A.visibility = View.GONE
        }
    }

    /**
     * Visibility is first taken from showDropAddressInPopup, where null counts as false. An
     * address that fails isNotNullOrNullString then hides all three views regardless of that flag.
     */
    private fun bindDropAddress(orderDisplayData: OrderDisplayData, binding: f0) {
        if (orderDisplayData.showDropAddressInPopup == true) {
            binding.n.visibility = View.VISIBLE
            binding.H.visibility = View.VISIBLE
            binding.g.visibility = View.VISIBLE
        } else {
            binding.n.visibility = View.GONE
            binding.H.visibility = View.GONE
            binding.g.visibility = View.GONE
        }

        if (orderDisplayData.customerDetails.customerAddress.isNotNullOrNullString()) {
            val mSubLocality = orderDisplayData.customerDetails.customerSubLocality
            val mAddress = orderDisplayData.customerDetails.customerAddress
            binding.H.text = mSubLocality
            binding.g.text = mAddress
        } else {
            binding.H.visibility = View.GONE
            binding.g.visibility = View.GONE
            binding.n.visibility = View.GONE
        }
    }

    /**
     * The drop distance is derived as total minus pickup. For example, total 5.0 and pickup 1.5
     * give X the text formatDistance(3.5) and S the text formatDistance(1.5).
     */
    private fun bindDistances(mTotalDistance: Double?, mPickupDistance: Double?, binding: f0) {
        if (mTotalDistance.isNotNull() && mPickupDistance.isNotNull()) {
            // A negative value hides its line. The drop line needs both total and pickup to be
            // non-negative; the pickup line needs only the pickup.
            if (mTotalDistance!! >= 0) {
                if (mPickupDistance!! >= 0) {
                    binding.X.text = formatDistance(mTotalDistance - mPickupDistance)
                    binding.X.visibility = View.VISIBLE
                    binding.W.text = getStringRes(n.l4)
                    binding.W.visibility = View.VISIBLE
                } else {
                    binding.W.visibility = View.GONE
                    binding.X.visibility = View.GONE
                }
            } else {
                binding.W.visibility = View.GONE
                binding.X.visibility = View.GONE
            }

            if (mPickupDistance!! >= 0) {
                binding.R.visibility = View.VISIBLE
                binding.S.text = formatDistance(mPickupDistance)
                binding.S.visibility = View.VISIBLE
                binding.S.visibility = View.VISIBLE
            } else {
                binding.R.visibility = View.GONE
                binding.S.visibility = View.GONE
            }

            // Divider l stays visible if either value is non-negative. For example, total -1 and
            // pickup 2 still show it, alongside only the pickup line.
            if (mTotalDistance >= 0 || mPickupDistance >= 0) {
                binding.l.visibility = View.VISIBLE
            } else {
                binding.l.visibility = View.GONE
            }
        } else {
            binding.l.visibility = View.GONE
            binding.W.visibility = View.GONE
            binding.X.visibility = View.GONE
            binding.R.visibility = View.GONE
            binding.S.visibility = View.GONE
        }
        // D and A are hidden in every case, including when both distances are null.
        binding.D.visibility = View.GONE
        binding.A.visibility = View.GONE
    }

    /**
     * The cluster name shows only when it passes isNotNullOrNullString. View x is hidden in every
     * case.
     */
    private fun bindDropCluster(dropClusterName: String?, binding: f0) {
        if (dropClusterName.isNotNullOrNullString()) {
            binding.J.text = dropClusterName
            binding.I.visibility = View.VISIBLE
            binding.J.visibility = View.VISIBLE
        } else {
            binding.I.visibility = View.GONE
            binding.J.visibility = View.GONE
        }
        binding.x.visibility = View.GONE
    }

    /**
     * This overwrites G, which on the preloaded path held the payment-mode label, with
     * orderAmountForDisplay as given.
     */
    private fun bindOrderAmount(orderDisplayData: OrderDisplayData, binding: f0) {
        binding.G.text = orderDisplayData.orderAmountForDisplay
    }

    private fun bindOrderTime(orderTime: String, binding: f0) {
        binding.Q.text = formatOrderTime(orderTime)
    }

    /**
     * expiryTime is read as epoch seconds: it is multiplied by 1000 and compared with
     * System.currentTimeMillis(). For example, an expiry 30 seconds ahead gives expiryMs near
     * 30000 and a 30-second countdown, while a past expiry closes the card.
     */
    private fun bindExpiryCountdown(expiryTime: String, orderId: String, binding: f0, windowManager: WindowManager, popupView: LinearLayout) {
        // With no expiry, the accept button is left full (progress 100) and no timer starts, so
        // the card stays until a button is tapped.
        if (!expiryTime.isNotNullOrNullString()) {
            binding.b.progress = 100
            binding.E.text = "Accept"
            return
        }

        val now = System.currentTimeMillis()
        // toLong throws NumberFormatException for a non-numeric string that passed the check
        // above.
        val expiryMs = expiryTime.toLong() * 1000L - now

        if (expiryMs > 0) {
            startCountdown(expiryMs, binding, windowManager, popupView, orderId)
        } else {
            // The order has already expired, so the popup closes at once without showing a
            // countdown, counted off once (the fetch's answer comes here again).
            if (popupShowing) CommonUtils.y().c()
            NewOrderAlert.o()
            removeView(windowManager, popupView)
        }
    }

    private fun bindOrderId(orderId: String, binding: f0) {
        binding.U.text = orderId
    }

    /**
     * ringerType 1 labels the button "Reject". Null or any other value makes it open the order
     * screen instead, matching the branch in onRejectClicked.
     */
    private fun bindRejectButtonLabel(binding: f0, ringerType: Int?) {
        if (ringerType == null || ringerType != 1) {
            binding.T.text = "Open Order Screen"
        } else {
            binding.T.text = "Reject"
        }
    }

    /**
     * Buttons d, b and c run reject, accept and dismiss. Each handler receives the shared window
     * references so it can remove this exact view.
     */
    private fun setClickListeners(binding: f0, context: Context, orderId: String, windowManager: WindowManager, popupView: LinearLayout, ringerType: Int?) {
        binding.d.setOnClickListener { v ->
            onRejectClicked(windowManager, popupView, orderId, ringerType, context, v)
        }
        binding.b.setOnClickListener { v ->
            onAcceptClicked(binding, orderId, context, windowManager, popupView, v)
        }
        binding.c.setOnClickListener { v ->
            onDismissClicked(binding, windowManager, popupView, context, v)
        }
    }

    /**
     * The card is removed before any request. For ringerType 1 the reject is then submitted in the
     * background with status "503", and the later removeViewAsync finds the view already detached.
     */
    private fun onRejectClicked(windowManager: WindowManager, popupView: LinearLayout, orderId: String, ringerType: Int?, context: Context, v: View) {
        NewOrderAlert.o()
        removeView(windowManager, popupView)
        b.B("HOP_ORDER_REJECT_CLICKED", "order_id", orderId)
        if (ringerType == null || ringerType != 1) {
            openOrderList(context)
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                fetchLocationAndAccept(orderId, "503", context, windowManager, popupView)
            }
        }
    }

    /**
     * Disabling b blocks a second accept tap and also arms onDismissClicked, which acts only while
     * b is disabled. Stopping the timer keeps onFinish from closing the card mid-request.
     */
    private fun onAcceptClicked(binding: f0, orderId: String, context: Context, windowManager: WindowManager, popupView: LinearLayout, v: View) {
        binding.b.isEnabled = false
        NewOrderAlert.o()
        orderTimer?.cancel()
        orderTimer = null
        binding.E.text = "Accepting..."
        b.B("HOP_ORDER_ACCEPT_CLICKED", "order_id", orderId)
        CoroutineScope(Dispatchers.IO).launch {
            fetchLocationAndAccept(orderId, "3", context, windowManager, popupView)
        }
    }

    /**
     * Only onAcceptClicked disables b in this object, so dismiss has an effect only after accept
     * was tapped. Before that, taps on c are ignored.
     */
    private fun onDismissClicked(binding: f0, windowManager: WindowManager, popupView: LinearLayout, context: Context, v: View) {
        if (!binding.b.isEnabled) {
            NewOrderAlert.o()
            removeView(windowManager, popupView)
            openOrderList(context)
        }
    }

    /**
     * With non-zero earnings, a tap shows a breakup popup. It has one row per earningsBreakupData
     * item, showing the title and a "₹" amount, or a single row with string n.s4 when the list is
     * empty. Zero or null earnings instead put the tile into its refreshing state and refetch;
     * bindEarnings later clears that state.
     */
    private fun handleOrderEarningsClicked(orderDisplayData: OrderDisplayData, binding: f0, view: View, earningsProgress: ProgressBar, earningsRefreshText: TextView, earningsRefreshIcon: ImageView, context: Context, windowManager: WindowManager, popupView: LinearLayout, ringerType: Int?) {
        val totalEarnings = orderDisplayData.totalEarnings
        if (!totalEarnings.isNull() && totalEarnings != 0.0) {
            if (orderDisplayData.earningsBreakupData.isNotEmpty()) {
                val popup = U4.c(LayoutInflater.from(context))
                popup.d.text = getStringRes(n.r4)
                popup.b.removeAllViews()
                orderDisplayData.earningsBreakupData.forEach { earningsBreakupData ->
                    val row = e3.c(LayoutInflater.from(context))
                    row.c.text = earningsBreakupData.title
                    row.b.text = "\u20B9${earningsBreakupData.amount}"
                    popup.b.addView(row.root)
                }
                showBreakupPopup(popup, view)
            } else {
                val popup = U4.c(LayoutInflater.from(context))
                popup.d.text = getStringRes(n.r4)
                popup.b.removeAllViews()
                val row = e3.c(LayoutInflater.from(context))
                row.c.text = getStringRes(n.s4)
                popup.b.addView(row.root)
                showBreakupPopup(popup, view)
            }
        } else {
            view.isClickable = false
            view.isEnabled = false
            earningsProgress.visibility = View.VISIBLE
            earningsRefreshText.text = "Refreshing..."
            earningsRefreshIcon.visibility = View.INVISIBLE
            CoroutineScope(Dispatchers.IO).launch {
                getOrderDataAndSetupUI(orderDisplayData.orderId, binding, context, windowManager, popupView, ringerType)
            }
        }
    }

    /**
     * A present mgPointsData yields a popup with three rows in a fixed order: total, first mile,
     * last mile, each shown via toString(). A null value starts the same refetch as the earnings
     * tile.
     */
    private fun handleOrderMGPointsClicked(orderDisplayData: OrderDisplayData, binding: f0, view: View, mgProgress: ProgressBar, mgRefreshText: TextView, mgRefreshIcon: ImageView, context: Context, windowManager: WindowManager, popupView: LinearLayout, ringerType: Int?) {
        val mgPointsData = orderDisplayData.mgPointsData
        if (mgPointsData != null) {
            val popup = U4.c(LayoutInflater.from(context))
            popup.d.text = getStringRes(n.w8)
            popup.b.removeAllViews()
            val mTotalRow = e3.c(LayoutInflater.from(context))
            mTotalRow.c.text = getStringRes(n.Uj)
            mTotalRow.b.text = mgPointsData.totalMGPoints.toString()
            popup.b.addView(mTotalRow.root)
            val firstMileRow = e3.c(LayoutInflater.from(context))
            firstMileRow.c.text = getStringRes(n.n5)
            firstMileRow.b.text = mgPointsData.firstMileMGPoints.toString()
            popup.b.addView(firstMileRow.root)
            val lastMileRow = e3.c(LayoutInflater.from(context))
            lastMileRow.c.text = getStringRes(n.F7)
            lastMileRow.b.text = mgPointsData.lastMileMGPoints.toString()
            popup.b.addView(lastMileRow.root)
            showBreakupPopup(popup, view)
        } else {
            view.isClickable = false
            view.isEnabled = false
            mgProgress.visibility = View.VISIBLE
            mgRefreshText.text = "Refreshing..."
            mgRefreshIcon.visibility = View.GONE
            CoroutineScope(Dispatchers.IO).launch {
                getOrderDataAndSetupUI(orderDisplayData.orderId, binding, context, windowManager, popupView, ringerType)
            }
        }
    }

    /**
     * The popup is as wide as its anchor and focusable, so the back key can dismiss it as well as
     * control c. A y-offset of minus the anchor's height lays it over the anchor instead of below
     * it.
     */
    private fun showBreakupPopup(popup: U4, view: View) {
        val popupWindow = PopupWindow(
            popup.root,
            view.width,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.elevation = dpToPx(20).toFloat()
        popupWindow.showAsDropDown(view, 0, -view.height)
        popup.c.setOnClickListener { v -> dismissPopup(popupWindow, v) }
    }

    private fun dismissPopup(popupWindow: PopupWindow, v: View) {
        popupWindow.dismiss()
    }

    /**
     * Posts the JSON body from a fresh IO coroutine and closes the card whatever the outcome.
     * Status "3" is treated as an accept throughout, and any other value as a reject.
     */
    private fun acceptOrRejectCall(params: JSONObject, status: String, context: Context, windowManager: WindowManager, popupView: LinearLayout, orderId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val body = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val apiResult = enqueueRoutine {
                com.microsoft.clarity.Tm.h.a.s().submitDataOnAcceptButton(com.microsoft.clarity.ti.RiderPreferences.B().w0(), body)
            }
            when (apiResult) {
                is Result.Error -> {
                    // A failure of either kind logs an event chosen by status, then sends the
                    // rider to the order list.
                    removeViewAsync(windowManager, popupView)
                    if (status == "3") {
                        Analytics.logEvent("HOP_ORDER_ACCEPT_FAILURE")
                    } else {
                        Analytics.logEvent("HOP_ORDER_REJECT_FAILURE")
                    }
                    openOrderList(context)
                }
                is Result.Success -> {
                    removeViewAsync(windowManager, popupView)
                    if (status == "3") {
                        // Accept results go to handleAcceptResult, which also decides how the
                        // order list is opened.
                        handleAcceptResult(apiResult, context)
                    } else {
                        // A successful reject drops the order from the local store before the
                        // refresh event.
                        BaseActivity.orderStore().deleteOrder(orderId)
                        CommonUtils.y().c()
                        Analytics.logEvent("HOP_ORDER_REJECT_SUCCESS")
                        // The refresh event is posted on the main thread, and only when the flag
                        // is on and EventBus.getDefault().hasSubscriberForEvent(e::class.java) returns true.
                        if (FirebaseRemoteConfig.getInstance().getBoolean("IS_HOP_REFRESH_EVENT_ENABLED") && EventBus.getDefault().hasSubscriberForEvent(HopRefreshEvent::class.java)) {
                            postToMainThread {
                                EventBus.getDefault().post(HopRefreshEvent())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hops to the main thread because the removal is called from IO coroutines, and the view must
     * be removed on the thread that owns it.
     */
    private suspend fun removeViewAsync(windowManager: WindowManager, popupView: LinearLayout) {
        withContext(Dispatchers.Main) { removeViewSuspending(windowManager, popupView) }
    }

    /**
     * The state reset below runs even when the view was already gone, so a card can be removed
     * more than once without error or stale state.
     */
    private fun removeViewSuspending(windowManager: WindowManager, popupView: LinearLayout) {
        try {
            windowManager.removeView(popupView)
        } catch (ignored: IllegalArgumentException) {
            // view not attached — safe to ignore
        }
        popupShowing = false
        refreshJob?.cancel()
        orderTimer?.cancel()
        orderTimer = null
        Analytics.logEvent("HL_ORDER_POPUP_REMOVED")
    }

    /**
     * Main-thread removal used by taps, the timer and an already-expired order. Its steps match
     * removeViewSuspending, including the analytics event logged on every call.
     */
    private fun removeView(windowManager: WindowManager, popupView: LinearLayout) {
        try {
            windowManager.removeView(popupView)
        } catch (ignored: IllegalArgumentException) {
        }
        popupShowing = false
        refreshJob?.cancel()
        orderTimer?.cancel()
        orderTimer = null
        Analytics.logEvent("HL_ORDER_POPUP_REMOVED")
    }

    /**
     * CountDownTimer.start() returns the timer itself, which is stored so that later paths can
     * cancel it.
     */
    private fun startCountdown(ttlMillis: Long, binding: f0, windowManager: WindowManager, popupView: LinearLayout, orderId: String) {
        orderTimer = OrderCountdownTimer(ttlMillis, binding, orderId, windowManager, popupView).start()
    }

    /**
     * Ticks every 100 ms, redrawing the accept button's progress and its seconds label. When it
     * finishes, it drops the order and closes the card.
     */
    private class OrderCountdownTimer(private val ttlMillis: Long, private val binding: f0, private val orderId: String, private val windowManager: WindowManager, private val popupView: LinearLayout) : CountDownTimer(ttlMillis, 100) {
        /**
         * The order popup handler drops the order and counts its pending popup off before the view
         * removal is posted to the main thread.
         */
        override fun onFinish() {
            BaseActivity.getOrderPopupHandler().onPopupTimerExpired(orderId)
            postToMainThread {
                removeViewOnTimerComplete(windowManager, popupView)
            }
        }

        /**
         * Progress is the remaining share of ttlMillis. For example, with ttlMillis 30000 and
         * 15000 left, it sets 50 and shows "Accept within 15s". Seconds are truncated, so the
         * final stretch reads 0s.
         */
        override fun onTick(remainingMillis: Long) {
            val progress = (remainingMillis.toFloat() / ttlMillis * 100).toInt()
            binding.b.progress = progress
            val seconds = (remainingMillis / 1000).toInt()
            binding.E.text = "Accept within ${seconds}s"
        }

        /**
         * This runs on the main thread through onFinish's post, so the EventBus post here needs no
         * extra hop, unlike the reject path.
         */
        private fun removeViewOnTimerComplete(windowManager: WindowManager, popupView: LinearLayout) {
            NewOrderAlert.o()
            removeView(windowManager, popupView)
            Analytics.logEvent("HOP_TIMER_COMPLETED")
            if (FirebaseRemoteConfig.getInstance().getBoolean("IS_HOP_REFRESH_EVENT_ENABLED") && EventBus.getDefault().hasSubscriberForEvent(HopRefreshEvent::class.java)) {
                EventBus.getDefault().post(HopRefreshEvent())
            }
        }
    }

    /**
     * The location is fetched with a 5 second timeout. On failure it falls back to
     * com.microsoft.clarity.Vn.LocationHelpers.d(), so the accept or reject is always submitted.
     */
    private fun fetchLocationAndAccept(orderId: String, status: String, context: Context, windowManager: WindowManager, popupView: LinearLayout) {
        val locRequest = LocationRequest2.Builder(getApplication()).setTimeoutMillis(TimeUnit.SECONDS.toMillis(5L)).setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT).build()
        b.B("HOP_LOCATION_FETCH_INIT", "order_id", orderId)

        // With IS_HOP_LOC_BYPASS on, no fix is requested. The cached location is used unless its
        // LOC_LATITUDE reads 0.0, in which case LocationHelpers.d() supplies one.
        if (this.getFeatureFlags().k("IS_HOP_LOC_BYPASS")) {
            val cache = com.microsoft.clarity.Rm.CachedLocation.a
            val cached = if (cache.c("LOC_LATITUDE") == 0.0) com.microsoft.clarity.Vn.LocationHelpers.d() else cache.b()
            b.B("HOP_ACCEPT_LOCATION_BYPASSED", "order_id", orderId)
            submitAcceptWithLocation(orderId, cached, status, context, windowManager, popupView)
            return
        }

        // The builder logs its own events through Analytics, with or without a map. The success
        // and failure callbacks both end in submitAcceptWithLocation with the same status.
        LocationRequestBuilder { eventName, map ->
            if (map != null) Analytics.logEvent(eventName, map) else Analytics.logEvent(eventName)
        }.q(locRequest)
            .a { location, _ ->
                b.B("HOP_LOCATION_FETCH_SUCCESS", "order_id", orderId)
                submitAcceptWithLocation(orderId, location, status, context, windowManager, popupView)
            }.c {
                b.B("HOP_LOCATION_FETCH_FAILURE", "order_id", orderId)
                val fallback = com.microsoft.clarity.Vn.LocationHelpers.d()
                submitAcceptWithLocation(orderId, fallback, status, context, windowManager, popupView)
            }
    }

    /**
     * Builds the request body: status, accept time, coordinates and accuracy as strings,
     * RiderPreferences t0() as km_reading, and order_ids as a one-element JSON array.
     */
    private fun submitAcceptWithLocation(orderId: String, location: Location, status: String, context: Context, windowManager: WindowManager, popupView: LinearLayout) {
        val params = HashMap<String, Any>()
        params["status"] = status
        params["accept_time"] = com.microsoft.clarity.Zn.DateTimeUtils.i()
        params["acceptance_lat"] = location.latitude.toString()
        params["acceptance_lng"] = location.longitude.toString()
        params["km_reading"] = com.microsoft.clarity.ti.RiderPreferences.B().t0().toString()
        params["location_accuracy"] = location.accuracy.toString()
        params["order_ids"] = JSONArray().apply { put(orderId) }
        acceptOrRejectCall(JSONObject(params), status, context, windowManager, popupView, orderId)
    }

    /**
     * Walks every returned item. A message containing "state transition not possible" or "invalid
     * rider id", compared ignoring case, opens the order list for that item. Any other item stores
     * its order data, may arm a geofence, and writes RiderPreferences y() minus one back through
     * S0. The list is then opened once more with the auto-arrival result.
     */
    private fun handleAcceptResult(result: Result.Success<*>, context: Context) {
        var wasSellerArrivedAutoMarked = false
        // The cast expects OnAcceptButtonData; any other payload type throws ClassCastException.
        val listOfOrdersPostAccept = (result.data as CommonNetworkClasses.OnAcceptButtonData).acceptResultData

        for (acceptItem in listOfOrdersPostAccept) {
            val msg = acceptItem.message
            if (msg.contains("state transition not possible", ignoreCase = true)) {
                openOrderList(context)
            } else if (msg.contains("invalid rider id", ignoreCase = true)) {
                openOrderList(context)
            } else {
                acceptItem.orderDisplayData?.let { orderData ->
                    BaseActivity.orderStore().insertOrUpdateOrder(context, orderData)
                    // Once any accepted order is eligible, the flag stays true. It reaches
                    // openOrderList as the ARG_BG_LOC_REQD extra.
                    if (!wasSellerArrivedAutoMarked) wasSellerArrivedAutoMarked = isAutoArrivalEligible(orderData)
                    autoMarkSellerArrival(context, orderData)
                }
                com.microsoft.clarity.ti.RiderPreferences.B().S0(com.microsoft.clarity.ti.RiderPreferences.B().y() - 1)
            }
        }
        Analytics.logEvent("HOP_ORDER_ACCEPT_SUCCESS")
        openOrderList(context, wasSellerArrivedAutoMarked)
    }

    /**
     * An order qualifies only when auto arrival is explicitly true and either arrival is enabled
     * or the pickup radius is positive. For example, auto arrival true, arrival false and radius
     * null (read as 0) gives false.
     */
    private fun isAutoArrivalEligible(orderDisplayData: OrderDisplayData): Boolean = orderDisplayData.isSellerAutoArrivalMarkEnabled == true && (orderDisplayData.isArrivalEnabled == true || (orderDisplayData.pickupGeofenceRadius ?: 0) > 0)

    /**
     * Registers a pickup geofence only when all of these hold: the ORDER_POPUP_LOC_PERM_ON flag is
     * on, the order isn't already marked, both seller coordinates pass isNotNullOrNullString, and
     * the order is eligible.
     */
    private fun autoMarkSellerArrival(context: Context, orderDisplayData: OrderDisplayData) {
        if (!this.getFeatureFlags().k("ORDER_POPUP_LOC_PERM_ON")) return

        if (orderDisplayData.isWasSellerArrivalAutoMarked) return

        val latitude = orderDisplayData.sellerDetails.sellerLatitude
        val longitude = orderDisplayData.sellerDetails.sellerLongitude
        if (!latitude.isNotNullOrNullString() || !longitude.isNotNullOrNullString()) return

        if (isAutoArrivalEligible(orderDisplayData)) {
            val orderId = orderDisplayData.orderId
            val geofenceLat = latitude!!.toDouble()
            val geofenceLng = longitude!!.toDouble()
            // A positive server radius is used as is. Zero or null falls back to 200, so a radius
            // of 0 becomes 200.
            val radius = if ((orderDisplayData.pickupGeofenceRadius ?: 0) > 0) orderDisplayData.pickupGeofenceRadius else 200
            OrderGeofences.d(context, true, false, orderId, 0, geofenceLat, geofenceLng, radius)
        }
    }

    /**
     * Only 0 maps to "Prepaid"; null and every non-zero code map to "Cash".
     */
    private fun toPaymentModeLabel(paymentMode: Int?) = if (paymentMode != 0) "Cash" else "Prepaid"

    /**
     * Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, and this
     * helper may be called with any Context. TaskStackBuilder places HyperlocalActivity's declared
     * parents beneath it.
     */
    private fun openOrderList(context: Context, bgLocReqd: Boolean? = false) {
        Analytics.logEvent("OPEN_ORDERLIST_FROM_POPUP")
        val orderListIntent = Intent(context, HyperlocalActivity::class.java)
        orderListIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        orderListIntent.putExtra("ARG_BG_LOC_REQD", bgLocReqd)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(orderListIntent)
        stackBuilder.startActivities()
    }

    /**
     * Converts a string in the pattern yyyy-MM-dd'T'HH:mm:ss'Z' to a 12-hour "hh:mm a" time. When
     * DateTimeUtils.G returns something that fails isNotNullOrNullString, the input is shown
     * unchanged.
     */
    private fun formatOrderTime(orderTime: String) = orderTime.let {
        val formatted = com.microsoft.clarity.Zn.DateTimeUtils.G(it, "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a")
        if (formatted.isNotNullOrNullString()) formatted!! else it
    }

    /**
     * Values above 1 get " kms", and all others, including exactly 1 and negatives, get " km". For
     * example, 3.5 ends in " kms" and 1.0 in " km".
     */
    private fun formatDistance(mTotalOrderDistance: Double): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val formatted = CommonUtils.z(mTotalOrderDistance).toString()
        spannableStringBuilder.append(formatted)
        if (mTotalOrderDistance > 1) {
            spannableStringBuilder.append(" kms")
        } else {
            spannableStringBuilder.append(" km")
        }
        return spannableStringBuilder
    }
}
