/*
 * Shows the in-progress e-commerce orders tab as a draggable list that reloads from its view model
 * and reacts to the home activity. onViewCreated builds the adapter and ItemTouchHelper and
 * requests the first load, then wires observers and scroll and pull-to-refresh listeners, in that
 * order so the adapter exists before any state is rendered. OrdersStateCollector renders the view
 * model's UI state flow: it fills the adapter, asks for a delayed scroll to the top, updates the
 * host's filter summary and scan button, and logs the count. Reloads also come from the home view
 * model's fetch flag, fragment results, and EventBus events received between onStart and onStop.
 */
package com.miberel.gandalf.ecom.home.features.tabs.inprogress

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Sf.CallOptionsBottomSheet
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.navigation.OrderNavigation
import analytics.Analytics
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.common.EcomOrderUpdateData
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingRes
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomCustomerDetails
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.home.R
import com.miberel.gandalf.ecom.home.databinding.FragmentEcomOrderListBinding
import com.miberel.gandalf.ecom.home.features.adapters.EcomOrdersAdapter
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.home.features.home.EcomHomeViewModel
import com.miberel.gandalf.ecom.home.features.home.*
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class EcomInProgressOrdersFragment : Hilt_EcomInProgressOrdersFragment(R.layout.fragment_ecom_order_list) {

    /**
     * Scoped to this fragment, so the in-progress list state outlives configuration changes but
     * not the fragment itself.
     */
    private val ordersViewModel: EcomInProgressOrdersViewModel by lazy { createOrdersViewModel() }
    /**
     * Scoped to the host activity, so it is the same instance the activity and any other fragment
     * get from that activity.
     */
    private val homeViewModel: EcomHomeViewModel by lazy { resolveHomeViewModel() }
    private val binding by com.microsoft.clarity.Mn.a.a(this, FragmentEcomOrderListBinding::bind)
    /**
     * Public and late-initialised; the nested collector and drag callback read it directly, and
     * the EventBus handler and filterOrders guard with isInitialized because they can run before
     * onViewCreated.
     */
    lateinit var adapter: EcomOrdersAdapter
    /**
     * Created on first use in setupRecyclerView; the adapter's drag-start callback reuses this
     * same instance.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy { createItemTouchHelper() }

    private fun createOrdersViewModel() =
        ViewModelProvider(this)[EcomInProgressOrdersViewModel::class.java]

    private fun resolveHomeViewModel() =
        ViewModelProvider(requireActivity())[EcomHomeViewModel::class.java]

    private fun createItemTouchHelper() = ItemTouchHelper(OrdersDragCallback(this))

    private fun observeViewModels() {
        // Only a true value reloads; see handleRefreshRequest.
        homeViewModel.fetchComplete.observe(viewLifecycleOwner) { handleRefreshRequest(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs on the fragment's lifecycle, not the view's: collection starts each time the
            // fragment reaches RESUMED and is cancelled when it drops below, while the outer
            // coroutine ends with the view.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ordersViewModel.getUiState().collect(OrdersStateCollector(this@EcomInProgressOrdersFragment))
            }
        }
        // Despite the name, the toast text is routed to the home activity's status message rather
        // than a toast.
        ordersViewModel.toastMessage.observe(viewLifecycleOwner) { handleSearchText(it) }
        ordersViewModel.callMaskingResult.observe(viewLifecycleOwner) { showCallOptions(it) }
        ordersViewModel.loading.observe(viewLifecycleOwner) { setProgressVisible(it) }
        // A tapped order opens as it does from the rejected tab: forward orders by id, reverse
        // orders by AWB.
        ordersViewModel.openOrderIdEvent.observe(viewLifecycleOwner) { orderId ->
            OrderNavigation.orderFragment(orderId, true)?.let { EcomBaseFragment.showFragment(requireContext(), it) }
        }
        ordersViewModel.openOrderAwbEvent.observe(viewLifecycleOwner) { awb ->
            OrderNavigation.awbFragment(awb, true)?.let { EcomBaseFragment.showFragment(requireContext(), it) }
        }
        // collectLatest means a newer scroll event cancels any scroll handling still pending from
        // an older one; every event scrolls to adapter position 0.
        viewLifecycleOwner.lifecycleScope.launch {
            ordersViewModel.getScrollEvents().collectLatest { binding.recyclerView.smoothScrollToPosition(0) }
        }
    }

    /**
     * Callback for refresh requests from the home view model.
     */
    private fun handleRefreshRequest(data: Boolean?) {
        // Null and false are both ignored, so clearing the flag does not trigger a second load.
        if (data == true) {
            ordersViewModel.getInProgressData()
        }
    }

    /**
     * Forwards the message to the home activity's view model.
     */
    private fun handleSearchText(text: String?) {
        (context?.unwrapContext() as? EcomHomeActivity)?.let { it.viewModel.statusMessage.value = text }
    }

    /**
     * Displays call options dialog with provided numbers.
     */
    private fun showCallOptions(response: CallMaskingRes?) {
        // A null result, such as the observer's initial or reset value, shows nothing.
        if (response != null) {
            val callDialog = CallOptionsBottomSheet()
            // The tag lookup stops a second call sheet while one tagged "CallOptionsBSDialog" is
            // already in the activity's fragment manager.
            if (!callDialog.isAdded && requireActivity().supportFragmentManager.findFragmentByTag(
                    "CallOptionsBSDialog"
                ) == null
            ) {
                // The response's four masked contact fields are packed into EcomCustomerDetails,
                // with the remaining string slots empty and the numeric ones 0.
                callDialog.q2(
                    EcomCustomerDetails(
                        response.alternate_customer_contact,
                        "",
                        "",
                        response.customer_contact,
                        "",
                        "",
                        "",
                        "",
                        "",
                        true,
                        0,
                        0,
                        response.sec_customer_contact,
                        response.sec_alternate_customer_contact
                    ), null, true
                )
                callDialog.show(requireActivity().supportFragmentManager, "CallOptionsBSDialog")
            }
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        if (visible) VisibilityUtils.d(binding.progressView) else VisibilityUtils.b(binding.progressView)
    }

    /**
     * Collects UI state and renders accordingly.
     */
    class OrdersStateCollector constructor(
        private val fragment: EcomInProgressOrdersFragment
    ) : FlowCollector<OrdersDataUiState> {
        override suspend fun emit(value: OrdersDataUiState) {
            renderState(value)
        }

        /**
         * Both branches touch fragment.adapter, which is safe only because onViewCreated calls
         * setupRecyclerView before observeViewModels starts this collector.
         */
        private fun renderState(state: OrdersDataUiState) =
            when (state) {
                OrdersDataUiState.Initial -> {
                    // Initial empties the list so stale orders are not shown while the first load
                    // is pending.
                    fragment.adapter.clear()
                    VisibilityUtils.d(fragment.binding.loadingView)
                }
                is OrdersDataUiState.OrderDataUpdate -> {
                    fragment.adapter.submitOrders(state.ordersList)
                    // The view model later emits a scroll event, which the collector in
                    // observeViewModels turns into a smooth scroll to the top.
                    fragment.ordersViewModel.smoothScrollAfterDelay()
                    VisibilityUtils.a(fragment.binding.loadingView, true)
                    val host = fragment.context?.unwrapContext()
                    // The host's filter summary is refreshed only when a type, pin or search
                    // filter is active; with all three empty it is left unchanged.
                    if (host is EcomHomeActivity && (host.selectedType.isNotEmpty() || host.selectedPin.isNotEmpty() || host.searchText.isNotEmpty())) {
                        host.updateFilterSummary()
                    }
                    // Badge and analytics use the full submitted list, not whatever subset the
                    // adapter's filter currently shows.
                    fragment.updateTabBadge(state.ordersList)
                    fragment.reportOrderCount(state.ordersList.size)
                }
            }
    }

    /**
     * Callback handling drag reordering for the orders list.
     */
    class OrdersDragCallback constructor(
        private val fragment: EcomInProgressOrdersFragment
    ) : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
        0
    ) {
        /**
         * Half transparency marks the row being dragged; clearView restores full opacity when the
         * gesture ends.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder?.itemView?.alpha = 0.5f
            }
        }

        /**
         * Swipe directions are 0, so ItemTouchHelper never starts a swipe and this stays empty.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.alpha = 1.0f
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Moves are accepted only while the adapter reports it is reorderable; the adapter
            // read here is the same instance attached in setupRecyclerView.
            return if (fragment.adapter.isReorderable) {
                val adapter = recyclerView.adapter as EcomOrdersAdapter
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // The backing data is swapped before notifyItemMoved, so a drag from position 3
                // onto 2 leaves the data and rows in the same order.
                adapter.swap(from, to)
                adapter.notifyItemMoved(from, to)
                true
            } else {
                // When reordering is off, the user is pointed to the grab handle, and returning
                // false keeps the row in place.
                FragmentHelpers.f(
                    fragment,
                    fragment.getString(R.string.tap_on_grab_to_drag_and_drop)
                )
                false
            }
        }
    }

    private fun handleRefreshResult(key: String, bundle: Bundle) {
        // getBoolean returns false when the key is missing, so a result without REFRESH_LIST does
        // not reload.
        val needsUpdate = bundle.getBoolean("REFRESH_LIST")
        if (needsUpdate) {
            ordersViewModel.getInProgressData()
        }
    }

    private fun setupRecyclerView() {
        // Callbacks are passed positionally and must match the adapter constructor's parameter
        // order.
        adapter = EcomOrdersAdapter(
            ::startItemDrag,
            ::onOrderIdSelected,
            ::onSearchTextChanged,
            ::ignoreItemChange,
            ::setLoadingVisible,
            ::onCallClicked,
            ::onSmsClicked
        )
        adapter.setSortMode(0)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        // The loading view is shown until the first OrderDataUpdate clears it.
        VisibilityUtils.d(binding.loadingView)
        ordersViewModel.getInProgressData()
    }

    private fun startItemDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    private fun onOrderIdSelected(orderId: Long) {
        ordersViewModel.onOrderSelected(orderId)
    }

    private fun onSearchTextChanged(text: String) {
        ordersViewModel.onSearchChanged(text)
    }

    private fun ignoreItemChange(
        orderId: String,
        index: Int?,
        status: Boolean,
        isRevOrder: Int
    ) {
        // no-op
    }

    private fun setLoadingVisible(visible: Boolean) {
        // Adapter callbacks can arrive after the fragment is detached; the check skips the binding
        // access then.
        if (isAdded) {
            if (visible) VisibilityUtils.d(binding.loadingView) else VisibilityUtils.a(
                binding.loadingView,
                true
            )
        }
    }

    private fun onCallClicked(
        fwdOrder: EcomFwdOrderData?,
        revOrder: EcomRevOrderData?
    ) {
        showCallDialog(fwdOrder, revOrder)
    }

    private fun onSmsClicked(message: String, number: String) {
        sendMessage(message, number)
    }

    private fun onPullRefresh(binding: FragmentEcomOrderListBinding) =
        binding.apply {
            // The spinner stops at once; the actual reload goes through the home activity's
            // refresh button, which assumes the host is EcomHomeActivity.
            swipeRefresh.isRefreshing = false
            (activity as EcomHomeActivity).binding.refreshButton.performClick()
        }

    private fun setupListeners() {
        binding.apply {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The first attached child's top edge: 0 or more means the list is at its top.
                    // With no children, 0 is used so pull-to-refresh stays enabled.
                    val topRowVerticalPosition =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                    // A top of -40, for example, means the list is scrolled, so pulling scrolls
                    // the list instead of refreshing.
                    binding.swipeRefresh.isEnabled = topRowVerticalPosition >= 0
                }
            })
            swipeRefresh.setOnRefreshListener { onPullRefresh(this) }
        }
    }

    /**
     * Shows the bottom sheet for calling customers.
     */
    private fun showCallDialog(
        fwdOrderData: EcomFwdOrderData?,
        revOrderData: EcomRevOrderData?
    ) {
        val callOptionsBottomSheet = CallOptionsBottomSheet()
        // Same guard as in showCallOptions: a new sheet is shown only if none tagged
        // "CallOptionsBSDialog" exists.
        if (!callOptionsBottomSheet.isAdded && requireActivity().supportFragmentManager.findFragmentByTag(
                "CallOptionsBSDialog"
            ) == null
        ) {
            showCallOptionsDialog(callOptionsBottomSheet, fwdOrderData, revOrderData)
        }
    }

    /**
     * Reports the order count to analytics for tracking purposes.
     */
    private fun reportOrderCount(count: Int) {
        val params = HashMap<String, Any>()
        params["count"] = count
        Analytics.logEvent("E_INPROGRESS_COUNT", params)
    }

    /**
     * Shows the call options dialog with customer details.
     */
    private fun showCallOptionsDialog(
        callOptionsBottomSheet: CallOptionsBottomSheet,
        fwdOrderData: EcomFwdOrderData?,
        revOrderData: EcomRevOrderData?
    ) {
        // When both orders carry customer details, q2 is called twice and the reverse order's call
        // comes last.
        if (fwdOrderData != null) {
            fwdOrderData.customerDetails?.let { customerDetails ->
                callOptionsBottomSheet.q2(
                    customerDetails,
                    fwdOrderData.awbNumber,
                    fwdOrderData.customerDirectCall
                )
            }
        }
        if (revOrderData != null) {
            revOrderData.customerDetails?.let { customerDetails ->
                callOptionsBottomSheet.q2(
                    customerDetails,
                    revOrderData.awbNumber,
                    revOrderData.customerDirectCall
                )
            }
        }
        // The sheet is shown even if neither order supplied customer details.
        callOptionsBottomSheet.show(requireActivity().supportFragmentManager, "CallOptionsBSDialog")
    }

    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.eg.d) {
        // Any d event posted while the fragment is started triggers a full reload.
        ordersViewModel.getInProgressData()
    }

    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.eg.c) {
        // A c event can arrive before the view is created, so the clear is skipped until the
        // adapter exists.
        if (::adapter.isInitialized) {
            adapter.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter must exist before observers render state into it.
        setupRecyclerView()
        observeViewModels()
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice; EventBus rejects a duplicate registration of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistering here limits event delivery to the started state.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume; setting a listener for the same key replaces the previous
        // one, so only one is active.
        setFragmentResultListener("RETURN_REQ_KEY") { key, bundle ->
            handleRefreshResult(key, bundle)
        }
    }

    /**
     * Shows the scan button on the home activity when any order has seller orders.
     * @param ordersList the orders received from the ViewModel.
     */
    fun updateTabBadge(ordersList: ArrayList<EcomOrderUpdateData>) {
        // Counts orders whose reverse data has at least one seller order. Orders with no reverse
        // data or an empty list are not counted, so 3 orders with one such order give 1 and the
        // scan button shows.
        var count = 0
        for (order in ordersList) {
            if (order.ecomRevOrderData?.sellerOrderDataList?.isNotEmpty() == true) {
                count++
            }
        }
        (activity as EcomHomeActivity).setScanVisible(count > 0)
    }

    fun filterOrders(constraint: CharSequence?) {
        if (::adapter.isInitialized) {
            // The filter runs asynchronously on the adapter's data, then the list is scrolled back
            // toward the top.
            adapter.filter.filter(constraint)
            ordersViewModel.smoothScrollAfterDelay()
        }
    }

    companion object
}
