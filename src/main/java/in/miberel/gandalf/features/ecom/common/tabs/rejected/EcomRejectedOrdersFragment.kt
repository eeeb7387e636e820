/*
 * Shows the rejected e-commerce orders in a list, feeding view-model state into an OrdersAdapter
 * and sending the adapter's user actions back to the view model. onCreateView inflates the
 * binding, then calls observeData, subscribeUi and setupListeners in that order. observeData only
 * registers observers: the state flow is collected once the view is STARTED, by which time
 * subscribeUi has created the adapter that the collector fills. The nullable binding and the
 * lateinit adapter are shared by most methods. EventBus events received between onStart and onStop
 * trigger reloads or refreshes, and the host EcomHomeActivity receives messages, filter summaries
 * and pull-to-refresh clicks.
 */
package `in`.miberel.gandalf.features.ecom.common.tabs.rejected

import ak.OrdersUpdatedEvent
import ak.RefreshEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bp.AppConfig
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.call_widget.CallOptionsBSDialog
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.common.models.CallMaskingRes
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomCustomerDetails
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.makeGone
import `in`.miberel.gandalf.utils.extensions.show
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import um.EcomRejectedOrdersBinding
import wj.OrdersAdapter

class EcomRejectedOrdersFragment : BaseFragment() {

    private var _binding: EcomRejectedOrdersBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding: EcomRejectedOrdersBinding get() = _binding!!

    /**
     * Scoped to this fragment through ViewModelProvider(this) and fetched on first use.
     */
    private val viewModel : EcomRejectedOrdersViewModel by lazy {
        ViewModelProvider(this)[EcomRejectedOrdersViewModel::class.java]
    }    
    /**
     * Assigned in subscribeUi; filterOrders, refreshList and the RefreshEvent handler check
     * isInitialized before touching it.
     */
    lateinit var adapter: OrdersAdapter

    fun setupListeners() {
        val fragmentBinding = binding
        fragmentBinding.e.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The first child's top is negative once the list is scrolled down; with no
                // children it counts as 0, so an empty list keeps swipe-refresh enabled.
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                // Swipe-to-refresh is allowed only while the list sits fully at its top, so it
                // does not take over upward scrolls.
                this@EcomRejectedOrdersFragment.binding.h.isEnabled = topRowVerticalPosition >= 0
            }
        })
        fragmentBinding.h.setOnRefreshListener {
            // The spinner is cleared at once; the refresh itself is handed to the host by clicking
            // its s view, and the cast throws if the host is not an EcomHomeActivity.
            fragmentBinding.h.isRefreshing = false
            val activity = activity as EcomHomeActivity
            activity.binding.s.performClick()
        }
    }

    fun filterOrders(query: CharSequence?) {
        if (::adapter.isInitialized) {
            // Filters the adapter first, then tells the view model that a filter was applied.
            adapter.getFilter().filter(query)
            viewModel.onFilterApplied()
        }
    }

    fun refreshList() {
        if(::adapter.isInitialized) {
            adapter.refresh()
        }
    }

    fun showCallOptions(
        fwdOrderData: EcomFwdOrderData?,
        revOrderData: EcomRevOrderData?
    ) {
        val bsFragment= CallOptionsBSDialog()
        if(!bsFragment.isAdded){
            // Each branch shows the dialog only when no fragment with the tag
            // "CallOptionsBSDialog" is already in the activity's fragment manager.
            fwdOrderData?.customerDetails?.let {
                bsFragment.setCustomerDetails(it, fwdOrderData.awbNumber,  fwdOrderData.customerDirectCall)
                if(requireActivity().supportFragmentManager.findFragmentByTag("CallOptionsBSDialog") == null)
                    bsFragment.show(
                        requireActivity().supportFragmentManager,
                        "CallOptionsBSDialog"
                    )
            }
            // Same steps for the reverse order, run on the same dialog instance.
            revOrderData?.customerDetails?.let {
                bsFragment.setCustomerDetails(it, revOrderData.awbNumber, revOrderData.customerDirectCall)
                if(requireActivity().supportFragmentManager.findFragmentByTag("CallOptionsBSDialog") == null)
                bsFragment.show(
                    requireActivity().supportFragmentManager,
                    "CallOptionsBSDialog"
                )
            }
        }
    }

    fun observeData() {
        // Tied to the view's lifecycle, so it ends with the view. Collection pauses below STARTED, so
        // state updates wait until the fragment is started again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emitted state goes to OrdersStateCollector, which writes into the adapter and
            // binding.
            viewModel.ordersState.collect(OrdersStateCollector(fragment = this@EcomRejectedOrdersFragment))
        }
        
        viewModel.callMaskingData.observe(viewLifecycleOwner, FunctionObserver<CallMaskingRes?> { callMask ->
             callMask?.let {
                 val bsFragment = CallOptionsBSDialog()
                 if(!bsFragment.isAdded){
                      // Contact numbers come from the masked-call response; the other string
                      // fields are empty, the boolean is true and both ints are 0.
                      val mockCustomerDetails = EcomCustomerDetails(
                          it.alternate_customer_contact,
                          "",
                          "",
                          it.customer_contact,
                          "",
                          "",
                          "",
                          "",
                          true,
                          0,
                          0,
                          it.sec_customer_contact,
                          it.sec_alternate_customer_contact
                      )
                      // No AWB number is passed, and the direct-call flag is true.
                      bsFragment.setCustomerDetails(mockCustomerDetails, null, true)
                      if(requireActivity().supportFragmentManager.findFragmentByTag("CallOptionsBSDialog") == null)
                         bsFragment.show(requireActivity().supportFragmentManager, "CallOptionsBSDialog")
                 }
             }
        })

        viewModel.status.observe(viewLifecycleOwner, FunctionObserver<Boolean?> {
            // The emitted value is ignored; any status update shows c while the adapter holds no
            // items.
            if (adapter.itemCount == 0) binding.c.show()
        })
        viewModel.successMessage.observe(viewLifecycleOwner, FunctionObserver<String?> { message: String? ->
            val context = context
            // The message is passed on only when the host is an EcomHomeActivity; otherwise it is
            // dropped.
            if (context != null && context is EcomHomeActivity) {
                context.viewModel.successMessage.value = message
            }
        })
        viewModel.position.observe(viewLifecycleOwner, FunctionObserver<Int?> {
            // Every position change reloads the rejected orders.
            viewModel.loadRejectedOrders()

            val appConfig = AppConfig.Companion
            // Rider details are fetched again only when IS_LMA is true and LMA_STATE is
            // "PENDING_FREEZE"; a missing LMA_STATE falls back to "", so the check fails.
            if (appConfig.getBoolean("IS_LMA") &&
                appConfig.getString(
                    "LMA_STATE", ""
                ) == "PENDING_FREEZE"
            ) {
                val activity = requireActivity() as EcomHomeActivity
                activity.viewModel.getEcomRiderDetailsDataFromServer()
            }
        })

        viewModel.remarks.observe(viewLifecycleOwner, FunctionObserver<Boolean?> { flag: Boolean? ->
            if (flag == true) {
                // True shows d; false or null hides it with makeGone.
                binding.d.show()
            } else {
                binding.d.makeGone()
            }
        })

        // Scroll the list back to the top whenever a scroll signal arrives
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous scroll handling when a new signal arrives.
            viewModel.scrollSignal.collectLatest {
                binding.e.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Holds a reference to the fragment and reads its binding and adapter, so it must run only
     * while the view exists, which the view-lifecycle scope in observeData ensures.
     */
    class OrdersStateCollector(private val fragment: EcomRejectedOrdersFragment) : FlowCollector<OrdersDataUiState> {
        override suspend fun emit(value: OrdersDataUiState) {
             handleState(value)
        }

        private suspend fun handleState(state: OrdersDataUiState) {
            when (state) {
                OrdersDataUiState.Idle -> {
                    // Idle empties the list, shows c and refreshes the adapter.
                    fragment.binding.c.show()
                    fragment.adapter.setOrders(ArrayList())
                    fragment.refreshList()
                }
                is OrdersDataUiState.OrderDataUpdate -> {
                    // A data update swaps in the new list and hides c.
                    fragment.adapter.setOrders(state.ordersList)
                    fragment.binding.c.hide(true)
                    
                    // Update Tab Summary
                    if (fragment.context is EcomHomeActivity) {
                        val activity = fragment.context as EcomHomeActivity
                        // The activity's filter summary is refreshed only when a filter type, pin
                        // or search query is set.
                        if (activity.selectedFilterType.isNotEmpty() || activity.selectedFilterPin.isNotEmpty() || activity.searchQuery.isNotEmpty()) {
                            activity.refreshFilterSummary()
                        }
                    }
                }

                else ->{}
            }
        }
    }

    fun subscribeUi() {
        // Loading starts before the adapter exists; results reach it through ordersState, which is
        // collected only once the view is started.
        viewModel.loadRejectedOrders()
        // The callbacks are: a no-op item callback, delivery and pickup call masking, a status
        // update (true means out for delivery, false means out for pickup), the filter result
        // toggling c, and the call options dialog.
        adapter = OrdersAdapter(
            { it: RecyclerView.ViewHolder -> },
            { awbNumber -> viewModel.getDeliveryCallMaskedNumber(awbNumber) },
            { awbNumber -> viewModel.getPickupCallMaskingNumber(awbNumber) },
            { awbNumber, hub, status, weight ->
                if (status) {
                    viewModel.updateOrderStatusToOutForDelivery(hub, awbNumber, weight)
                } else {
                    viewModel.updateOrderStatusToOutForPickup(hub, awbNumber, weight)
                }
            },
            { isFiltered ->  if (isAdded){ if(isFiltered) binding.c.show() else binding.c.hide(true)} },
            { forwardOrderData, reverseOrderData -> showCallOptions(forwardOrderData, reverseOrderData) }
        )
        adapter.setFilter(1)
        binding.e.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        binding.e.setAdapter(adapter)
        // c stays visible until the first OrderDataUpdate hides it.
        binding.c.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment returns the root itself.
        _binding = EcomRejectedOrdersBinding.inflate(inflater, container, false)
        observeData()
        subscribeUi()
        setupListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment instance can outlive its
        // view.
        _binding = null
    }
    //EventSubscribtions
    @Subscribe
    fun onMessageEvent(event: OrdersUpdatedEvent?) {
        // Any orders update reloads the list from the view model.
        viewModel.loadRejectedOrders()
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Events are delivered only while the fragment is started.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onMessageEvent(event: RefreshEvent?) {
        // Refreshes the existing adapter without reloading from the view model.
        if (::adapter.isInitialized) {
            adapter.refresh()
        }
    }
    /**
     * Wraps a lambda as a LiveData Observer for the observe calls in observeData.
     */
    internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) {
            function(t)
        }
    }
}
