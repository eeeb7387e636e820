/*
 * Shows a list of completed orders. The fragment builds the view binding, registers observers on
 * the view model's LiveData and scroll flow, then creates the adapter and starts a load. Loaded
 * data goes into the adapter, which along with the observers toggles the empty view. A swipe
 * refresh is handed to the host's scan button, and a RefreshEvent on the EventBus reloads the list
 * while the fragment is started. Filtering runs through the adapter's filter and then scrolls back
 * to the top.
 */
package `in`.miberel.gandalf.features.ecom.common.tabs.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import events.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.utils.extensions.hideView
import `in`.miberel.gandalf.utils.extensions.showView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import databinding.EcomCompletedOrdersBinding
import adapters.CompletedOrdersAdapter

class EcomCompletedOrdersFragment : BaseFragment() {
    private var _binding: EcomCompletedOrdersBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!
    lateinit var adapter: CompletedOrdersAdapter

    private val viewModel: EcomCompletedOrdersViewModel by lazy {
        ViewModelProvider(this)[EcomCompletedOrdersViewModel::class.java]
    }

    fun setupListeners() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pull-to-refresh is only allowed while the list is scrolled to the top
                val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                // For example, a first child at top -12 disables swiping, while a top of 0 or an
                // empty list enables it.
                binding.swipeRefresh.isEnabled = topRowVerticalPosition >= 0
            }
        })
        binding.swipeRefresh.setOnRefreshListener { refreshOrders() }
    }

    private fun refreshOrders() {
        // The spinner is cleared at once, because the reload is handed off rather than awaited
        // here.
        binding.swipeRefresh.isRefreshing = false
        // The host must be an EcomHomeActivity, or this cast fails.
        val activity = activity as EcomHomeActivity
        activity.binding.scanButton.performClick()
    }

    fun filterOrders(query: CharSequence) {
        // Returns without filtering if subscribeUi has not yet assigned the adapter.
        if (!::adapter.isInitialized) return
        adapter.filter.filter(query)
        // This scrolls to the top about 200 ms later, when the view model emits on scrollTrigger.
        viewModel.smoothScrollAfterDelay()
    }

    fun observeData() {
        viewModel.completedData.observe(viewLifecycleOwner, Observer { list ->
            list ?: return@Observer
            // An empty list clears the adapter and shows the empty view.
            adapter.setItems(list)
            if (list.isEmpty()) showView(binding.emptyView)
            if (list.isNotEmpty()) {
                hideView(binding.emptyView, true)
                // The filter summary is refreshed only when the list is non-empty and a filter
                // type, pin or search query is set.
                if (context is EcomHomeActivity && ((context as EcomHomeActivity).selectedFilterType.isNotEmpty() || (context as EcomHomeActivity).selectedFilterPin.isNotEmpty() || (context as EcomHomeActivity).searchQuery.isNotEmpty())) {
                    (context as EcomHomeActivity).refreshFilterSummary()
                }
            }
        })
        // The status value is ignored: the empty view is shown whenever the adapter holds no
        // items.
        viewModel.loadingStatus.observe(viewLifecycleOwner, Observer { status ->
            if (adapter.itemCount == 0) {
                showView(binding.emptyView)
            }
        })
        // Messages are passed to the host's view model, and nothing happens if the host is not an
        // EcomHomeActivity.
        viewModel.successMessage.observe(viewLifecycleOwner, Observer { msg ->
            if (context != null) {
                (context as? EcomHomeActivity)?.viewModel?.successMessage?.postValue(msg)
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle scope, so it stops when the view is
            // destroyed.
            viewModel.scrollTrigger.collectLatest {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }
    fun subscribeUi() {
        // The load runs before the adapter exists, and its result arrives later through the
        // completedData observer.
        viewModel.fetchCompletedData()
        adapter = CompletedOrdersAdapter(
            onRandInsplayCollapseClicked = { },
            onCallButtonCliked = { orderNumber ->
                viewModel.getDeliveryCallMaskedNumber(orderNumber)
            },
            onReturnCallButtonCliked = { orderNumber ->
                viewModel.getPickupCallMaskingNumber(orderNumber)
            },
            onNavigateButtonClick = { _, _, _, _ -> },
            onItemProcessed = { showEmptyView ->
                if (isAdded) {
                    if (showEmptyView) showView(binding.emptyView) else hideView(binding.emptyView, true)
                }
            },
            onForwardAndReverseOrderClicked = { _, _ -> }
        ).apply {
            setViewType(2)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The empty view stays visible until the first non-empty list arrives.
        showView(binding.emptyView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EcomCompletedOrdersBinding.inflate(inflater, container, false)
        // Observers are registered before subscribeUi assigns the adapter, and LiveData delivers
        // to them only once the view lifecycle has started.
        observeData()
        subscribeUi()
        setupListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Subscribe
    fun onMessageEvent(event: RefreshEvent) {
        viewModel.fetchCompletedData()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice, so RefreshEvent is received only
        // between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
