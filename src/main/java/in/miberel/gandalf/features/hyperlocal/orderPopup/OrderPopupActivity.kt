/*
 * Shows an incoming order as a full-screen popup that can appear over the lock screen, and lets
 * the rider accept or reject it before a deadline runs out. The screen is filled twice: first from
 * the parcelled extras in the launching intent, then again when the view model's fetched order
 * details arrive and overwrite the same views. A countdown timer drives the accept control's
 * progress and label, and closes the popup when time runs out. Accept and reject both get a
 * location, build a JSON body and hand it to the view model. The view model's results either open
 * the order list screen or close the popup. The orderId, ringerType and countDownTimer fields are
 * shared by the click handlers, the observers and the timer.
 */
package `in`.miberel.gandalf.features.hyperlocal.orderPopup

import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.U4
import com.microsoft.clarity.Fm.e3
import com.microsoft.clarity.Fm.s
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Vn.OrderGeofences
import com.microsoft.clarity.Vn.LocationHelpers
import androidx.core.app.TaskStackBuilder

import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.HyperlocalActivity
import `in`.miberel.gandalf.features.hyperlocal.models.BasicOrderDetails
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.showToastWithDefaults
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.dpToPx
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isNull

import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

class OrderPopupActivity : BaseActivity() {
    /**
     * Assigned in onCreate before anything else touches views, since the observers, click handlers
     * and timer all read through it.
     */
    private lateinit var binding: s
    /**
     * Created lazily on first access, which happens in observeViewModel after the binding exists;
     * ViewModelProvider keeps the same instance across configuration changes.
     */
    private val viewModel   : OrderPopupViewModel by lazy { ViewModelProvider(this).get(OrderPopupViewModel::class.java) }
    /**
     * Read from the extras; only the value 1 lets the reject control submit a reject, and any
     * other value, including null, sends the rider to the order list instead.
     */
    private var ringerType  : Int? = null
    /**
     * Set from the intent's POPUP_ORDER_ID extra in loadOrderDetails; later calls unwrap it with
     * !!, so the intent is expected to carry that extra.
     */
    private var orderId     : String? = null
    /**
     * Holds the running expiry timer; null means none is running, which the orderDetails observer
     * checks before starting one.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView so the window is set to show over the lock
        // screen and turn the screen on before it is first displayed.
        setupWindowFlags()
        super.onCreate(savedInstanceState)
        // A new instance starts with a null timer, so this only matters if onCreate runs again on
        // an instance that still holds one.
        countDownTimer?.cancel()
        countDownTimer = null
        binding = s.c(layoutInflater)
        setContentView(binding.root)
        // Observers are registered after the binding is set and before loadOrderDetails triggers
        // the first fetch, so every emission finds views to write into.
        observeViewModel()
        loadOrderDetails()
        setClickListeners()
    }

    /**
     * Stopping the timer here keeps onTick from writing to the views and keeps onFinish from
     * calling finish on a destroyed activity; the notification with this id is also removed so it
     * does not outlive the popup.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        orderId = null
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(119)
    }

    /**
     * Android O_MR1 and later use the activity methods, while earlier versions add the equivalent
     * window flags, so the lock-screen behaviour is the same on both.
     */
    fun setupWindowFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    /**
     * Both handlers disable both controls on the first tap, so neither control can start a second
     * submission.
     */
    private fun setClickListeners() = with(binding) {
        b_3.d.setOnClickListener {
            // Disabling b_3.b_3 also stops the orderDetails observer from starting a new
            // countdown, because it checks that control's isEnabled.
            b_3.d.isEnabled = false
            b_3.b_3.isEnabled = false
            com.microsoft.clarity.jo.NewOrderAlert.o()
            com.microsoft.clarity.ri.b.B("LOCK_SCREEN_ACTIVITY_REJECT_CLICKED", "order_id", orderId.toString())
            com.microsoft.clarity.ri.b.B("HOP_ORDER_REJECT_CLICKED", "order_id", orderId!!)
            // When ringerType is not 1, no status is sent: the rider gets a toast and the order
            // list opens with the background-location flag set to false.
            if (ringerType!=1)
            {
                showToastWithDefaults(
                    mContext = this@OrderPopupActivity,
                    message = "Please open the app to accept/reject the order.",
                )
                openOrderListScreen(false)
                return@setOnClickListener
            }
            rejectOrder()
        }
        b_3.b_3.setOnClickListener {
            b_3.d.isEnabled = false
            b_3.b_3.isEnabled = false
            com.microsoft.clarity.jo.NewOrderAlert.o()
            // The countdown is stopped first so onTick cannot overwrite the "Accepting..." label
            // and onFinish cannot close the popup while the request is in flight.
            countDownTimer?.cancel()
            countDownTimer = null
            b_3.E.text = "Accepting..."
            com.microsoft.clarity.ri.b.B("LOCK_SCREEN_ACTIVITY_ACCEPT_CLICKED","order_id", orderId.toString())
            com.microsoft.clarity.ri.b.B("HOP_ORDER_ACCEPT_CLICKED", "order_id", orderId!!)
            acceptOrder()
        }
    }

    /**
     * Renders right away from the intent extras, then calls getOrderDetails so the observer can
     * redraw the same views with the full data.
     */
    fun loadOrderDetails() {
        orderId = intent.getStringExtra("POPUP_ORDER_ID")
        com.microsoft.clarity.ri.b.B("LOCK_SCREEN_ACTIVITY_ON_CREATE", "order_id", orderId.toString())
        val extras = intent.extras
        val basicOrderDetails = if (extras != null) {
            // Uses the typed getParcelable on API levels above TIRAMISU and the untyped call with
            // a safe cast otherwise; a mismatched type yields null, and the extras block is then
            // skipped.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("BASIC_ORDER_DETAILS", BasicOrderDetails::class.java)
            } else {
                extras.getParcelable<Parcelable>("BASIC_ORDER_DETAILS") as? BasicOrderDetails
            }
        } else {
            null
        }
        if (basicOrderDetails != null) {
            // ringerType is set first because showEarnings and setRingerLabel below both read it;
            // for example, a ringerType of "1" becomes 1 and enables a real reject.
            basicOrderDetails.ringerType?.let { ringerType = it.toInt() }
            // Passes null display data, so the earnings view gets no click listener until the
            // fetched details arrive.
            basicOrderDetails.totalEarnings?.let { showEarnings(it.toDouble(), null, ringerType) }
            basicOrderDetails.seller?.let {
                showSellerInfo(it.name, it.address)
            }
            basicOrderDetails.distanceDetails?.let {
                showDistances(it.pickupDistance, it.dropDistance)
            }
            basicOrderDetails.dropClusterName?.let { showDropCluster(it) }
            basicOrderDetails.paymentMode?.let {
                // Here 0 maps to "Prepaid" and every other number to "Cash"; showPaymentAmount
                // later writes the fetched amount into the same view.
                val paymentMethod = it.toInt()
                val paymentMethodText = getPaymentModeLabel(paymentMethod)
                binding.b_3.G.text = paymentMethodText
            }
            basicOrderDetails.orderTime?.let {
                showOrderTime(it)
            }
            basicOrderDetails.expiryTime?.let {
                startExpiryCountdown(it)
            }
        }
        // Runs whether or not the extras held order details, so the id and ringer label are always
        // set and the fetch always starts.
        setOrderIdText(orderId!!)
        setRingerLabel(ringerType)
        viewModel.getOrderDetails(orderId!!)
    }

    private fun setOrderIdText(orderId: String) {
        binding.b_3.U.text = orderId
    }

    /**
     * Only stores the new timer; callers decide whether one is already running, as the
     * orderDetails observer does through its null check.
     */
    fun startCountdown(timeRemaining: Long) {
        countDownTimer = OrderExpiryTimer(timeRemaining, this).start()
    }

    /**
     * The drop leg is derived as total minus pickup: a total of 7.5 and a pickup of 2.0 give a
     * drop of 5.5, shown with the " kms" suffix. A negative value counts as absent and hides its
     * part.
     */
    fun showDistanceDetails(
        totalOrderDistance: Double?,
        pickupDistance: Double?,
    ) = with(binding) {
        if (totalOrderDistance.isNotNull() && pickupDistance.isNotNull()) {
            // The drop distance appears only when both inputs are non-negative, since the
            // difference needs both.
            if (totalOrderDistance!! >= 0.0){
                if (pickupDistance!! >= 0.0) {
                    b_3.X.text = formatDistance(totalOrderDistance - pickupDistance)
                    b_3.X.visibility = View.VISIBLE
                    b_3.W.text = getStringRes(n.l4)
                    b_3.W.visibility = View.VISIBLE
                } else {
                    b_3.W.visibility = View.GONE
                    b_3.X.visibility = View.GONE
                }
            } else {
                b_3.W.visibility = View.GONE
                b_3.X.visibility = View.GONE
            }
            if (pickupDistance!! >= 0.0) {
                b_3.R.visibility = View.VISIBLE
                b_3.S.text = formatDistance(pickupDistance)
                b_3.S.visibility = View.VISIBLE
                b_3.S.visibility = View.VISIBLE
            } else {
                b_3.R.visibility = View.GONE
                b_3.S.visibility = View.GONE
            }
            // The l container stays visible when either distance is usable, and is hidden only
            // when both are negative.
            if (totalOrderDistance >= 0.0 || pickupDistance >= 0.0) {
                b_3.l.visibility = View.VISIBLE
            } else {
                b_3.l.visibility = View.GONE
            }
        } else {
            b_3.l.visibility = View.GONE
            b_3.W.visibility = View.GONE
            b_3.X.visibility = View.GONE
            b_3.R.visibility = View.GONE
            b_3.S.visibility = View.GONE
        }
        // D and A are hidden on every path through this method.
        b_3.D.visibility = View.GONE
        b_3.A.visibility = View.GONE
    }

    /**
     * The unit is chosen from the raw distance, not from the value CommonUtils.z returns: 1.0 gets
     * " km", 1.2 gets " kms" and 0.4 gets " km".
     */
    fun formatDistance(distance: Double): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(CommonUtils.z(distance).toString())
        if (distance > 1.0) {
            spannableStringBuilder.append(" kms")
        } else {
            spannableStringBuilder.append(" km")
        }

        return spannableStringBuilder
    }

    /**
     * A null or empty logo hides the image view; otherwise Glide loads the image into it
     * asynchronously.
     */
    fun showClientLogo(orderDisplayData: OrderDisplayData) {
        val clientLogo = orderDisplayData.clientLogo
        if (clientLogo.isNullOrEmpty()) {
            binding.b_3.i.visibility = View.GONE
            return
        } else {
            binding.b_3.i.visibility = View.VISIBLE
            Glide.with(this).load(orderDisplayData.clientLogo).into(binding.b_3.i)
        }
    }

    fun showOrderTime(orderTime: String) {
        binding.b_3.Q.text = formatOrderTime(orderTime)
    }

    /**
     * The expiry is read as epoch seconds and multiplied by 1000 to compare with the current time
     * in milliseconds. For example, an expiry 45 seconds after now gives 45000 ms and starts the
     * timer. A time already passed runs the same steps as the timer's onFinish. When the string
     * check fails, the progress is set full, the label says plain "Accept", and no timer runs.
     */
    fun startExpiryCountdown(orderExpiryTime: String) = with(binding) {
        if (!orderExpiryTime.isNotNullOrNullString()) {
            b_3.b_3.progress = 100
            b_3.E.text = "Accept"
            return@with
        }
        val currentTime         = System.currentTimeMillis()
        val expiryEpochMillis   = orderExpiryTime.toLong() * 1000
        val timeRemainingMillis = expiryEpochMillis - currentTime
        if (timeRemainingMillis > 0) {
            startCountdown(timeRemainingMillis)
        } else {
            BaseActivity.getOrderPopupHandler().onPopupTimerExpired(orderId)
            com.microsoft.clarity.jo.NewOrderAlert.o()
            finish()
        }
    }

    /**
     * Takes distances that are already formatted strings and shows them as they are; if either is
     * null, nothing is changed and the views keep their current state.
     */
    fun showDistances(pickupDistance: String?, dropDistance: String?) = with(binding) {
        if (pickupDistance.isNotNull() && dropDistance.isNotNull()) {
            b_3.X.text = dropDistance
            b_3.X.visibility = View.VISIBLE
            b_3.W.text = getString(n.l4)
            b_3.W.visibility = View.VISIBLE
            b_3.R.visibility = View.VISIBLE
            b_3.S.text = pickupDistance
            b_3.S.visibility = View.VISIBLE
            b_3.S.visibility = View.VISIBLE
            b_3.l.visibility = View.VISIBLE
            b_3.D.visibility = View.GONE
            b_3.A.visibility = View.GONE
        }
    }

    /**
     * Both cluster views hide when the check fails; x is hidden in every case.
     */
    fun showDropCluster(dropClusterName: String) = with(binding) {
        if (dropClusterName.isNotNullOrNullString()) {
            b_3.J.text = dropClusterName
            b_3.I.visibility = View.VISIBLE
            b_3.J.visibility = View.VISIBLE
        } else {
            b_3.I.visibility = View.GONE
            b_3.J.visibility = View.GONE
        }
        b_3.x.visibility = View.GONE
    }

    /**
     * Called once with the extras and again with the fetched details, so the later call's text is
     * what stays on screen.
     */
    fun showSellerInfo(name: String?, address: String?) {
        binding.b_3.w.text = name
        binding.b_3.v.text = address
        binding.b_3.C.visibility = View.GONE
        binding.b_3.B.visibility = View.GONE
    }

    /**
     * A zero total is treated like a missing one: instead of a zero amount, it shows the "Click to
     * Refresh" prompt. A total of 152.5 shows as "₹152.5". Tapping then opens either the breakup
     * or a refetch, through showEarningsBreakup.
     */
    fun showEarnings(
        totalEarnings: Double?,
        orderDisplayData: OrderDisplayData?,
        ringerType: Int?
    ) = with(binding) {
        // Re-enabling the view on each render undoes the disable done by a refresh tap in
        // showEarningsBreakup; hiding t, which is passed there as the progress bar, ends its
        // spinner.
        b_3.e.visibility = View.VISIBLE
        b_3.t.visibility = View.GONE
        b_3.y.visibility = View.GONE
        b_3.e.isClickable = true
        b_3.e.isEnabled = true
        if (totalEarnings.isNotNull() && totalEarnings != 0.0) {
            b_3.K.visibility = View.VISIBLE
            b_3.K.text = "\u20B9${totalEarnings}"
            b_3.m.visibility = View.GONE
            b_3.M.visibility = View.GONE
            b_3.j.visibility = View.GONE
        } else {
            b_3.K.visibility = View.INVISIBLE
            b_3.j.visibility = View.GONE
            b_3.m.visibility = View.VISIBLE
            b_3.M.visibility = View.VISIBLE
            b_3.M.text = "Click to Refresh"
        }
        // Only fetched details attach a listener; the extras path passes null, which clears any
        // listener set before.
        orderDisplayData?.let { data ->
            b_3.e.setOnClickListener {
                showEarningsBreakup(
                    data,
                    b_3.e,
                    b_3.t,
                    b_3.M,
                    b_3.m,
                    ringerType
                )
            }
        } ?: run {
            b_3.e.setOnClickListener(null)
        }
    }

    /**
     * In both branches, f is shown and made clickable; missing points show a refresh prompt in
     * place of the total, and a tap either opens the breakdown or refetches.
     */
    fun showMgPoints(orderDisplayData: OrderDisplayData) = with(binding) {
        if (orderDisplayData.mgPointsData != null) {
            b_3.O.visibility = View.VISIBLE
            b_3.N.visibility = View.VISIBLE
            b_3.N.text = orderDisplayData.mgPointsData.totalMGPoints.toString()
            b_3.p.visibility = View.VISIBLE
            b_3.f.visibility = View.VISIBLE
            b_3.q.visibility = View.GONE
            b_3.P.visibility = View.GONE
        } else {
            b_3.O.visibility = View.VISIBLE
            b_3.N.visibility = View.INVISIBLE
            b_3.p.visibility = View.VISIBLE
            b_3.f.visibility = View.VISIBLE
            b_3.q.visibility = View.VISIBLE
            b_3.P.visibility = View.VISIBLE
            b_3.P.text = "Click to Refresh"
        }
        // u is the progress bar given to showMgPointsBreakdown, so hiding it on each render ends a
        // refresh spinner.
        b_3.u.visibility = View.GONE
        b_3.f.isClickable = true
        b_3.f.isEnabled = true
        b_3.z.visibility = View.GONE
        b_3.f.setOnClickListener {
            showMgPointsBreakdown(
                orderDisplayData,
                b_3.f,
                b_3.u,
                b_3.P,
                b_3.q
            )
        }
    }

    fun showPaymentAmount(orderDisplayData: OrderDisplayData) {
        binding.b_3.G.text = orderDisplayData.orderAmountForDisplay
    }

    /**
     * Converts from the UTC pattern yyyy-MM-dd'T'HH:mm:ss'Z' to a 12-hour "hh:mm a" time, and
     * returns the input unchanged when the converted value fails the check.
     */
    fun formatOrderTime(orderTime: String): String {
        val formattedTime = com.microsoft.clarity.Zn.DateTimeUtils.G(orderTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "hh:mm a")
        return if (formattedTime.isNotNullOrNullString()) formattedTime!! else orderTime
    }

    /**
     * The label matches the reject handler's branch: 1 shows "Reject", and any other value, null
     * included, shows "Open Order Screen".
     */
    fun setRingerLabel(ringerType: Int?) = with(binding) {
        if (ringerType == 1) {
            b_3.T.text = "Reject"
        } else {
            b_3.T.text = "Open Order Screen"
        }
    }

    /**
     * Only 0 is "Prepaid"; null and every other value give "Cash".
     */
    fun getPaymentModeLabel(paymentMode: Int?): String {
        return when (paymentMode) {
            0    -> "Prepaid"
            else -> "Cash"
        }
    }

    /**
     * A missing or zero total turns the tap into a refresh: the view is disabled, the spinner is
     * shown and the details are refetched. The next orderDetails emission re-enables the view
     * through showEarnings. Otherwise the popup lists one row per breakup item, each with a ₹
     * amount, or a single string-resource row when the list is empty.
     */
    fun showEarningsBreakup(
        orderDisplayData: OrderDisplayData,
        totalEarningsView: View,
        progressBarEarnings: ProgressBar,
        refreshTV: TextView,
        refreshIcon: ImageView,
        ringerType: Int?
    ) {
        if (orderDisplayData.totalEarnings.isNull() || orderDisplayData.totalEarnings == 0.0) {
            totalEarningsView.isClickable = false
            totalEarningsView.isEnabled = false
            progressBarEarnings.visibility = View.VISIBLE
            refreshTV.text = "Refreshing..."
            refreshIcon.visibility = View.INVISIBLE
            viewModel.getOrderDetails(orderId!!)
            return
        }
        if (orderDisplayData.earningsBreakupData.isNotEmpty()) {
            // The popup content is inflated fresh on each tap, and removeAllViews clears any rows
            // the layout brings before the breakup rows are added.
            val popupView = U4.c(LayoutInflater.from(this))
            popupView.d.text = getStringRes(n.r4)
            popupView.b_3.removeAllViews()
            orderDisplayData.earningsBreakupData.forEach { item ->
                val rowView = e3.c(LayoutInflater.from(this))
                val value = item.amount
                rowView.c.text = item.title
                rowView.b_3.text = "\u20B9$value"
                popupView.b_3.addView(rowView.root)
            }
            showPopupMenu(popupView, totalEarningsView)
        } else {
            val popupView = U4.c(LayoutInflater.from(this))
            popupView.d.text = getStringRes(n.r4)
            popupView.b_3.removeAllViews()
            val rowView = e3.c(LayoutInflater.from(this))
            rowView.c.text = getStringRes(n.s4)
            popupView.b_3.addView(rowView.root)
            showPopupMenu(popupView, totalEarningsView)
        }
    }

    /**
     * Uses the same refresh flow as the earnings breakup when no points data exists; otherwise it
     * builds three fixed rows: total, first-mile and last-mile points.
     */
    fun showMgPointsBreakdown(
        orderDisplayData: OrderDisplayData,
        mgPointsView: View,
        progressBarMg: ProgressBar,
        refreshTV: TextView,
        refreshIcon: ImageView
    ) {
        if (orderDisplayData.mgPointsData == null) {
            mgPointsView.isClickable = false
            mgPointsView.isEnabled = false
            progressBarMg.visibility = View.VISIBLE
            refreshTV.text = "Refreshing..."
            refreshIcon.visibility = View.GONE
            viewModel.getOrderDetails(orderId!!)
            return
        }
        val mgPopupView = U4.c(LayoutInflater.from(this))
        mgPopupView.d.text = getString(n.w8)
        mgPopupView.b_3.removeAllViews()
        val totalPointsRow = e3.c(LayoutInflater.from(this))
        totalPointsRow.c.text = getString(n.Uj)
        totalPointsRow.b_3.text = orderDisplayData.mgPointsData.totalMGPoints.toString()
        mgPopupView.b_3.addView(totalPointsRow.root)
        val fmPointsRow = e3.c(LayoutInflater.from(this))
        fmPointsRow.c.text = getString(n.n5)
        fmPointsRow.b_3.text = orderDisplayData.mgPointsData.firstMileMGPoints.toString()
        mgPopupView.b_3.addView(fmPointsRow.root)
        val lmPointsRow = e3.c(LayoutInflater.from(this))
        lmPointsRow.c.text = getString(n.F7)
        lmPointsRow.b_3.text = orderDisplayData.mgPointsData.lastMileMGPoints.toString()
        mgPopupView.b_3.addView(lmPointsRow.root)
        showPopupMenu(mgPopupView, mgPointsView)
    }

    /**
     * The popup is as wide as its anchor, and the negative y offset equal to the anchor's height
     * places it over the anchor rather than below it. The close control on the content dismisses
     * it.
     */
    fun showPopupMenu(popupView: U4, parentView: View) {
        val popupWindow = PopupWindow(
            popupView.root,
            parentView.width,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.elevation = dpToPx(20).toFloat()
        val xOffset = 0
        val yOffset = -parentView.height
        popupWindow.showAsDropDown(parentView, xOffset, yOffset)
        popupView.c.setOnClickListener {
            popupWindow.dismiss()
        }
    }

    /**
     * The two checks run in order: the flag can show all three views, but a failed address check
     * then hides them again. H shows the sub-locality and g_3 the full address.
     */
    fun showDropAddress(orderDisplayData: OrderDisplayData) {
        if (orderDisplayData.showDropAddressInPopup) {
            binding.b_3.n.visibility = View.VISIBLE
            binding.b_3.H.visibility = View.VISIBLE
            binding.b_3.g_3.visibility = View.VISIBLE
        } else {
            binding.b_3.n.visibility = View.GONE
            binding.b_3.H.visibility = View.GONE
            binding.b_3.g_3.visibility = View.GONE
        }
        if (orderDisplayData.customerDetails.customerAddress.isNotNullOrNullString()) {
            binding.b_3.H.text = orderDisplayData.customerDetails.customerSubLocality
            binding.b_3.g_3.text = orderDisplayData.customerDetails.customerAddress
        } else {
            binding.b_3.H.visibility = View.GONE
            binding.b_3.g_3.visibility = View.GONE
            binding.b_3.n.visibility = View.GONE
        }
    }

    /**
     * Binds five LiveData streams to this activity's lifecycle, so updates stop once it is
     * destroyed.
     */
    fun observeViewModel() = with(viewModel) {
        orderDetails.observe(this@OrderPopupActivity) { details ->
            details?.let {
                showClientLogo(it)
                showEarnings(it.totalEarnings, details, ringerType)
                showMgPoints(details)
                showSellerInfo(it.sellerDetails.sellerName, it.sellerDetails.sellerAddress)
                showDropAddress(it)
                showDistanceDetails(
                    it.distanceDetails.totalOrderDistance,
                    it.distanceDetails.pickupDistance,
                )
                showDropCluster(it.dropClusterName)
                showPaymentAmount(it)
                showOrderTime(it.orderTime)
                // Only starts a timer when none is held and accept has not been tapped, so a
                // repeated fetch does not reset the countdown shown to the user.
                if (countDownTimer == null && binding.b_3.b_3.isEnabled) {
                    startExpiryCountdown(it.orderExpiryTime)
                }
            }
        }
        // Only a true value acts; false and null leave the popup open.
        detailsError.observe(this@OrderPopupActivity) { shouldOpenOrderList ->
            if (shouldOpenOrderList == true) {
                openOrderListScreen()
            }
        }
        // Any non-null Boolean opens the order list and passes that value on as ARG_BG_LOC_REQD;
        // null is ignored.
        acceptResult.observe(this@OrderPopupActivity) { isBgLocPermReqd ->
            if (isBgLocPermReqd != null) {
                openOrderListScreen(isBgLocPermReqd)
            }
        }
        dismissRequested.observe(this@OrderPopupActivity) { shouldDismiss ->
            if (shouldDismiss == true) {
                finish()
            }
        }
        // Passes the seller coordinates, parsed to Double, to OrderGeofences, with a radius that
        // falls back to 200 when the given one is not positive: 150 stays 150, while 0 becomes
        // 200.
        autoArrivalData.observe(this@OrderPopupActivity) { displayData ->
            displayData?.let {
                OrderGeofences.a_4.d(
                    this@OrderPopupActivity.unwrapContext(),
                    true,
                    false,
                    it.orderId,
                    0,
                    it.sellerDetails.sellerLatitude.toDouble(),
                    it.sellerDetails.sellerLongitude.toDouble(),
                    if (it.pickupGeofenceRadius > 0) it.pickupGeofenceRadius else 200
                )
            }
        }
    }

    /**
     * Accept and reject share submitOrderStatus and differ only in the status string they pass.
     */
    fun acceptOrder() {
        submitOrderStatus("3")
    }

    fun rejectOrder() {
        submitOrderStatus("503")
    }

    /**
     * There are two ways to get a location. With the IS_HOP_LOC_BYPASS flag on, the cached
     * location is used, or LocationHelpers.d() when the cached latitude reads 0.0. With the flag
     * off, a request with a 5-second timeout and the CACHE_TO_CURRENT policy is made. On this
     * path, both the success lambda and the failure lambda end in sendStatus, so a status goes out
     * either way.
     */
    fun submitOrderStatus(status: String) {
        val location: Location
        if(getFeatureFlags(this).getBoolean("IS_HOP_LOC_BYPASS")) {
            location = if(com.microsoft.clarity.Rm.CachedLocation.a.c("LOC_LATITUDE") == 0.0) {
                LocationHelpers.d()
            }
            else {
                com.microsoft.clarity.Rm.CachedLocation.a.b()
            }
            com.microsoft.clarity.ri.b.B("HOP_ACCEPT_LOCATION_BYPASSED", "order_id", orderId!!)
            sendStatus(orderId!!, location, status)
        }
        else {
            val locationRequest = LocationRequest2.Builder(this)
                .setTimeoutMillis(TimeUnit.SECONDS.toMillis(5))
                .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                .build()
            // The id is copied into a local before the asynchronous callbacks, so they send the id
            // captured now even if onDestroy later clears the field.
            val currentOrderId = orderId!!
            com.microsoft.clarity.ri.b.B("HOP_LOCATION_FETCH_INIT", "order_id", currentOrderId)
            com.microsoft.clarity.Jm.LocationRequestBuilder()
                .q(locationRequest)
                .a { loc, elapsedTime ->
                    com.microsoft.clarity.ri.b.B("HOP_LOCATION_FETCH_SUCCESS","order_id", currentOrderId)
                    sendStatus(currentOrderId, loc, status)
                }
                .c {
                    com.microsoft.clarity.ri.b.B("HOP_LOCATION_FETCH_FAILURE", "order_id", currentOrderId)
                    // Fall back to the last known location when a fresh fix fails
                    sendStatus(currentOrderId, LocationHelpers.d(), status)
                }
        }
    }

    /**
     * Every number is sent as a string, so a latitude of 12.97 becomes "12.97". order_ids is a
     * one-element JSON array, and the view model also gets the id and status separately.
     */
    fun sendStatus(orderId: String, location: Location, status: String) {
        val acceptTime = com.microsoft.clarity.Zn.DateTimeUtils.i()
        val acceptanceLat   = location.latitude.toString()
        val acceptanceLng   = location.longitude.toString()
        val kmReading = com.microsoft.clarity.ti.RiderPreferences.B().t0().toString()
        // JSONObject built from this map copies its entries, keeping the JSONArray as a nested
        // array.
        val reqData = hashMapOf<String, Any?>(
            "status"            to status,
            "accept_time"       to acceptTime,
            "acceptance_lat"    to acceptanceLat,
            "acceptance_lng"    to acceptanceLng,
            "km_reading"        to kmReading,
            "location_accuracy" to location.accuracy.toString(),
            "order_ids"         to JSONArray().apply { put(orderId) }
        )
        viewModel.acceptOrRejectCall(JSONObject(reqData), orderId, status)
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an existing top HyperlocalActivity instead of stacking a new
     * one. addNextIntentWithParentStack builds that activity's declared parent chain as a back
     * stack. The popup then finishes.
     */
    fun openOrderListScreen(isBgLocPermReqd: Boolean? = false) {
        analytics.Analytics.logEvent("OPEN_ORDERLIST_FROM_POPUP")
        val context = this@OrderPopupActivity
        val intent = Intent(context, HyperlocalActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("ARG_BG_LOC_REQD", isBgLocPermReqd)
        val taskStackBuilder = TaskStackBuilder.create(context)
        taskStackBuilder.addNextIntentWithParentStack(intent)
        taskStackBuilder.startActivities()
        finish()
    }

    // Updates the accept progress and label every 100 ms until the order expires.
    private class OrderExpiryTimer(
        private val totalMillis: Long,
        private val activity: OrderPopupActivity
    ) : CountDownTimer(totalMillis, 100) {

        /**
         * Progress is the share of the original total still left: 30000 of 60000 ms gives 50.
         * Seconds are truncated, so 4999 ms shows "4s".
         */
        override fun onTick(millisUntilFinished: Long) {
            with(activity.binding.b_3) {
                val progress = ((millisUntilFinished.toFloat() / totalMillis) * 100).toInt()
                b_3.progress = progress
                val secondsLeft = (millisUntilFinished / 1000).toInt()
                E.text = "Accept within ${secondsLeft}s"
            }
        }

        /**
         * Runs the same expiry steps as startExpiryCountdown's branch for a deadline already
         * passed, and also logs the completion event.
         */
        override fun onFinish() = with(activity) {
            BaseActivity.getOrderPopupHandler().onPopupTimerExpired(orderId)
            com.microsoft.clarity.jo.NewOrderAlert.o()
            analytics.Analytics.logEvent("HOP_TIMER_COMPLETED")
            finish()
        }
    }
}
