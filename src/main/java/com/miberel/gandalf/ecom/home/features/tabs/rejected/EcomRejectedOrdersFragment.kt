/*
 * Shows the rejected-orders tab as a vertical list: the view model loads the data, and the
 * fragment redraws from the UI states it emits. onViewCreated starts the observers first, then
 * builds the adapter (which also requests the data), then wires the scroll and refresh listeners.
 * Adapter callbacks send selections and status changes back to the view model, or open a
 * call-options sheet or a message. View-model LiveData drives navigation, loaders and messages for
 * the host EcomHomeActivity. EventBus events, received only between onStart and onStop, either
 * reload the data or just redraw the list.
 */
package com.miberel.gandalf.ecom.home.features.tabs.rejected

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.calloptions.CallOptionsBottomSheet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.microsoft.clarity.navigation.OrderNavigation
import com.microsoft.clarity.orderevents.RefreshOrdersEvent
import com.microsoft.clarity.orderevents.ResetOrdersEvent
import com.microsoft.clarity.orders.EcomOrdersAdapter
import com.microsoft.clarity.preferences.PreferenceStore
import com.microsoft.clarity.screenevents.ScreenClosedEvent
import com.microsoft.clarity.screenevents.ScreenOpenedEvent
import com.microsoft.clarity.viewbinding.viewBinding
import com.microsoft.clarity.views.ViewVisibility
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.common.call.CallMaskingRes
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomCustomerDetails
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.home.R
import com.miberel.gandalf.ecom.home.databinding.FragmentEcomOrderListBinding
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.home.features.home.*
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EcomRejectedOrdersFragment : Hilt_EcomRejectedOrdersFragment(R.layout.fragment_ecom_order_list) {

    /**
     * Set only in setupAdapter, so the public filterList and the bus-driven notifyAdapter check
     * isInitialized before touching it.
     */
    lateinit var adapter: EcomOrdersAdapter
    /**
     * Scoped to this fragment, so the view model outlives view recreation and keeps its loaded
     * orders.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[EcomRejectedOrdersViewModel::class.java]
    }
    private val binding by viewBinding(FragmentEcomOrderListBinding::bind)

    override fun onStart() {
        super.onStart()
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistering before super.onStop means no reset or refresh event reaches the fragment
        // while it is stopped.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers start before the adapter exists. The UI-state collection waits for RESUMED, so
        // adapter.clear() and setItems only run after setupAdapter has assigned the adapter.
        observeData()
        setupAdapter()
        setupListeners()
    }

    private fun setupAdapter() {
        // The request goes out before the adapter is built; its result arrives later through the
        // UI-state flow.
        viewModel.getRejectedData()
        // The callbacks are passed in this order: row click (ignored), order-id selection, AWB
        // click, status update, loader toggle, call options and message. For the status update,
        // forward orders move to out-for-delivery with orderId, awb and position, while reverse
        // orders move to out-for-pickup and ignore orderId.
        adapter = EcomOrdersAdapter(::ignoreItemClick, ::onOrderIdSelected,
            ::onAwbClicked, { awb, orderId, isFwd, position ->
                if(isFwd)
                    viewModel.updateStatusToOutForDelivery(
                        orderId,
                        awb,
                        position
                    )
                else
                    viewModel.updateStatusToOutForPickup(
                        awb,
                        position
                    )
            }, { dataLoader ->
                toggleLoader(dataLoader)
            },
            {
                    fwdOrderData: EcomFwdOrderData?,
                    revOrderData: EcomRevOrderData?->
                showCallOptions(fwdOrderData, revOrderData)
            },
            {
                    message: String,
                    contactNumber: String ->
                sendWhatsAppMessage(message, contactNumber)
            })
        adapter.setSelectionMode(1)
        with(binding){
            rvOrders.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvOrders.adapter = adapter
            // The container stays visible until the first OrderDataUpdate hides it.
            ViewVisibility.show(containerLayout)
        }
    }

    private fun setupListeners() {
        with(binding){
            // Swipe-to-refresh is only enabled while the list is scrolled to the top
            rvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Reads the top edge of the first laid-out row; an empty list counts as 0. For
                    // example, a top of -12 after scrolling down disables refresh, while a top of
                    // 0 enables it.
                    val topRowVerticalPosition =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                            0
                        ).top
                    binding.swipeRefreshLayout.isEnabled = topRowVerticalPosition >= 0
                }
            })

            // Refreshing is delegated to the home screen's refresh button
            swipeRefreshLayout.setOnRefreshListener {
                // The spinner stops at once, and the actual reload happens through the activity's
                // refresh button. This requires the host activity to be EcomHomeActivity.
                swipeRefreshLayout.isRefreshing = false
                (activity as EcomHomeActivity).binding.ivRefresh.performClick()
            }
        }
    }

    /**
     * Builds a fresh sheet on each call. Forward data is tried before reverse data, and when
     * neither carries customer details, nothing is shown. A sheet already present under the tag
     * "CallOptionsBSDialog" blocks showing another.
     */
    private fun showCallOptions(fwdOrderData: EcomFwdOrderData?, revOrderData: EcomRevOrderData?) {
        val fragment = CallOptionsBottomSheet()
        if (!fragment.isAdded) {
            if (fwdOrderData != null && fwdOrderData.customerDetails != null) {
                fragment.q2(
                    fwdOrderData.customerDetails!!,
                    fwdOrderData.awbNumber,
                    fwdOrderData.customerDirectCall
                )
                if (requireActivity().supportFragmentManager.findFragmentByTag("CallOptionsBSDialog") == null) {
                    val ft = requireActivity().supportFragmentManager
                    fragment.show(ft, "CallOptionsBSDialog")
                }
            }

            if (revOrderData != null && revOrderData.customerDetails != null) {
                fragment.q2(revOrderData.customerDetails!!, revOrderData.awbNumber, revOrderData.customerDirectCall)
                if (requireActivity().supportFragmentManager.findFragmentByTag("CallOptionsBSDialog") == null) {
                    val ft = requireActivity().supportFragmentManager
                    fragment.show(ft, "CallOptionsBSDialog")
                }
            }
        }
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the fragment reaches RESUMED and is cancelled when it
            // drops below, so every resume collects the flow again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getUiState().collect(OrdersStateCollector())
            }
        }

        // A null result is ignored. Otherwise, customer details are built only from the four
        // returned contact numbers, with empty strings, true and zeros for the remaining fields,
        // and no AWB.
        viewModel.callMaskingResult
            .observe(viewLifecycleOwner) { it: CallMaskingRes? ->
                it?.let {
                    val fragment = CallOptionsBottomSheet()
                    if (!fragment.isAdded) {
                        fragment.q2(
                            EcomCustomerDetails(
                                it.alternate_customer_contact,
                                "",
                                "",
                                it.customer_contact,
                                "",
                                "",
                                "",
                                "",
                                "",
                                true,
                                0,
                                0,
                                it.sec_customer_contact,
                                it.sec_alternate_customer_contact
                            ), null, true
                        )
                        if (requireActivity().supportFragmentManager.findFragmentByTag("CallOptionsBSDialog") == null) {
                            fragment.show(requireActivity().supportFragmentManager, "CallOptionsBSDialog")
                        }
                    }
                }
            }

        // Re-shows the container only while the adapter holds no rows.
        viewModel.getEventFlow().observe(viewLifecycleOwner) {
            if (adapter.itemCount == 0) {
                ViewVisibility.show(binding.containerLayout)
            }
        }
        viewModel.activityMessage.observe(viewLifecycleOwner) {
            // unwrapContext lets a wrapped context still reach the activity. The message is
            // ignored if the host is a different activity.
            val activity = context?.unwrapContext()
            if (activity != null && activity is EcomHomeActivity) {
                activity.viewModel.statusMessage.postValue(it)
            }
        }
        // After a refresh, the rejected data is reloaded. When the key "IS_LMA" exists and
        // "LMA_STATE" equals "PENDING_FREEZE", the activity's view model also refetches rider
        // details. Then an opened event and a closed event are posted back to back.
        viewModel.ordersRefreshed.observe(viewLifecycleOwner) { _ ->
            viewModel.getRejectedData()
            if (PreferenceStore.hasKey("IS_LMA")) {
                if (PreferenceStore.getString("LMA_STATE", "") == "PENDING_FREEZE") {
                    (requireActivity() as EcomHomeActivity).viewModel.getEcomRiderDetailsDataFromServer()
                }
            }
            EventBus.getDefault().post(ScreenOpenedEvent())
            EventBus.getDefault().post(ScreenClosedEvent())
        }

        viewModel.openOrderIdEvent.observe(viewLifecycleOwner) { order_id ->
            val fragment = OrderNavigation.orderFragment(order_id, true)
            fragment?.let {
                EcomBaseFragment.showFragment(requireContext(), it)
            }
        }

        viewModel.openOrderAwbEvent.observe(viewLifecycleOwner) { awb_no ->
            val fragment = OrderNavigation.awbFragment(awb_no, true)
            fragment?.let {
                EcomBaseFragment.showFragment(requireContext(), it)
            }
        }

        viewModel.loadingState
            .observe(viewLifecycleOwner) { loading ->
                toggleProgress(loading)
            }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every scroll event smooth-scrolls the list to the top. collectLatest drops a pending
            // scroll when a newer event arrives.
            viewModel.getScrollEvents().collectLatest {
                binding.rvOrders.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Android's Filter runs asynchronously, so the scroll to the top is requested after a delay
     * rather than right away. If the adapter has not been built yet, nothing happens.
     */
    fun filterList(string: CharSequence?) {
        if (::adapter.isInitialized) {
            adapter.filter.filter(string)
            viewModel.smoothScrollAfterDelay()
        }
    }

    private fun notifyAdapter() {
        if (::adapter.isInitialized) {
            adapter.notifyDataChanged()
        }
    }

    @Subscribe
    fun onMessageEvent(event: ResetOrdersEvent) {
        viewModel.getRejectedData()
    }

    @Subscribe
    fun onMessageEvent(event: RefreshOrdersEvent) {
        notifyAdapter()
    }

    /**
     * An inner class, so it can reach binding, adapter and context while handling each emitted
     * state.
     */
    private inner class OrdersStateCollector : FlowCollector<OrdersDataUiState> {
        override suspend fun emit(data: OrdersDataUiState) {
            handleState(data)
        }

        private suspend fun handleState(state: OrdersDataUiState) {
            when (state) {
                OrdersDataUiState.Initial -> {
                    // The Initial state shows the container and empties the adapter, so no
                    // earlier orders stay listed.
                    ViewVisibility.show(binding.containerLayout)
                    adapter.clear()
                }

                is OrdersDataUiState.OrderDataUpdate -> {
                    // The list is replaced first and the container hidden next. The activity's
                    // filter summary is refreshed only when the type, pin or search text is
                    // non-empty. Then the list size is logged: a list of 7 orders logs count 7.
                    adapter.setItems(state.ordersList)
                    ViewVisibility.hide(binding.containerLayout, true)

                    if (context?.unwrapContext() is EcomHomeActivity) {
                        val homeActivity = context?.unwrapContext() as EcomHomeActivity
                        if (homeActivity.getSelectedType().isNotEmpty() || homeActivity.getSelectedPin().isNotEmpty() || homeActivity.getSearchText().isNotEmpty()) {
                            homeActivity.updateFilterSummary()
                        }
                    }
                    trackRejectedCount(state.ordersList.size)
                }

            }
        }

    }

    private fun onAwbClicked(awb: String) {
        viewModel.onAwbSelected(awb)
    }

    private fun onOrderIdSelected(orderId: Long) {
        viewModel.selectOrder(orderId)
    }

    /**
     * Whole-row clicks have no effect in this tab.
     */
    private fun ignoreItemClick(viewHolder: RecyclerView.ViewHolder) {
        // no-op
    }

    /**
     * Driven by the view model's loadingState and controls only pbLoader, separately from the
     * container.
     */
    private fun toggleProgress(showLoader: Boolean) {
        if (showLoader)
            ViewVisibility.show(binding.pbLoader)
        else
            ViewVisibility.hide(binding.pbLoader, true)
    }

    private fun toggleLoader(dataLoader: Boolean) {
        // Driven by the adapter callback, which may fire when the fragment is not added and no
        // binding is available; in that case the call is skipped.
        if(isAdded) {
            if (dataLoader)
                ViewVisibility.show(binding.containerLayout)
            else
                ViewVisibility.hide(binding.containerLayout, true)
        }
    }
    private fun trackRejectedCount(count: Int) {
        // Logs a single "count" entry holding the number of rejected orders just shown.
        Analytics.logEvent("E_REJECTED_COUNT", hashMapOf<String, Any>().apply {
            put("count", count)
        })
    }
}
