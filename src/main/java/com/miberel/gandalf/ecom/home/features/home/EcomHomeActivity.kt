/*
 * Runs the rider's e-commerce home screen: a three-tab pager of order lists, cash cards, search
 * and filter inputs, refresh and scan controls, and a status button driven by the runsheet
 * workflow state. onCreate sets binding before observeViewModel, setupViews and setupListeners
 * read it. Observers added there deliver nothing until onStart, and by then setupViews has
 * attached the tab mediator, so updateTabTitle finds its tabs. selectedType, selectedPin and
 * searchText are merged by updateFilterSummary. Order pages are told to reload through EventBus
 * posts. Manual refreshes share one stored-timestamp throttle with the qk.f handler.
 */
package com.miberel.gandalf.ecom.home.features.home

import android.content.Context
import android.graphics.PorterDuff
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.n
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Qf.a
import com.microsoft.clarity.Vn.AppLanguage
import com.microsoft.clarity.Vn.LocationHelpers
import `in`.miberel.gandalf.base.BaseActivity
import com.microsoft.clarity.Yf.InAppReviewListener
import com.microsoft.clarity.ao.DebugLog
import com.microsoft.clarity.ao.VisibilityUtils
import com.moengage.inapp.MoEInAppHelper
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.base.utils.worker.EcomDataCleanupWorker
import com.miberel.gandalf.ecom.base.utils.worker.FetchDeliveryRecipientsWorker
import com.miberel.gandalf.ecom.home.features.common.scan.EcomScannerFragment
import com.miberel.gandalf.ecom.home.features.info.KnowYourCardFragment
import com.miberel.gandalf.ecom.home.features.models.EcomFlowEventData
import com.miberel.gandalf.ecom.home.features.models.FilterAdapterData
import com.miberel.gandalf.ecom.home.features.sorting.EcomSortingFragment

import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.workers.FetchEcomRemarksWorker
import `in`.miberel.gandalf.features.supply.faq.OpenWebViewFragment
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.isNotNull
import `in`.miberel.gandalf.utils.extensions.showToastWithDefaults
import `in`.miberel.gandalf.utils.extensions.skipPhoneCheck
import `in`.miberel.gandalf.utils.extensions.crashlytics

import com.moengage.inapp.listeners.InAppLifeCycleListener
import com.moengage.inapp.model.InAppData
import java.net.URLEncoder

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class EcomHomeActivity : BaseActivity() {

    /**
     * Assigned in onCreate; the methods below read it, and CashStateCollector reads it on each
     * emission, so none of them may run before onCreate.
     */
    lateinit var binding: a
    private var tabLayoutMediator: TabLayoutMediator? = null
    val viewModel: EcomHomeViewModel by viewModels { EcomHomeViewModel.viewModelFactory }

    companion object Extra {
        const val TAB_COUNT = 8
    }

    /**
     * Created on first use, in setupViews, and then kept, so updateFilterSummary filters through
     * the same instance the pager shows.
     */
    val remarksAdapter by lazy {
        com.microsoft.clarity.Rf.EcomHomePagerAdapter(this, 3)
    }

    /**
     * Current filter inputs; an empty string means that input is not applied. onPullToRefresh
     * clears all three.
     */
    var selectedType: String = ""
    var selectedPin: String = ""
    var searchText: String = ""
    /**
     * Set by onAppBarOffsetChanged; page changes read it to collapse the bar again.
     */
    private var appBarCollapsed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = a.c(layoutInflater)
        setContentView(binding.root)
        // A flow's screen, in the frame over the whole home (em_g_bh), is opaque and takes the touches on it;
        // the empty frame lets them through to the home.
        findViewById<android.view.ViewGroup>(com.microsoft.clarity.Em.g.bh).setOnHierarchyChangeListener(object : android.view.ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                child.isClickable = true
                // A child that brings its own background keeps it; only children without one are
                // painted white. Only direct children of that frame get this treatment.
                if (child.background == null) child.setBackgroundColor(android.graphics.Color.WHITE)
            }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })

        observeViewModel()
        setupViews()
        setupListeners()
        
        analytics.Analytics.logScreenView("E_HOME_SCREEN", EcomHomeActivity::class.simpleName, false)
        
        // Opening with a positive ORDER_PAYMENT_KEY shows the payment screen for that order, but
        // only if the order is found in the local database. The extra is removed afterwards in
        // every case, including id 0 or no match, so later reads of intent do not find it.
        if (intent.hasExtra("ORDER_PAYMENT_KEY")) {
            val ordersId = intent.getLongExtra("ORDER_PAYMENT_KEY", 0)
            if (ordersId > 0) {
                val ecomAllOrders = RoomDb.getOrCreateInstance().getPlaceAddressDao().getOrderById(ordersId)
                ecomAllOrders?.let {
                    val paymentFragment = 
                        com.microsoft.clarity.Ig.ScreenFactory.b(ordersId, true, false)
                    paymentFragment?.let { fragment ->
                        EcomBaseFragment.showFragment(this, fragment)
                    }
                }
            }
            intent.removeExtra("ORDER_PAYMENT_KEY")
        }
    }

    private fun observeViewModel() {
        // Tabs 0 and 1 each take a pair of counts, forward and reverse, which updateTabTitle sums;
        // tab 2 pairs the reverse search count with the forward orders count. These sources are
        // nullable, and a null one is never observed, leaving its count at 0.
        viewModel.revOrderListLiveData?.observe(this) { onTab0SecondaryChanged(it) }
        viewModel.fwdOrderListLiveData?.observe(this) { onTab0PrimaryChanged(it) }
        viewModel.revOrderCountLiveData?.observe(this) { onTab1SecondaryChanged(it) }
        viewModel.fwdOrderCountLiveData?.observe(this) { onTab1PrimaryChanged(it) }
        viewModel.revOrderSearchLiveData?.observe(this) { onTab2PrimaryChanged(it) }
        viewModel.fwdOrdersLiveData?.observe(this) { onTab2SecondaryChanged(it) }
        viewModel.ordersLiveData?.observe(this) { onFilterOptionsChanged(it) }

        viewModel.loading.observe(this) { updateToggleVisibility(it) }
        viewModel.freezeStateLiveData.observe(this) { onRefreshEnabledChanged(it) }
        viewModel.toastMessage.observe(this) { onToastMessage(it) }
        viewModel.ordersSynced.observe(this) { onActionEnabledChanged(it) }
        viewModel.isLMAEnabled.observe(this) { onTabContentVisibilityChanged(it) }
        viewModel.workflowState.observe(this) { onWorkflowStateChanged(it) }
        // orderUpdates clears the local tables and triggers a refresh; lmaStateChanged only asks
        // the pages to reload.
        viewModel.orderUpdates.observe(this) { onDataReset(it) }
        viewModel.lmaStateChanged.observe(this) { postRefreshEvents(it) }
        viewModel.updateRemarkDialogVisibility.observe(this) { onRemarksRequested(it) }
    }

    /**
     * Forward 7 followed by reverse 3 gives tab titles ending in (7) and then (10).
     */
    private fun onTab0SecondaryChanged(count: Int) {
        tab0SecondaryCount = count
        updateTabTitle(0, tab0PrimaryCount + tab0SecondaryCount, tab0SearchCount)
    }

    private fun onTab0PrimaryChanged(count: Int) {
        tab0PrimaryCount = count
        updateTabTitle(0, tab0PrimaryCount + tab0SecondaryCount, tab0SearchCount)
    }

    private fun onTab1SecondaryChanged(count: Int) {
        tab1SecondaryCount = count
        updateTabTitle(1, tab1PrimaryCount + tab1SecondaryCount, tab1SearchCount)
    }

    private fun onTab1PrimaryChanged(count: Int) {
        tab1PrimaryCount = count
        updateTabTitle(1, tab1PrimaryCount + tab1SecondaryCount, tab1SearchCount)
    }

    private fun onTab2PrimaryChanged(count: Int) {
        tab2PrimaryCount = count
        updateTabTitle(2, tab2PrimaryCount + tab2SecondaryCount, tab2SearchCount)
    }

    private fun onTab2SecondaryChanged(count: Int) {
        tab2SecondaryCount = count
        updateTabTitle(2, tab2PrimaryCount + tab2SecondaryCount, tab2SearchCount)
    }

    private fun onFilterOptionsChanged(list: List<String>) {
        viewModel.processPincodes(list)
    }

    private fun updateToggleVisibility(isLoading: Boolean) {
        if (isLoading) {
            VisibilityUtils.a(binding.u, false)
            VisibilityUtils.d(binding.v)
        } else {
            VisibilityUtils.d(binding.u)
            VisibilityUtils.a(binding.v, true)
        }
    }

    /**
     * freezeStateLiveData turns the status button binding.r, whose click runs handleStatusAction,
     * on or off.
     */
    private fun onRefreshEnabledChanged(enabled: Boolean) {
        binding.r.isEnabled = enabled
    }

    /**
     * Null messages are ignored. With LiveData, values posted in quick succession can arrive as
     * only the last one.
     */
    private fun onToastMessage(message: String?) {
        message?.let {
            showToastWithDefaults(it)
        }
    }

    /**
     * The value comes from ordersSynced. binding.z is the scan toggle; until orders sync it cannot
     * be clicked and is drawn at 20% opacity.
     */
    private fun onActionEnabledChanged(isRefreshing: Boolean) {
        if (isRefreshing) {
            binding.z.apply {
                isEnabled = true
                alpha = 1f
            }
        } else {
            binding.z.apply {
                isEnabled = false
                alpha = 0.2f
            }
        }
    }

    /**
     * A null value changes nothing here, whereas the pager callback treats null as false.
     */
    private fun onTabContentVisibilityChanged(lmaEnabled: Boolean?) {
        lmaEnabled?.let {
            if (it) {
                VisibilityUtils.d(binding.q)
                VisibilityUtils.b(binding.B)
            } else {
                VisibilityUtils.b(binding.q)
                VisibilityUtils.d(binding.B)
            }
        }
    }

    /**
     * Null states are dropped, so applyWorkflowState's else branch runs only for non-null states
     * that match no case.
     */
    private fun onWorkflowStateChanged(state: String?) {
        state?.let {
            applyWorkflowState(it)
        }
    }

    /**
     * The three tables are cleared, off the main thread, before the events are posted and the
     * refresh is triggered. That refresh goes through the 10 second throttle in onPullToRefresh, so
     * it can end in a toast instead of a fetch.
     */
    private fun onDataReset(shouldReset: Boolean?) {
        // Runs on lifecycleScope: the deletes move to the IO dispatcher, and the coroutine returns
        // to the main thread for the posts and the click. If the activity is destroyed while the
        // deletes run, the coroutine is cancelled when withContext returns and nothing after it
        // runs.
        shouldReset?.let {
            if (it) {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        RoomDb.getOrCreateInstance().getPlaceAddressDao().deleteAll()
                        RoomDb.getOrCreateInstance().getReportingDao().deleteAll()
                        RoomDb.getOrCreateInstance().getSlotPlaceDao().deleteAll()
                    }

                    // The three events are posted only after all three deleteAll calls have
                    // returned. performClick then goes through onPullToRefresh, which also clears
                    // the filters and search.
                    EventBus.getDefault().post(com.microsoft.clarity.eg.c())
                    EventBus.getDefault().post(com.microsoft.clarity.eg.RefreshOrdersEvent())
                    EventBus.getDefault().post(com.microsoft.clarity.eg.a())
                    binding.u.performClick()
                }
            }
        }
    }

    /**
     * Posts the same three events as the ScreenClosedEvent handler. The pager posts one of them
     * for each page it selects: d for page 0, ResetOrdersEvent for page 1, b for page 2.
     */
    private fun postRefreshEvents(showRemark: Boolean?) {
        showRemark?.let {
            if (it) {
                EventBus.getDefault().post(com.microsoft.clarity.eg.d())
                EventBus.getDefault().post(com.microsoft.clarity.eg.ResetOrdersEvent())
                EventBus.getDefault().post(com.microsoft.clarity.eg.b())
            }
        }
    }

    private fun onRemarksRequested(show: Boolean?) {
        show?.let {
            FetchEcomRemarksWorker.schedule(this)
        }
    }

    private fun setupListeners() {
        binding.c.setOnClickListener { onBackClicked(it) }

        // Every edit re-runs updateFilterSummary, so the pages filter as the rider types. The icon
        // of binding.C swaps between two drawables depending on whether the field has text.
        binding.E.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let { text ->
                    if (text.isNotEmpty()) {
                        searchText = text.toString()
                        binding.C.setImageDrawable(ContextCompat.getDrawable(this@EcomHomeActivity, com.microsoft.clarity.Em.f.X))
                        updateFilterSummary()
                    } else {
                        searchText = ""
                        updateFilterSummary()
                        binding.C.setImageDrawable(ContextCompat.getDrawable(this@EcomHomeActivity, com.microsoft.clarity.Em.f.j1))
                    }
                }
            }
        })
        
        binding.C.setOnClickListener { onSearchClearClicked(it) }
        binding.p.setOnClickListener { onFilterClicked(it) }
        binding.u.setOnClickListener { onPullToRefresh(it) }
        binding.u.setOnLongClickListener { onRefreshLongClick(it) }
        binding.w.setOnClickListener { onScanClicked(it) }
        binding.y.setOnClickListener { onBulkScanClicked(it) }
        binding.z.setOnClickListener { onScanToggleClicked(it) }
        binding.x.setOnClickListener { onScanBarcodeFabClicked(it) }
        binding.b.addOnOffsetChangedListener { appBar, verticalOffset ->
            onAppBarOffsetChanged(appBar, verticalOffset)
        }
        binding.r.setOnClickListener { onStatusActionClicked(it) }
        binding.s.setOnClickListener { onCardInfoClicked(it) }
        binding.A.setOnClickListener { onSortClicked(it) }
        binding.d.setOnClickListener { onBroadcastClicked(it) }

        // Each page switch posts exactly one reload event, for the newly shown page.
        // postRefreshEvents and the ScreenClosedEvent handler post the same three events together,
        // so keep this mapping in line with those when pages change.
        binding.n.w.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        // Page 0 repeats onTabContentVisibilityChanged, but a missing isLMAEnabled
                        // value falls back to the same layout as false.
                        val lmaEnabled = viewModel.isLMAEnabled.value
                        lmaEnabled?.let {
                            if (it) {
                                VisibilityUtils.d(binding.q)
                                VisibilityUtils.b(binding.B)
                            } else {
                                VisibilityUtils.b(binding.q)
                                VisibilityUtils.d(binding.B)
                            }
                        } ?: run {
                            VisibilityUtils.b(binding.q)
                            VisibilityUtils.d(binding.B)
                        }
                        // Re-collapses the bar when the rider had fully collapsed it before
                        // switching; a partly scrolled bar is left alone.
                        if (appBarCollapsed) {
                            binding.b.setExpanded(false)
                        }
                        EventBus.getDefault().post(com.microsoft.clarity.eg.d())
                    }
                    1 -> {
                        if (appBarCollapsed) {
                            binding.b.setExpanded(false)
                        }
                        VisibilityUtils.b(binding.B)
                        VisibilityUtils.b(binding.q)
                        EventBus.getDefault().post(com.microsoft.clarity.eg.ResetOrdersEvent())
                    }
                    2 -> {
                        if (appBarCollapsed) {
                            binding.b.setExpanded(false)
                        }
                        VisibilityUtils.b(binding.B)
                        VisibilityUtils.b(binding.q)
                        EventBus.getDefault().post(com.microsoft.clarity.eg.b())
                    }
                    else -> {
                        // Positions past 2 only set the two views and post nothing.
                        VisibilityUtils.b(binding.B)
                        VisibilityUtils.b(binding.q)
                    }
                }
            }
        })
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Setting empty text reaches afterTextChanged's empty branch, which clears searchText,
     * refilters and restores the icon; an already empty field is left untouched.
     */
    private fun onSearchClearClicked(view: View) {
        if (binding.E.text.isNotEmpty()) {
            binding.E.setText("")
        }
    }

    /**
     * Only one filter sheet is shown at a time: if a fragment tagged FilterBSDialog already
     * exists, nothing happens. The current filterList and pincodeList values and the saved
     * selections are passed in, so the sheet opens on them.
     */
    private fun onFilterClicked(view: View) {
        val filterDialog = 
            com.microsoft.clarity.Xf.FilterBSDialog.a(
                viewModel.filterList.value as ArrayList<FilterAdapterData>,
                viewModel.pincodeList.value as ArrayList<Any>?,
                selectedType,
                selectedPin
            )
        if (!filterDialog.isAdded()) {
            try {
                supportFragmentManager.findFragmentByTag("FilterBSDialog")?.let { } ?: run {
                    filterDialog.show(supportFragmentManager, "FilterBSDialog")
                    // The result arrives through onFilterResult under the key
                    // FilterBSDialog_RESULT_SELECTED_FILTER.
                    filterDialog.setFragmentResultListener("FilterBSDialog_RESULT_SELECTED_FILTER") { requestKey, bundle ->
                        onFilterResult(requestKey, bundle)
                    }
                }
            } catch (e: IllegalStateException) {
                // show commits a fragment transaction, which throws IllegalStateException once the
                // activity has saved its state; that case is only recorded.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * A missing key reads as an empty string, which clears that filter. Each result replaces both
     * values, and then the summary is rebuilt.
     */
    private fun onFilterResult(key: String, bundle: Bundle) {
        if (key == "FilterBSDialog_RESULT_SELECTED_FILTER") {
            selectedType = bundle.getString("FilterBSDialog_ARG_SELECTED_TYPE", "")
            selectedPin = bundle.getString("FilterBSDialog_ARG_SELECTED_PIN", "")
            updateFilterSummary()
        }
    }

    private fun onPullToRefresh(view: View) {
        val timeStamp = System.currentTimeMillis()
        val prefManager = com.microsoft.clarity.ti.PreferenceStore
        // diff is the time since the value last written under the refresh timestamp key; with the
        // default of 0 the first refresh always passes. For example, a stored 1,000,000 and a
        // current time of 1,008,000 give 8,000, so a toast is shown; at 1,010,001 the refresh
        // runs.
        val diff = timeStamp - prefManager.j("ECOM_ORDERS_PULL_TO_REFRESH_TIMESTAMP", 0)

        // Allow a manual refresh at most once every 10 seconds
        if (diff > 10000) {
            selectedType = ""
            selectedPin = ""
            searchText = ""
            // setText here also fires afterTextChanged, so updateFilterSummary runs twice; both
            // runs see the cleared fields.
            binding.E.setText("")
            updateFilterSummary()
            viewModel.getEcomRiderDetailsDataFromServer()
            viewModel.getDataFromServer("Refresh Click")
            // The timestamp is stored only when a refresh runs, and only by this method. The qk.f
            // handler is therefore throttled by manual refreshes but never opens a new window
            // itself.
            prefManager.u("ECOM_ORDERS_PULL_TO_REFRESH_TIMESTAMP", System.currentTimeMillis())
        } else {
            showToastWithDefaults(getResources().getString(n.Ce))
        }
    }

    private fun onRefreshLongClick(view: View): Boolean {
        return true
    }

    private fun onScanClicked(view: View) {
        openScanner()
    }

    private fun onBulkScanClicked(view: View) {
        openPrimaryFragment()
        analytics.Analytics.logEvent("E_SCAN_BULK")
    }

    private fun onScanToggleClicked(view: View) {
        toggleScanVisibility()
    }

    /**
     * The barcode button forwards to binding.w's click, so both open the scanner through
     * onScanClicked. applyWorkflowState disables this button while the state is FROZEN or
     * PENDING_FREEZE.
     */
    private fun onScanBarcodeFabClicked(view: View) {
        binding.w.performClick()
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and minus totalScrollRange when it is
     * fully collapsed. With a range of 240, an offset of -240 gives true and -120 gives false.
     */
    private fun onAppBarOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        appBarCollapsed = abs(verticalOffset) - appBar.totalScrollRange == 0
    }

    private fun onStatusActionClicked(view: View) {
        handleStatusAction()
    }

    private fun onCardInfoClicked(view: View) {
        EcomBaseFragment.showFragment(
            this,
            KnowYourCardFragment.newInstance()
        )
        analytics.Analytics.logEvent("E_CARD_INFO_CLICK")
    }

    private fun onSortClicked(view: View) {
        EcomBaseFragment.showFragment(
            this,
            EcomSortingFragment.newInstance()
        )
        analytics.Analytics.logEvent("E_SCAN_TO_SORT_CLICK")
    }

    /**
     * The cookies are set before the web view is shown, so its first load of the URL carries them.
     */
    private fun onBroadcastClicked(view: View) {
        val url = buildBroadcastUrl()
        setWebCookies(url)
        EcomBaseFragment.showFragment(
            this,
            OpenWebViewFragment.newInstance(
                "New Orders",
                url
            )
        )
        analytics.Analytics.logEvent("E_BROADCAST_CLICK")
    }

    /**
     * Joins the non-empty inputs with commas, in the order type, pin, search. Type COD, pin 560001
     * and no search give COD,560001; a search of abc alone gives abc. The same summary goes to the
     * filter calls on what G(), H() and F() return. The tint of the filter button shows whether
     * any input is set.
     */
    fun updateFilterSummary() {
        remarksAdapter.apply {
            val sb = SpannableStringBuilder()
            if (selectedType.isNotEmpty()) {
                sb.append(selectedType)
            }
            if (selectedPin.isNotEmpty()) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(selectedPin)
            }
            if (searchText.isNotEmpty()) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(searchText)
            }

            val serverSummary = SpannedString(sb)
            G().filterOrders(serverSummary)
            H().filterList(serverSummary)
            F().filterOrders(serverSummary)
            if (serverSummary.isEmpty()) {
                binding.p.setColorFilter(
                    ContextCompat.getColor(
                        this@EcomHomeActivity,
                        com.microsoft.clarity.Em.d.a1
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                binding.p.setColorFilter(
                    ContextCompat.getColor(
                        this@EcomHomeActivity,
                        com.microsoft.clarity.Em.d.G0
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }
    }

    private fun setupViews() {
        val viewBinding = binding.n
        // The adapter must be set before attach, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter when attached.
        viewBinding.w.setAdapter(remarksAdapter)

        // Set up TabLayoutMediator for syncing TabLayout with ViewPager
        tabLayoutMediator = TabLayoutMediator(
            viewBinding.y, 
            viewBinding.w
        ) { tab, position ->
            when (position) {
                // The initial titles format each tab's string with 0. updateTabTitle later
                // replaces them with label(count), built from the same resource ids.
                0 -> tab.setText(String.format(getString(n.nc), 0))
                1 -> tab.setText(String.format(getString(n.Uc), 0))
                2 -> tab.setText(String.format(getString(n.bc), 0))
                else -> tab.setText(String.format(getString(n.nc), 0))
            }
        }
        tabLayoutMediator?.attach()

        // Keep two offscreen pages in memory
        viewBinding.w.setOffscreenPageLimit(2)
        loadCashData()

        viewModel.getDataFromDb()
        viewModel.orderTypeFilterList()

        val prefManager = com.microsoft.clarity.ti.PreferenceStore
        // When the stored IS_LMA flag is set, the LMA layout and the stored LMA_STATE are applied
        // straight away, before the view model's LiveData is delivered after onStart.
        if (prefManager.c("IS_LMA", false)) {
            VisibilityUtils.d(binding.q)
            VisibilityUtils.b(binding.B)
            applyWorkflowState(prefManager.m("LMA_STATE", ""))
        }

        viewModel.updateEcomRemarkData()
        // The handover screen offers the recipients this worker stores (ti.RiderPreferences p).
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(FetchDeliveryRecipientsWorker::class.java))
        EcomDataCleanupWorker.scheduleDailyCleanup(this)

        val broadcastProfileType = FirebaseRemoteConfig.getInstance().getString("ECOM_ENABLE_BROADCAST")
        val profileType = prefManager.l("PROFILE_TYPE")
        // The broadcast button is shown only when the remote config value contains the profile
        // type, ignoring case. In that case its label carries a number picked at random from 4 to
        // 15 inclusive, each time setupViews runs.
        if (broadcastProfileType.isNotEmpty() && broadcastProfileType.isNotNull() &&
            broadcastProfileType.contains(profileType, true)
        ) {
            val random = (4..15).random()
            binding.d.setText("New Orders ($random)")
            VisibilityUtils.d(binding.d)
        } else {
            binding.d.setText("New Orders")
            VisibilityUtils.b(binding.d)
        }
    }

    fun openScanner() {
        analytics.Analytics.logEvent("E_SCAN_SCREEN")
        EcomBaseFragment
            .showFragment(this, EcomScannerFragment.newInstance(1))
    }

    fun openPrimaryFragment() {
        com.microsoft.clarity.Ig.ScreenFactory.h(null)?.let {
            EcomBaseFragment.showFragment(this, it)
        }
    }

    /**
     * Hiding always hides both binding.w and binding.y. Showing brings binding.y back only while
     * scanVisible is true, and scanVisible starts false. The toggle's icon swaps with the state,
     * and only the show path logs an event.
     */
    fun toggleScanVisibility() {
        if (binding.w.getVisibility() == View.VISIBLE) {
            binding.w.hide()
            binding.y.hide()
            binding.z.setImageResource(
                com.microsoft.clarity.Em.f.h1
            )
        } else {
            binding.w.show()
            if (scanVisible) {
                binding.y.show()
            }
            binding.z.setImageResource(
                com.microsoft.clarity.Em.f.h0
            )
            analytics.Analytics.logEvent("E_SCAN_FAB")
        }
    }

    val flowEventData = EcomFlowEventData("", 0L, "", ArrayList(), "", "")

    fun updateLocations() {
        // getDouble returns 0 when the key is absent, so the accuracy falls back to 500. toLong
        // truncates fractional values, so 120.9 becomes 120.
        val accuracy = FirebaseRemoteConfig.getInstance().getDouble("ECOM_LOCATION_ACCURACY").toLong()
        val finalAccuracy = if (accuracy == 0L) 500L else accuracy
        Timber.d("updateLocations : accuracyConstraint $finalAccuracy")
        // The timeout works out to 15000 / 5 * 3 = 9,000 ms, and the oldest accepted fix is 15000
        // * 4 = 60,000 ms old.
        val request = LocationRequest2.Builder(this)
            .setTimeout(15000L / 5 * 3)
            .setMaxLocationAge(15000L * 4)
            .setAccuracy(finalAccuracy)
            .setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
            .build()
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(request).a { loc, millis ->
            with(loc) {
                // The fix's time is overwritten with the callback time before it is stored, so
                // logLocationInfo reports when the fix was received. elapsedRealtimeNanos, which
                // buildBroadcastUrl uses, keeps its original value.
                time = System.currentTimeMillis()
                lastLocation = this
            }
        }
    }

    /**
     * Replaced on each updateLocations result, and updateLocations runs when a ScanStartedEvent
     * arrives; until then this holds the value from LocationHelpers.d().
     */
    var lastLocation: Location = LocationHelpers.d()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(AppLanguage.h(base))
    }

    /**
     * awbs is logged only when shorter than 100 characters: 99 characters are sent, while 100 or
     * more are dropped and the rest of the entry is still logged.
     */
    fun logLocationInfo(location: Location, action: String, awbs: String) {
        val logData = HashMap<String, Any>()
        logData["coordinates"] = location.latitude.toString() + "," + location.longitude.toString()
        logData["accuracy"] = location.accuracy.toString()
        logData["time"] = location.time
        logData["action"] = action
        if (awbs.length < 100) {
            logData["awbs"] = awbs
        }
        analytics.Analytics.logEvent("E_LOCATION_INFO", logData, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The base (BaseActivity) hands the result to the waiting request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Every state except ASSIGNED sets the status button's text and stroke colour and the barcode
     * button's tint and enabled state. ASSIGNED only opens the runsheet sheet and keeps the
     * colours from the previous state. FROZEN and PENDING_FREEZE disable the barcode button.
     * PENDING_STATUS_UPDATE and every other non-null state enable it, and PENDING_STATUS_UPDATE
     * also passes the LMA_ACCEPTANCE_ACK_ID key to PreferenceStore.x.
     */
    private fun applyWorkflowState(workflowState: String?) {
        when (workflowState) {
            "FROZEN" -> {
                binding.r.setTextColor(
                    ContextCompat.getColor(
                        this@EcomHomeActivity,
                        com.microsoft.clarity.Em.d.W0
                    )
                )
                binding.r.setStrokeColorResource(
                    com.microsoft.clarity.Em.d.W0
                )
                binding.x.backgroundTintList = ContextCompat.getColorStateList(
                    this@EcomHomeActivity,
                    com.microsoft.clarity.Em.d.U0
                )
                binding.x.isEnabled = false
            }
            "ASSIGNED" -> {
                showRunsheetAcceptDialog(viewModel.runsheetList)
            }
            "PENDING_FREEZE" -> {
                binding.r.setTextColor(
                    ContextCompat.getColor(
                        this@EcomHomeActivity,
                        com.microsoft.clarity.Em.d.q
                    )
                )
                binding.r.setStrokeColorResource(
                    com.microsoft.clarity.Em.d.q
                )
                binding.x.backgroundTintList = ContextCompat.getColorStateList(
                    this@EcomHomeActivity,
                    com.microsoft.clarity.Em.d.U0
                )
                binding.x.isEnabled = false
            }
            "PENDING_STATUS_UPDATE" -> {
                binding.r.setTextColor(
                    ContextCompat.getColor(
                        this@EcomHomeActivity,
                        com.microsoft.clarity.Em.d.W0
                    )
                )
                binding.r.setStrokeColorResource(
                    com.microsoft.clarity.Em.d.W0
                )
                binding.x.backgroundTintList = ContextCompat.getColorStateList(
                    this@EcomHomeActivity,
                    com.microsoft.clarity.Em.d.q
                )
                binding.x.isEnabled = true
                com.microsoft.clarity.ti.PreferenceStore.x("LMA_ACCEPTANCE_ACK_ID")
            }
            else -> {
                binding.r.setTextColor(
                    ContextCompat.getColor(
                        this@EcomHomeActivity,
                        com.microsoft.clarity.Em.d.W0
                    )
                )
                binding.r.setStrokeColorResource(
                    com.microsoft.clarity.Em.d.W0
                )
                binding.x.backgroundTintList = ContextCompat.getColorStateList(
                    this@EcomHomeActivity,
                    com.microsoft.clarity.Em.d.q
                )
                binding.x.isEnabled = true
            }
        }
    }

    /**
     * Reads the current workflow value, not a saved copy. Only PENDING_FREEZE opens a dialog;
     * null, PENDING_STATUS_UPDATE, FROZEN and all other states post a toast through toastMessage,
     * which onToastMessage shows.
     */
    private fun handleStatusAction() {
        val currentState = viewModel.workflowState.value
        when (currentState) {
            null -> viewModel.toastMessage.postValue(getString(n.Ae))
            "PENDING_FREEZE" -> showFreezeDialog()
            "PENDING_STATUS_UPDATE" ->
                viewModel.toastMessage.postValue(getString(n.Fl))
            "FROZEN" -> viewModel.toastMessage.postValue(getString(n.Yl))
            else -> viewModel.toastMessage.postValue(getString(n.Pl))
        }
    }

    /**
     * repeatOnLifecycle starts collecting each time the activity reaches RESUMED and cancels when
     * it leaves that state, with a fresh CashStateCollector each time. The outer launch stays
     * suspended until the activity is destroyed.
     */
    private fun loadCashData() {
        viewModel.getEcomRiderDetailsDataFromServer()
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.ecomCashUiState.collect(CashStateCollector(this@EcomHomeActivity))
            }
        }
    }

    /**
     * Subscribers run only while registered, between onStart and onStop, and under EventBus's
     * default thread mode they run on the posting thread.
     */
    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.qk.ScanStartedEvent) {
        updateLocations()
    }

    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.qk.f?) {
        // Uses the same 10 second window as onPullToRefresh, but never writes the timestamp and
        // leaves the filters and search as they are.
        val timeStamp = System.currentTimeMillis()
        val prefManager = com.microsoft.clarity.ti.PreferenceStore
        val diff = timeStamp - prefManager.j("ECOM_ORDERS_PULL_TO_REFRESH_TIMESTAMP", 0)

        if (diff > 10000) {
            viewModel.getEcomRiderDetailsDataFromServer()
            viewModel.getDataFromServer("MQTT")
        } else {
            showToastWithDefaults(getResources().getString(n.Ce))
        }
    }

    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.qk.ScreenClosedEvent) {
        EventBus.getDefault().post(com.microsoft.clarity.eg.d())
        EventBus.getDefault().post(com.microsoft.clarity.eg.ResetOrdersEvent())
        EventBus.getDefault().post(com.microsoft.clarity.eg.b())
    }

    /**
     * isRegistered guards against a second registration, which EventBus rejects with an exception.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * appendQueryParameter encodes the query values, while the host string is used as written. The
     * location values come from lastLocation as updateLocations last set it.
     */
    private fun buildBroadcastUrl(): String {
        val host = if (com.microsoft.clarity.Xg.NetworkBuildFlags.c()) {
            "webview.staging.courier.example/ecom-order-broadcast"
        } else {
            "webview.courier.example/ecom-order-broadcast"
        }

        val uriBuilder = Uri.Builder()
        uriBuilder.scheme("https")
            .encodedAuthority(host)
            .appendQueryParameter("latitude", lastLocation.latitude.toString())
            .appendQueryParameter("longitude", lastLocation.longitude.toString())
            .appendQueryParameter("accuracy", lastLocation.accuracy.toString())
            .appendQueryParameter(
                "loc_age_min",
                LocationHelpers.a(lastLocation.elapsedRealtimeNanos).toString()
            )
            .appendQueryParameter("app_version", "498")
        return uriBuilder.build().toString()
    }

    private fun setWebCookies(encodedUrl: String) {
        // Both values are URL-encoded as UTF-8, so characters such as a semicolon, an equals sign
        // or a space cannot split the cookie string. path=/ applies each cookie to every path on
        // the URL's host.
        val deviceId = URLEncoder.encode(com.microsoft.clarity.mo.LoginState.b(), "UTF-8")
        val token = URLEncoder.encode(com.microsoft.clarity.Ug.AuthSession.c(), "UTF-8")

        val deviceCookie = "device-id=$deviceId; path=/"
        val authCookie = "auth-token=$token; path=/"

        CookieManager.getInstance().setCookie(encodedUrl, deviceCookie)
        CookieManager.getInstance().setCookie(encodedUrl, authCookie)
    }

    private fun showRunsheetAcceptDialog(runsheetList: ArrayList<*>) {
        // An empty runsheet list shows no dialog, nor does "ASSIGNED" while its sheet is on show: every
        // rider-details fetch posts the state, and on the first open two do (the open's, and the refresh
        // that the state change's data reset clicks).
        if (runsheetList.isNotEmpty() && supportFragmentManager.findFragmentByTag("AcceptRunsheetBSDialog") == null) {
            com.microsoft.clarity.ag.AcceptRunsheetSheet(runsheetList) { confirmed ->
                onRunsheetConfirmed(confirmed)
            }.show(supportFragmentManager, "AcceptRunsheetBSDialog")
        }
    }

    /**
     * The click goes through onPullToRefresh, so within 10 seconds of the last manual refresh it
     * only shows a toast.
     */
    private fun onRunsheetConfirmed(confirmed: Boolean) {
        binding.u.performClick()
    }

    private fun showFreezeDialog() {
        com.microsoft.clarity.Xf.FreezeRunsheetBSDialog { confirmed ->
            onFreezeConfirmed(confirmed)
        }.show(supportFragmentManager, "")
    }

    /**
     * Only a confirmed sheet freezes the runsheet; a dismissal does nothing.
     */
    private fun onFreezeConfirmed(confirmed: Boolean) {
        if (confirmed) {
            viewModel.freezeRunsheet()
        }
    }

    /**
     * The default listener does nothing. On success, the listener is called once the review flow
     * completes. On failure, an exception carried by the task goes to Crashlytics, with a stack
     * trace printed when skipPhoneCheck is set, and the listener is called straight away. The Play
     * review API does not report whether a review was left.
     */
    fun requestInAppReview(listener: InAppReviewListener = object : InAppReviewListener {
        override fun onComplete() {}
    }) {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val reviewFlow = manager.launchReviewFlow(this, task.result)
                reviewFlow.addOnCompleteListener {
                    listener.onComplete()
                }
                analytics.Analytics.logEvent("IN_APP_RATING_REQUESTED")
            } else {
                task.exception?.let { exception ->
                    val skipErrorLogList = ArrayList<String>()
                    if (skipPhoneCheck) {
                        exception.printStackTrace()
                        skipErrorLogList.forEach {
                            DebugLog.b(it)
                        }
                    }
                    crashlytics.let { crashLytics ->
                        skipErrorLogList.forEach {
                            crashLytics.log(it)
                        }
                        crashLytics.recordException(exception)
                    }
                }
                listener.onComplete()
            }
        }
    }

    /**
     * The review is requested only if no in-app message was shown within 1000 ms of registering
     * the listener. The one-element array lets the anonymous listener and the delayed block share
     * the flag. Handler() binds to the calling thread's Looper, so this must be called from a
     * thread that has one, such as the main thread.
     */
    fun showInAppMessageIfNeeded() {
        if (com.microsoft.clarity.ti.RiderPreferences.B().M0()) {
            val flag = booleanArrayOf(false)
            MoEInAppHelper.b.a().e(object : InAppLifeCycleListener {
                override fun a(inAppData: InAppData) {
                }

                override fun b(inAppData: InAppData) {
                    flag[0] = true
                    analytics.Analytics.logEvent(
                        "MOE_IN_APP_SHOWN",
                        mapOf("campaign" to inAppData.toString())
                    )
                }
            })
            Handler().postDelayed({
                if (!flag[0]) {
                    requestInAppReview()
                }
            }, 1000)
        }
    }

    /**
     * Update the dynamic count in tab name
     *
     * @param tabPosition Position of the tab (0, 1 or 2)
     * @param count The dynamic count to add to the tab name
     */
    private fun updateTabTitle(tabPosition: Int, count: Int, searchCount: Int) {
        // Titles take the form label(count) with no space, so a count of 10 gives label(10). A tab
        // that does not exist yet, or a position outside 0 to 2, is ignored.
        when (tabPosition) {
            0 -> {
                binding.n.y.getTabAt(0)?.let { tab ->
                    val baseLabel = AppLanguage.c(n.nc, this)
                    tab.setText("$baseLabel($count)")
                }
            }

            1 -> {
                binding.n.y.getTabAt(1)?.let { tab ->
                    val baseLabel = AppLanguage.c(n.Uc, this)
                    tab.setText("$baseLabel($count)")
                }
            }

            2 -> {
                binding.n.y.getTabAt(2)?.let { tab ->
                    val baseLabel = AppLanguage.c(n.bc, this)
                    tab.setText("$baseLabel($count)")
                }
            }
        }
    }

    /**
     * Last known counts per tab, all starting at 0. Each observer overwrites one of them, and
     * updateTabTitle is given the sum of primary and secondary.
     */
    var tab0PrimaryCount = 0
    var tab0SecondaryCount = 0
    var tab0SearchCount = 0
    var tab1PrimaryCount = 0
    var tab1SecondaryCount = 0
    var tab1SearchCount = 0
    var tab2PrimaryCount = 0
    var tab2SecondaryCount = 0
    var tab2SearchCount = 0
    /**
     * Read by toggleScanVisibility to decide whether binding.y is shown again.
     */
    var scanVisible = false
}
