/*
 * Shows completed orders in a list that its view model loads, and passes refreshes, messages and
 * summary updates on to the hosting EcomHomeActivity. The view model posts a merged list, and the
 * results observer hands it to the adapter, hides the empty view, refreshes the activity's filter
 * summary and logs the count. onViewCreated runs the observers, then the adapter setup, then the
 * scroll and refresh setup. The load starts before the adapter is assigned, but the posted result
 * reaches the main thread only after that setup has finished. Between onStart and onStop, any
 * MessageEvent on the default EventBus reloads the data.
 */
package com.miberel.gandalf.ecom.home.features.tabs.completed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.adapters.EcomOrderListAdapter
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.viewbinding.viewBinding
import com.microsoft.clarity.dialogs.CallOptionsBottomSheet
import com.microsoft.clarity.events.MessageEvent
import com.microsoft.clarity.views.hide
import com.microsoft.clarity.views.show
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.home.R
import com.miberel.gandalf.ecom.home.databinding.FragmentEcomOrderListBinding
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.home.features.home.*
import `in`.miberel.gandalf.utils.extensions.getUnwrappedContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EcomCompletedOrdersFragment: Hilt_EcomCompletedOrdersFragment(R.layout.fragment_ecom_order_list) {
    private val binding by viewBinding(FragmentEcomOrderListBinding::bind)

    /**
     * Before onViewCreated has assigned the adapter, a filter request is dropped. After filtering,
     * it asks the view model for a delayed scroll to the top, which the flow collector in
     * observers carries out.
     */
    fun filterOrders(constraint: CharSequence) {
        if (::adapter.isInitialized) {
            adapter.filter.filter(constraint)
            viewModel.smoothScrollAfterDelay()
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance outlives
     * configuration changes of this fragment.
     */
    private val viewModel: EcomCompletedOrdersViewModel by lazy {
        ViewModelProvider(this)[EcomCompletedOrdersViewModel::class.java]
    }
    /**
     * Assigned in setupRecyclerView, which is why filterOrders checks isInitialized before using
     * it.
     */
    lateinit var adapter: EcomOrderListAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observers()
        setupRecyclerView()
        setupScrollAndRefresh()
    }

    /**
     * The event's content is ignored, so any posted MessageEvent triggers a full reload. Events
     * arrive only while the fragment is registered, from onStart to onStop.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent?) {
        viewModel.getCompletedData()
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onStart from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun observers() {
        viewModel.getResultsLiveData().observe(viewLifecycleOwner) { list ->
            list ?: return@observe
            // An empty result clears the list, and the adapter then shows the empty view.
            adapter.submitList(list)
            // Only a non-empty list hides the empty view, updates the summary and logs a count.
            if (list.isNotEmpty()) {
                binding.emptyView.hide(true)
                // Notify Home Activity to update its summary line
                if (context?.getUnwrappedContext() is EcomHomeActivity) {
                    val activity = context?.getUnwrappedContext() as EcomHomeActivity

                    // For example, an empty type, pin "110001" and empty search text give true, so
                    // the activity rebuilds its summary line.
                    val hasFilters = activity.getSelectedType().isNotEmpty() ||
                            activity.getSelectedPin().isNotEmpty() ||
                            activity.getSearchText().isNotEmpty()

                    if (hasFilters) {
                        // Re-trigger the summary line in Home Activity
                        (activity as EcomHomeActivity).updateFilterSummary()
                    }
                }
                logCompletedCount(list.size)
            }
        }

        // The emitted value is not read; the empty view is shown only when the adapter currently
        // holds no items.
        viewModel.getEmptyStateLiveData().observe(viewLifecycleOwner) { emptyVisible ->
            if (adapter.itemCount == 0) binding.emptyView.show()
        }

        // Messages are posted to the activity's view model, so whatever observes that LiveData in
        // the activity displays them, not this fragment.
        viewModel.getMessageLiveData().observe(viewLifecycleOwner) { msg ->
            // 1. Get the parent Home Activity context
            val activity = context?.getUnwrappedContext()
            if (activity is EcomHomeActivity) {
                // 2. Post the message to the Home Activity's view model
                activity.viewModel.getMessageLiveData().postValue(msg)
            }
        }

        // Collection runs in the view lifecycle scope and is cancelled when the view is destroyed,
        // so scroll requests emitted after that have no effect.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getSmoothScrollFlow().collectLatest {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    private fun setupRecyclerView() {
        // The load is requested here, but its result is delivered later through postValue, by
        // which time the adapter below is in place.
        viewModel.getCompletedData()
        adapter = EcomOrderListAdapter(
            onItemClicked = { },
            onOrderIdSelected = viewModel::onOrderIdSelected,
            onQueryChanged = { newText -> viewModel.onQueryChanged(newText) },
            onNoOpCallback = { _, _, _, _ -> },
            onEmptyStateChanged = { isEmpty ->
                if (isAdded) {
                    // The isAdded guard keeps a late callback from touching the binding once the
                    // fragment has been detached.
                    if (isEmpty) binding.emptyView.show() else binding.emptyView.hide(true)
                }
            },
            onCallOptionsRequested = ::showCallOptions,
            onMessageRequested = { message, number -> sendMessage(message, number) },
            showHeader = true
        )
        adapter.setTabType(2)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@EcomCompletedOrdersFragment.context, RecyclerView.VERTICAL, false)
            adapter = this@EcomCompletedOrdersFragment.adapter
        }
        // The empty view starts visible and stays so until a non-empty list arrives.
        binding.emptyView.show()
    }

    private fun setupScrollAndRefresh() {
        val binding = binding
        // Only enable swipe refresh while the list is scrolled to the top
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The top of the first attached child goes negative once the list is scrolled
                // down. For example, a top of -40 disables swipe refresh, and a top of 0, or no
                // children, enables it.
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                        0
                    ).top
                this@EcomCompletedOrdersFragment.binding.swipeRefresh.isEnabled = topRowVerticalPosition >= 0
            }
        })

        // Swipe to refresh triggers the parent activity's refresh button
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is stopped at once, because the actual reload is done by the activity's
            // refresh button handler.
            binding.swipeRefresh.isRefreshing = false

            // Find the parent Home Activity and click its refresh button
            val activity = activity as EcomHomeActivity
            activity.binding.refreshButton.performClick()
        }
    }


    /**
     * Forward data is checked first, then reverse, and each only if it carries customer details.
     * The tag lookup skips showing the sheet when a fragment tagged CallOptionsBSDialog is already
     * in the activity's fragment manager.
     */
    private fun showCallOptions(fwdOrderData: EcomFwdOrderData?, revOrderData: EcomRevOrderData?) {
        val modalBottomSheet = CallOptionsBottomSheet()
        if (!modalBottomSheet.isAdded) {
              fwdOrderData?.customerDetails?.let { details ->
                modalBottomSheet.q2(
                    details,
                    fwdOrderData.awbNumber,
                    fwdOrderData.customerDirectCall
                )
                if (requireActivity().supportFragmentManager.findFragmentByTag("CallOptionsBSDialog") == null) {
                    modalBottomSheet.show(
                        requireActivity().supportFragmentManager,
                        "CallOptionsBSDialog"
                    )
                }
            }
             revOrderData?.customerDetails?.let { details ->
                modalBottomSheet.q2(
                    details,
                    revOrderData.awbNumber,
                    revOrderData.customerDirectCall
                )
                if (requireActivity().supportFragmentManager.findFragmentByTag("CallOptionsBSDialog") == null) {
                    modalBottomSheet.show(
                        requireActivity().supportFragmentManager,
                        "CallOptionsBSDialog"
                    )
                }
            }
        }
    }

    /**
     * Sent once for every non-empty list the observer receives, with the list size under the key
     * count.
     */
    private fun logCompletedCount(totalCount: Int) {
        val connectParams = HashMap<String, Any>()
        connectParams["count"] = totalCount
        Analytics.logEvent("E_COMPLETED_COUNT", params = connectParams)
    }
}
