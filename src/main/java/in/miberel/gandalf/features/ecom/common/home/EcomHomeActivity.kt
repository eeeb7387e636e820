/*
 * Drives the order home screen: a three-page pager of in-progress, rejected and completed order
 * lists, a cash summary strip, search and filter controls, scanner shortcuts, and the runsheet
 * freeze/acceptance buttons. onCreate binds the layout, registers the LiveData observers, then
 * builds the tabs, which starts the cash, order and count loads, so every observer exists before
 * the first result arrives. The observers copy counts into activity fields and rewrite tab labels,
 * while search text and the filter dialog feed refreshFilterSummary, which pushes one combined
 * filter string to all three page fragments. Page refreshes and clears go out as EventBus events;
 * the activity listens for other EventBus events only between onStart and onStop.
 */
package `in`.miberel.gandalf.features.ecom.common.home

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.FragmentContainerActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.adapters.FilterAdapterData
import `in`.miberel.gandalf.features.ecom.common.home.filter.FilterBSDialog
import `in`.miberel.gandalf.features.ecom.common.home.models.EcomCashUiState
import `in`.miberel.gandalf.features.ecom.common.home.models.EcomFlowEventData
import `in`.miberel.gandalf.features.ecom.common.scanner.EcomScannerFragment
import `in`.miberel.gandalf.features.ecom.forward.ForwardOrderFragment
import `in`.miberel.gandalf.features.ecom.forward.lma.AcceptRunsheetBSDialog
import `in`.miberel.gandalf.features.ecom.forward.lma.ImportantRemark
import `in`.miberel.gandalf.features.ecom.reverse.scanner.seller.SellerPickupScannerFragment
import `in`.miberel.gandalf.features.ecom.workers.FetchEcomRemarksWorker
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.location.api.LocationRequestParams
import `in`.miberel.gandalf.utils.EventBusUtils
import `in`.miberel.gandalf.utils.LocaleUtils
import `in`.miberel.gandalf.utils.LocationUtils
import `in`.miberel.gandalf.utils.extensions.gone
import `in`.miberel.gandalf.utils.extensions.invisible
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.visible
import adapters.EcomHomeViewPagerAdapter
import analytics.AnalyticsHelper
import databinding.EcomHomeBinding
import dialogs.FreezeRunsheetBSDialog
import homeevents.MqttOrdersUpdateEvent
import homeevents.RefreshAllTabsEvent
import homeevents.StartLocationUpdatesEvent
import kotlinx.coroutines.flow.FlowCollector
import locationupdates.LocationUpdatesManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permissions.PermissionCallback
import preferences.AppConfig
import preferences.PreferenceHelper
import preferences.UserSession
import tabevents.ClearCompletedTabEvent
import tabevents.ClearInProgressTabEvent
import tabevents.ClearRejectedTabEvent
import tabevents.RefreshCompletedTabEvent
import tabevents.RefreshInProgressTabEvent
import tabevents.RefreshRejectedTabEvent
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Holds the counters and filter state as plain fields on the activity, so they reset when it is
 * recreated, while the ViewModel and its LiveData survive and replay their last values to the new
 * observers.
 */
class EcomHomeActivity : BaseActivity() {
    val viewModel by lazy {
        ViewModelProvider(this)[EcomHomeViewModel::class.java]
    }
    /**
     * Three pages; the count must match the when branches in setupTabs, updateTabCount and the
     * page-change callback, which all handle positions 0 to 2.
     */
    val ecomHomeViewPagerAdapter by lazy { EcomHomeViewPagerAdapter(this, 3) }
    lateinit var binding: EcomHomeBinding
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Each tab label adds two of these counters, such as order plus cash, so each field keeps the
     * last value from its own LiveData and is summed when either one changes.
     */
    var inProgressOrderCount: Int = 0
    var inProgressCashCount: Int = 0
    var inProgressOtherCount: Int = 0
    var completedOrderCount: Int = 0
    var completedCashCount: Int = 0
    var completedThirdCount: Int = 0
    var rejectedOrderCount: Int = 0
    var rejectedOtherCount: Int = 0
    var rejectedThirdCount: Int = 0

    /**
     * Set by the app-bar offset listener and read on page changes.
     */
    private var isAppBarCollapsed: Boolean = false
    /**
     * Decides whether toggleScanBar also opens the seller pickup button; nothing in the shown code
     * sets it, so it stays false unless assigned from outside.
     */
    var showSecondaryScan: Boolean = false

    /**
     * The three filter inputs start empty; refreshFilterSummary joins the non-empty ones, and
     * onRefreshClick resets all three.
     */
    var selectedFilterType: String = ""
    var selectedFilterPin: String = ""
    var searchQuery: String = ""

    val flowEventData = EcomFlowEventData("", 0L, "", ArrayList(), "", "")
    /**
     * Seeded once from the last known fix when the activity is constructed, then replaced by each
     * update from startLocationUpdates.
     */
    var lastLocation: Location? = LocationUtils.getLastKnownLocation()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EcomHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observers are registered before setupTabs starts the loads, so the first values posted
        // by the ViewModel reach them.
        observeViewModel()
        setupTabs()
        setupListeners()
        AnalyticsHelper.trackScreen("Ecom_Order_List", EcomHomeActivity::class.simpleName, false)
        // Opens the order screen straight away when launched for a payment, but only for a
        // positive tracking number that is already stored in the local order table.
        if (intent.hasExtra("ORDER_PAYMENT_KEY")) {
            val trackingNo = intent.getLongExtra("ORDER_PAYMENT_KEY", 0)
            if (trackingNo > 0) {
                val orderDB = RoomDb.getInstance().ecomOrderDao().getOrderById(trackingNo)
                orderDB?.apply {
                    FragmentContainerActivity.start(
                        this@EcomHomeActivity,
                        ForwardOrderFragment.newInstance(trackingNo, true, false)
                    )
                }
            }
            // Removing the extra stops the order screen from opening again if the activity is
            // recreated with the same intent.
            intent.removeExtra("ORDER_PAYMENT_KEY")
        }
    }

    /**
     * Reuses the manual refresh time window: an MQTT push refreshes only if more than 10000 ms
     * have passed since the last manual refresh. It reads the stored timestamp but never writes
     * it, so pushes never start a new window themselves.
     */
    @Subscribe
    fun onMessageEvent(event: MqttOrdersUpdateEvent?) {
        if (System.currentTimeMillis() - PreferenceHelper.getLong(
                "ECOM_ORDERS_PULL_TO_REFRESH_TIMESTAMP",
                0
            ) > 10000
        ) {
            viewModel.fetchCashDetails()
            viewModel.refreshOrders("MQTT")
        } else {
            showToast(resources.getString(R.string.please_retry_after_10_seconds))
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregisters on every stop, so MQTT, location-start and refresh-all events are missed
        // while the screen is not started.
        EventBus.getDefault().unregister(this)
    }

    // Renders the cash summary cards for each cash UI state.
    private inner class CashStateCollector : FlowCollector<EcomCashUiState> {
        /**
         * Both branches fill the same four text views, so the strip never changes size: real
         * amounts show the coloured text and hide the ll placeholders, and the empty state keeps
         * the text but at alpha 0 and shows the placeholders.
         */
        override suspend fun emit(state: EcomCashUiState) {
            when (state) {
                is EcomCashUiState.CashDetails -> {
                    val data = state.data
                    binding.apply {
                        tvDispatchCash.text = cashSpan(
                            "Cash",
                            "₹",
                            data.totalCodAmount,
                            R.color.md_red_300
                        )
                        tvDispatchCash.alpha = 1f
                        llDispatchCash.gone()
                        tvToCollect.text = cashSpan(
                            "Cash",
                            "₹",
                            data.amountToCollect,
                            R.color.md_green_300
                        )
                        tvToCollect.alpha = 1f
                        llToCollect.gone()
                        tvOnline.text = cashSpan(
                            "Online",
                            "₹",
                            data.onlinePaymentSuccess,
                            R.color.md_blue_300
                        )
                        tvOnline.alpha = 1f
                        llOnline.gone()
                        tvProcessing.text = cashSpan(
                            "In-Process",
                            "₹",
                            data.onlinePaymentProcessing,
                            R.color.md_brown_300
                        )
                        tvProcessing.alpha = 1f
                        llProcessing.gone()
                        cashSummaryLayout.visible()
                        cashSummaryHeader.visible()
                    }
                }

                EcomCashUiState.EmptyState -> {
                    binding.apply {
                        // Placeholder text keeps the same two-line shape as a real amount, so each
                        // text view keeps its height while transparent.
                        tvDispatchCash.text = SpannedString(SpannableStringBuilder("Cash\n₹ "))
                        tvDispatchCash.alpha = 0f
                        llDispatchCash.visible()
                        tvToCollect.text = SpannedString(SpannableStringBuilder("Cash\n₹ "))
                        tvToCollect.alpha = 0f
                        llToCollect.visible()
                        tvOnline.text = SpannedString(SpannableStringBuilder("Online\n₹ "))
                        tvOnline.alpha = 0f
                        llOnline.visible()
                        tvProcessing.text = SpannedString(SpannableStringBuilder("In-Process\n₹ "))
                        tvProcessing.alpha = 0f
                        llProcessing.visible()
                        cashSummaryLayout.visible()
                        cashSummaryHeader.visible()
                    }
                }
            }
        }

        /**
         * Builds the text "title, newline, currency + amount", with the amount part bold and
         * coloured. For example, "Cash", "₹" and 250 give "Cash\n₹250", and both spans cover
         * "₹250", from index 5 to the end.
         */
        private fun cashSpan(
            title: String,
            currency: String,
            amount: Any?,
            textColor: Int
        ): SpannedString {
            val builder = SpannableStringBuilder()
            builder.append(title)
            builder.append("\n")
            val textDarkBold = StyleSpan(Typeface.BOLD)
            // start and start1 both hold the length after the title line, so the bold span and the
            // colour span cover the same range.
            val start = builder.length
            val txtColor = ContextCompat.getColor(this@EcomHomeActivity, textColor)
            val txtDark = ForegroundColorSpan(txtColor)
            val start1 = builder.length
            builder.append(currency)
            // The amount goes through toString, so a null amount prints as the text "null".
            builder.append(amount.toString())
            // SPAN_INCLUSIVE_EXCLUSIVE matches the text as it stands; the builder is copied into
            // an immutable SpannedString before it is returned, so no text is added later.
            builder.setSpan(txtDark, start1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(textDarkBold, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return SpannedString(builder)
        }
    }

    /**
     * Called once, from setupTabs. launchWhenStarted pauses collection while the activity is
     * stopped and resumes it on start, and one CashStateCollector handles every emission.
     */
    private fun loadCashData() {
        viewModel.fetchCashDetails()
        lifecycleScope.launchWhenStarted {
            viewModel.cashUiState.collect(CashStateCollector())
        }
    }

    private fun openAwbScanner() {
        val map = HashMap<String, Any?>()
        // The rider id is sent as a string in the scan-start analytics event before the scanner
        // opens.
        map["rider_id"] = UserSession.getInstance().getRiderId().toString()
        AnalyticsHelper.trackEvent("Awb Scan Initiate", map)
        FragmentContainerActivity.start(this, EcomScannerFragment.newInstance(1))
    }

    private fun openSellerPickupScanner() {
        FragmentContainerActivity.start(this, SellerPickupScannerFragment.newInstance(null))
    }

    /**
     * Pairs of observers feed one tab: positions 0, 1 and 2 are the in-progress, rejected and
     * completed tabs. With inProgressOrderCount 5 and inProgressCashCount 2, tab 0 reads "<in
     * progress title>(7)".
     */
    private fun observeViewModel() {
        // The count LiveData are nullable here, and the safe call skips observing any that are
        // null.
        viewModel.inProgressOrderCount
            ?.observe(this
            ) { count ->
                inProgressOrderCount = count
                updateTabCount(
                    pos = 0,
                    count = inProgressCashCount + inProgressOrderCount,
                    secondaryCount = inProgressOtherCount
                )
            }

        viewModel.inProgressCashCount
            ?.observe(this) { count ->
                inProgressCashCount = count
                updateTabCount(
                    pos = 0,
                    count = inProgressCashCount + inProgressOrderCount, secondaryCount =
                    inProgressOtherCount
                )
            }

        viewModel.rejectedOrderCount
            ?.observe(this) { count ->
                rejectedOrderCount = count
                updateTabCount(
                    pos = 1,
                    count = rejectedOtherCount + rejectedOrderCount, secondaryCount =
                    rejectedThirdCount
                )
            }

        viewModel.rejectedOtherCount
            ?.observe(this
            ) { count ->
                rejectedOtherCount = count
                updateTabCount(
                    pos = 1,
                    count = rejectedOtherCount + rejectedOrderCount, secondaryCount =
                    rejectedThirdCount
                )
            }

        viewModel.completedOrderCount
            ?.observe(this
            ) { count ->
                completedOrderCount = count
                updateTabCount(
                    pos = 2,
                    count = completedOrderCount + completedCashCount, secondaryCount =
                    completedThirdCount
                )
            }

        viewModel.completedCashCount
            ?.observe(this) { count ->
                completedCashCount = count
                updateTabCount(
                    pos = 2,
                    count = completedOrderCount + completedCashCount, secondaryCount =
                    completedThirdCount
                )
            }

        // Hands every remarks list straight back to the ViewModel, which keeps it for the runsheet
        // acceptance sheet read in updateLmaButtons.
        viewModel.ecomRemarks
            ?.observe(this
            ) { remarks ->
                viewModel.onRemarksLoaded(remarks)
            }

        // Shows the progress bar in place of the refresh icon while loading and swaps them back
        // afterwards.
        viewModel.isLoading.observe(this
        ) {
            it?.apply {
                if (it) {
                    binding.ivRefresh.invisible(false)
                    binding.pbRefresh.visible()
                } else {
                    binding.ivRefresh.visible()
                    binding.pbRefresh.invisible(true)
                }
            }
        }

        viewModel.isFreezeButtonEnabled
            .observe(this) { isClickable ->
                binding.ivFreezeRunsheet.isEnabled = isClickable
            }

        viewModel.toastMessage.observe(this
        ) { error -> error?.let { showToast(it) } }

        // Disabled scanning dims the toggle to alpha 0.2 rather than hiding it, so the layout does
        // not shift.
        viewModel.canScan
            .observe(this
            ) { canScan ->
                if (canScan) {
                    binding.ivScanclick.isEnabled = true
                    binding.ivScanclick.alpha = 1f
                } else {
                    binding.ivScanclick.isEnabled = false
                    binding.ivScanclick.alpha = 0.2f
                }
            }

        // Only one of the start and stop sharing layouts is visible at a time; the page-change
        // callback applies the same rule again when the user returns to page 0.
        viewModel.isLmaMode.observe(this
        ) {
            it?.apply {
                if (it) {
                    binding.llStartSharingLayout.visible()
                    binding.llStopSharingLayout.gone()
                } else {
                    binding.llStartSharingLayout.gone()
                    binding.llStopSharingLayout.visible()
                }
            }
        }

        viewModel.lmaState.observe(this
        ) {
            it?.apply {
                updateLmaButtons(it)
            }
        }

        // Wipes the forward, reverse and pickup order tables, tells all three tabs to clear their
        // lists, then clicks refresh. That click goes through the same 10-second check as a manual
        // tap, so it may only show the retry toast.
        viewModel.shouldClearOrders.observe(this
        ) {
            it?.apply {
                if (it) {
                    RoomDb.getInstance().ecomOrderDao().deleteAll()
                    RoomDb.getInstance().ecomReverseOrderDao().deleteAll()
                    RoomDb.getInstance().ecomPickupOrderDao().deleteAll()
                    EventBusUtils.post(ClearInProgressTabEvent())
                    EventBusUtils.post(ClearRejectedTabEvent())
                    EventBusUtils.post(ClearCompletedTabEvent())
                    binding.ivRefresh.performClick()
                }
            }
        }

        // Posts a refresh event to each of the three tabs; RefreshAllTabsEvent does the same.
        viewModel.shouldRefreshTabs.observe(this
        ) {
            it?.apply {
                if (it) {
                    EventBusUtils.post(RefreshInProgressTabEvent())
                    EventBusUtils.post(RefreshRejectedTabEvent())
                    EventBusUtils.post(RefreshCompletedTabEvent())
                }
            }
        }

        // Only an explicit true schedules the remarks worker; false and null do nothing.
        viewModel.shouldFetchRemarks.observe(this
        ) { shouldFetch ->
            if (shouldFetch == true) {
                FetchEcomRemarksWorker.enqueue(this@EcomHomeActivity)
            }
        }
    }

    private fun clearSearchField(
        binding: EcomHomeBinding,
        it: View?
    ) {
        // Clearing the text fires the TextWatcher, which resets searchQuery and refreshes the
        // filters, so this method needs no further step.
        if (binding.searchOrdersField.text.isNotEmpty()) {
            binding.searchOrdersField.setText("")
        }
    }

    private fun openFilterDialog(it: View?) {
        // The filter types must be a non-null ArrayList at this point, or the cast throws before
        // the dialog is built.
        val dialog = FilterBSDialog.newInstance(
            viewModel.filterTypes.value as ArrayList<FilterAdapterData>,
            viewModel.filterPins.value,
            selectedFilterType,
            selectedFilterPin
        )

        if (dialog.isAdded) return

        try {
            // The tag lookup stops a quick double tap from stacking a second filter sheet over one
            // already shown.
            if (supportFragmentManager.findFragmentByTag("FilterBSDialog") == null) {
                dialog.show(supportFragmentManager, "FilterBSDialog")

                // Registered on the dialog's fragment manager under the result key; the picked
                // type and pin default to empty when missing and then run through
                // refreshFilterSummary.
                dialog.setFragmentResultListener("FilterBSDialog_RESULT_SELECTED_FILTER") { key, bundle ->
                    if (key == "FilterBSDialog_RESULT_SELECTED_FILTER") {
                        selectedFilterType = bundle.getString("FilterBSDialog_ARG_SELECTED_TYPE", "")
                        selectedFilterPin = bundle.getString("FilterBSDialog_ARG_SELECTED_PIN", "")
                        refreshFilterSummary()
                    }
                }
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun onRefreshClick(
        binding: EcomHomeBinding,
        it: View?
    ) {
        // Allows one refresh per 10000 ms. For example, after a refresh at time T, a tap at T+8000
        // only shows the toast, and a tap at T+10001 refreshes. With no stored time the default 0
        // makes the first tap always pass.
        if (System.currentTimeMillis() - PreferenceHelper.getLong(
                "ECOM_ORDERS_PULL_TO_REFRESH_TIMESTAMP",
                0
            ) > 10000
        ) {
            // Resets filters and search before reloading, so the lists come back unfiltered;
            // setText("") also fires the TextWatcher, which calls refreshFilterSummary a second
            // time.
            selectedFilterType = ""
            selectedFilterPin = ""
            searchQuery = ""
            binding.searchOrdersField.setText("")
            refreshFilterSummary()
            viewModel.fetchCashDetails()
            viewModel.refreshOrders("Refresh Click")
            // The time is saved only after a refresh that passes the check, so blocked taps do not
            // push the window further out.
            PreferenceHelper.putLong(
                "ECOM_ORDERS_PULL_TO_REFRESH_TIMESTAMP",
                System.currentTimeMillis()
            )
        } else {
            showToast(
                resources.getString(R.string.please_retry_after_10_seconds)
            )
        }
    }

    /**
     * Returning true consumes the long press, so it does nothing and no click follows it.
     */
    private fun onSecondaryLongClick(it: View?): Boolean = true

    private fun onAwbScanButtonClick(it: View?) {
        openAwbScanner()
    }

    private fun onSellerPickupClick(it: View?) {
        openSellerPickupScanner()
    }

    private fun onToggleScanClick(it: View?) {
        toggleScanBar()
    }

    private fun triggerScanBarcodeClick(
        binding: EcomHomeBinding,
        it: View?
    ) {
        // The LMA status button reuses the AWB scan button's click, so it takes the same analytics
        // and scanner path.
        binding.scanBarcode.performClick()
    }

    private fun onAppBarOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // Collapsed means the offset has reached the full scroll range. With a range of 300, an
        // offset of -300 gives 0 and true, while -150 gives false.
        isAppBarCollapsed = (abs(verticalOffset) - appBarLayout.totalScrollRange == 0)
    }

    private fun onLocationUpdate(location: Location, timestamp: Long) {
        // Overwrites the fix time with the device clock and ignores the timestamp argument, so
        // lastLocation.time marks when the fix was received.
        location.time = System.currentTimeMillis()
        lastLocation = location
    }

    private fun onLmaButtonClick(it: View?) {
        handleLmaAction()
    }

    private fun onBackClick(it: View?) {
        finish()
    }

    /**
     * Joins type, pin and search query, skipping empty ones, with commas. For example, type "COD",
     * no pin and query "123" give "COD,123". The same string goes to every tab fragment, and the
     * filter icon turns orange whenever it is non-empty, or grey otherwise.
     */
    fun refreshFilterSummary() {
        val adapter = ecomHomeViewPagerAdapter
        val builder = SpannableStringBuilder()
        if (selectedFilterType.isNotEmpty()) {
            builder.append(selectedFilterType)
        }
        if (selectedFilterPin.isNotEmpty()) {
            if (builder.isNotEmpty()) builder.append(",")
            builder.append(selectedFilterPin)
        }
        if (searchQuery.isNotEmpty()) {
            if (builder.isNotEmpty()) builder.append(",")
            builder.append(searchQuery)
        }
        val selectedFilters = SpannedString(builder)
        adapter.getInProgressFragment().applyFilter(selectedFilters)
        adapter.getRejectedFragment().applyFilter(selectedFilters)
        adapter.getCompletedFragment().applyFilter(selectedFilters)

        if (selectedFilters.isEmpty()) {
            binding.ivFilter.setColorFilter(
                ContextCompat.getColor(this, R.color.md_grey_700),
                PorterDuff.Mode.MULTIPLY
            )
        } else {
            binding.ivFilter.setColorFilter(
                ContextCompat.getColor(this, R.color.md_deep_orange_500),
                PorterDuff.Mode.MULTIPLY
            )
        }
    }

    private fun toggleScanBar() {
        val b = binding

        // The primary scan button's visibility alone decides whether the bar is open; closing
        // hides both buttons, even if the secondary was never shown.
        if (b.scanBarcode.isVisible) {
            // CLOSE BOTH
            b.scanBarcode.hide()
            b.llSecondaryScan.hide()
            b.ivScanclick.setImageResource(R.drawable.ic_scan_barcode_white_24dp)
        } else {
            // OPEN PRIMARY ALWAYS
            b.scanBarcode.show()

            // OPEN SECONDARY ONLY IF ALLOWED
            if (showSecondaryScan) {
                b.llSecondaryScan.show()
            }

            // The toggle icon becomes a clear icon while the bar is open and goes back to the scan
            // icon on close.
            b.ivScanclick.setImageResource(R.drawable.ic_clear_24dp)
        }
    }

    /**
     * Applies the colours for each runsheet state: the freeze button is accent-coloured only in
     * PENDING_FREEZE, and the status-check button is enabled except in PENDING_FREEZE and FROZEN.
     * ASSIGNED leaves the buttons as they are and only offers the acceptance sheet.
     */
    private fun updateLmaButtons(state: String) {
        when (state) {
            "ASSIGNED" -> {
                showAcceptRunsheetBottomSheet(viewModel.importantRemarks)
            }

            "PENDING_FREEZE" -> {
                binding.ivFreezeRunsheet.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                binding.ivFreezeRunsheet.setStrokeColorResource(R.color.colorAccent)
                binding.fabLmaStatusCheck.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.md_grey_300)
                binding.fabLmaStatusCheck.isEnabled = false
            }

            "FROZEN" -> {
                binding.ivFreezeRunsheet.setTextColor(ContextCompat.getColor(this, R.color.md_grey_400))
                binding.ivFreezeRunsheet.setStrokeColorResource(R.color.md_grey_400)
                binding.fabLmaStatusCheck.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.md_grey_300)
                binding.fabLmaStatusCheck.isEnabled = false
            }

            "PENDING_STATUS_UPDATE" -> {
                binding.ivFreezeRunsheet.setTextColor(ContextCompat.getColor(this, R.color.md_grey_400))
                binding.ivFreezeRunsheet.setStrokeColorResource(R.color.md_grey_400)
                binding.fabLmaStatusCheck.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.colorAccent)
                binding.fabLmaStatusCheck.isEnabled = true
                // Leaving the acceptance stage drops the stored acceptance acknowledgement id.
                PreferenceHelper.remove("LMA_ACCEPTANCE_ACK_ID")
            }

            else -> {
                binding.ivFreezeRunsheet.setTextColor(ContextCompat.getColor(this, R.color.md_grey_400))
                binding.ivFreezeRunsheet.setStrokeColorResource(R.color.md_grey_400)
                binding.fabLmaStatusCheck.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.colorAccent)
                binding.fabLmaStatusCheck.isEnabled = true
            }
        }
    }

    /**
     * Only PENDING_FREEZE opens the freeze confirmation; every other state, and a missing state,
     * just posts a message through the ViewModel's toast LiveData, which the toast observer shows.
     */
    private fun handleLmaAction() {
        viewModel.lmaState.value?.let { state ->
            when (state) {
                "PENDING_STATUS_UPDATE" ->
                    viewModel.toastMessage
                        .setValue(getString(R.string.you_can_freeze_runsheet))

                "FROZEN" ->
                    viewModel.toastMessage
                        .setValue(getString(R.string.your_runsheet_is_frozen))

                "PENDING_FREEZE" -> showFreezeRunsheetConfirmationBottomSheet()
                else ->
                    viewModel.toastMessage.setValue(
                        getString(R.string.you_must_update_statuses_of_all)
                    )
            }
        } ?: viewModel.toastMessage
            .setValue(getString(R.string.please_refresh_to_get_latest_updated))
    }

    /**
     * Rewrites a tab label as the localized title followed by the count in brackets. Positions
     * outside 0 to 2 change nothing; secondaryCount does not appear in the label.
     */
    fun updateTabCount(pos: Int, count: Int, secondaryCount: Int) {
        val tabLayout = binding.contentTabs.tabEcomHome
        val tab = when (pos) {
            0 -> {
                R.string.order_in_progress
            }

            1 -> {
                R.string.order_rejected
            }

            2 -> {
                R.string.order_completed
            }

            else -> R.string.order_completed
        }
        when (pos) {
            0, 1, 2 -> {
                tabLayout.getTabAt(pos)?.apply {
                    text = "${LocaleUtils.getLocalizedString(tab, this@EcomHomeActivity)}($count)"
                }
            }
        }
    }

    private fun setupListeners() {
        val b = binding

        b.ivBack.setOnClickListener { onBackClick(it) }
        // Only afterTextChanged acts: each edit stores the query, or clears it, and refilters all
        // tabs right away; the icon switches between cancel and search.
        b.searchOrdersField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.isNotEmpty()) {
                        searchQuery = it.toString()
                        b.ivClearSearch.setImageDrawable(
                            ContextCompat.getDrawable(this@EcomHomeActivity, R.drawable.ic_cancel_black_18dp)
                        )
                        refreshFilterSummary()
                    } else {
                        searchQuery = ""
                        refreshFilterSummary()
                        b.ivClearSearch.setImageDrawable(
                            ContextCompat.getDrawable(this@EcomHomeActivity, R.drawable.ic_search_black)
                        )
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        b.ivClearSearch.setOnClickListener { clearSearchField(b, it) }
        b.ivFilter.setOnClickListener { openFilterDialog(it) }
        b.ivRefresh.setOnClickListener { onRefreshClick(b, it) }
        b.ivRefresh.setOnLongClickListener { onSecondaryLongClick(it) }

        b.scanBarcode.setOnClickListener { onAwbScanButtonClick(it) }
        b.llSecondaryScan.setOnClickListener { onSellerPickupClick(it) }

        b.ivScanclick.setOnClickListener { onToggleScanClick(it) }
        b.fabLmaStatusCheck.setOnClickListener { triggerScanBarcodeClick(b, it) }

        // Keeps isAppBarCollapsed current so that page changes can keep the header state.
        b.container.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(
                appBarLayout,
                verticalOffset
            )
        }

        b.ivFreezeRunsheet.setOnClickListener { onLmaButtonClick(it) }

        binding.contentTabs.apply {
            // On each page change, shows the sharing layouts only on page 0, keeps the app bar
            // collapsed if it already was, and posts the refresh event for the page that was
            // selected.
            vp2EcomHome.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            viewModel.isLmaMode.value?.apply {
                                if (this) {
                                    binding.llStartSharingLayout.visible()
                                    binding.llStopSharingLayout.gone()
                                } else {
                                    binding.llStartSharingLayout.gone()
                                    binding.llStopSharingLayout.visible()
                                }
                            } ?: run {
                                binding.llStartSharingLayout.gone()
                                binding.llStopSharingLayout.visible()
                            }
                            if (isAppBarCollapsed) {
                                binding.container.setExpanded(false)
                            }
                            EventBusUtils.post(RefreshInProgressTabEvent())
                        }

                        1 -> {
                            if (isAppBarCollapsed) {
                                binding.container.setExpanded(false)
                            }
                            binding.llStopSharingLayout.gone()
                            binding.llStartSharingLayout.gone()
                            EventBusUtils.post(RefreshRejectedTabEvent())
                        }

                        2 -> {
                            if (isAppBarCollapsed) {
                                binding.container.setExpanded(false)
                            }
                            binding.llStopSharingLayout.gone()
                            binding.llStartSharingLayout.gone()
                            EventBusUtils.post(RefreshCompletedTabEvent())
                        }

                        else -> {
                            binding.llStopSharingLayout.gone()
                            binding.llStartSharingLayout.gone()
                        }
                    }
                }
            })
        }
    }

    /**
     * An empty remarks list shows no sheet; accepting runs the refresh click, which the 10-second
     * check can still block.
     */
    private fun showAcceptRunsheetBottomSheet(remarks: ArrayList<ImportantRemark>) {
        if (remarks.isNotEmpty()) {
            AcceptRunsheetBSDialog(remarks) {
                binding.ivRefresh.performClick()
            }.show(supportFragmentManager, "")
        }
    }

    private fun showFreezeRunsheetConfirmationBottomSheet() {
        // The view model is asked to freeze only when the sheet reports a positive answer; a
        // negative answer does nothing.
        FreezeRunsheetBSDialog { freeze ->
            if (freeze) viewModel.freezeRunsheet()
        }.show(supportFragmentManager, "")
    }

    private fun setupTabs() {
        val tabs = binding.contentTabs
        tabs.vp2EcomHome.adapter = ecomHomeViewPagerAdapter
        // String.format passes 0, so any placeholder in a tab title shows 0 until updateTabCount
        // replaces the label.
        tabLayoutMediator = tabs.let {
            it.tabEcomHome.let { it2 ->
                it.vp2EcomHome.let { it3 ->
                    TabLayoutMediator(it2, it3) { tab, position ->
                        tab.text = String.format(
                            when (position) {
                                0 -> getString(R.string.order_in_progress)
                                1 -> getString(R.string.order_rejected)
                                2 -> getString(R.string.order_completed)
                                else -> getString(R.string.order_in_progress)
                            }, 0
                        )
                    }
                }
            }
        }.apply { attach() }

        // Keeps pages within two of the current one alive, which with three pages is all of them,
        // so every tab fragment is kept while filters are pushed to all three.
        tabs.vp2EcomHome.offscreenPageLimit = 2
        // Cash, orders and counts are loaded here rather than in onCreate, after the adapter and
        // mediator are attached.
        loadCashData()
        viewModel.loadOrders()
        viewModel.loadOrderCounts()

        // Location permission is requested only when the stored current screen is "Home".
        if (AppConfig.getInstance().getCurrentScreen() == "Home") {
            requestPermissionsAndInit()
        }

        // LMA users get the sharing layout and button state from the stored LMA_STATE straight
        // away; syncLmaState then updates lmaState, and its observer redraws from the fresh value.
        val isLmaUser = PreferenceHelper.getBoolean("IS_LMA", false)
        if (isLmaUser) {
            binding.llStartSharingLayout.visible()
            binding.llStopSharingLayout.gone()
            updateLmaButtons(PreferenceHelper.getString("LMA_STATE", ""))
        }

        viewModel.syncLmaState()
    }

    private fun requestPermissionsAndInit() {
        setForceLocationPermission(true)

        // Both callbacks are empty; location updates start only on a StartLocationUpdatesEvent,
        // not when permission is granted.
        requestLocationPermission(object : PermissionCallback {
            override fun onGranted() {}

            override fun onDenied() {}
        })
    }

    private fun startLocationUpdates() {
        // Asks for a location fix every 5 seconds; each StartLocationUpdatesEvent builds and
        // starts a new manager with this request.
        val request = LocationRequestParams.Builder(this)
            .setInterval(TimeUnit.SECONDS.toMillis(5))
            .setFastestInterval(TimeUnit.SECONDS.toMillis(5))
            .build()
        LocationUpdatesManager()
            .setRequest(request)
            .start { location, date ->
                onLocationUpdate(location, date)
            }
    }

    @Subscribe
    fun onMessageEvent(event: StartLocationUpdatesEvent) {
        startLocationUpdates()
    }

    @Subscribe
    fun onMessageEvent(event: RefreshAllTabsEvent) {
        // Posts the same three per-tab refresh events as the shouldRefreshTabs observer.
        EventBusUtils.post(RefreshInProgressTabEvent())
        EventBusUtils.post(RefreshRejectedTabEvent())
        EventBusUtils.post(RefreshCompletedTabEvent())
    }

    /**
     * Logs the fix as "lat,lng" with accuracy, time and action. The AWB list is added only under
     * 100 characters, so 99 characters are kept and 100 or more are left out.
     */
    fun logLocationInfo(location: Location, action: String, awbs: String) {
        val map: HashMap<String, Any> = HashMap()
        map["coordinates"] = "${location.latitude}" + "," + "${location.longitude}"
        map["accuracy"] = location.accuracy
        map["time"] = location.time
        map["action"] = action
        if (awbs.length < 100) {
            map["awbs"] = awbs
        }

        AnalyticsHelper.logEvent("ECOM_ORDER_LOCATION_INFO", map, false)
    }

    companion object
}
