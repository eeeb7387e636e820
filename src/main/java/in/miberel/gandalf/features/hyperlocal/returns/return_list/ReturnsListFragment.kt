/*
 * Shows the rider's return orders. onCreateView inflates the b2 binding, sets up the toolbar, asks
 * the view model to fetch, and observes four LiveData streams: orders fill the list, messages
 * become toasts, and the loading and emptyState flags toggle sections y and x. While the fragment
 * is started it is registered on the default EventBus, and each RtsOrdersPushEvent triggers a
 * refetch. When the event's b() is 0, the handler also acknowledges order a(). navProvider is
 * resolved lazily, so it needs an attached activity that implements NavControllerProvider.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.return_list

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Fm.b2
import com.microsoft.clarity.Jn.e
import com.microsoft.clarity.Mk.RtsOrdersPushEvent
import com.microsoft.clarity.base.NavControllerProvider
import org.greenrobot.eventbus.Subscribe
import com.microsoft.clarity.Wk.ReturnSellersAdapter
import `in`.miberel.gandalf.features.hyperlocal.returns.ReturnsActivity
import `in`.miberel.gandalf.features.hyperlocal.returns.models.OrderListData
import org.greenrobot.eventbus.EventBus

class ReturnsListFragment  : Hilt_ReturnsListFragment(0) {
    /**
     * A new adapter is assigned on every orders update rather than updated in place, and reading
     * it before the first update throws.
     */
    lateinit var adapter: ReturnSellersAdapter

    /**
     * Looked up on first use, which is when the first adapter is built, so the host cast happens
     * then and not at construction.
     */
    private val navProvider: NavControllerProvider by lazy {
        provideNavProvider() as NavControllerProvider
    }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it survives configuration
     * changes but not removal of the fragment.
     */
    val viewModel: ReturnsListViewModel by lazy { createViewModel() }

    private fun provideNavProvider(): NavControllerProvider {
        return requireActivity() as NavControllerProvider
    }

    private fun createViewModel(): ReturnsListViewModel {
        return ViewModelProvider(this)[ReturnsListViewModel::class.java]
    }

    /**
     * Closes the whole screen through ReturnsActivity, and throws ClassCastException under any
     * other host activity.
     */
    private fun onNavigationClick(view: View) {
        ((requireActivity() as ReturnsActivity)).finishWithOk()
    }

    /**
     * Rebuilds the adapter around rts_order_list and reattaches it with a fresh
     * LinearLayoutManager on each emission.
     */
    private fun onOrdersChanged(binding: b2, data: OrderListData.ReturnOrderListData) {
        adapter = ReturnSellersAdapter(
            navProvider,
            data.rts_order_list
        )

        binding.z.layoutManager = LinearLayoutManager(context)

        binding.z.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Null is ignored, and any other text is shown as a short toast, including the empty-list
     * string that the view model posts.
     */
    private fun onError(message: String?) {
        if (message == null)
            return
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The loading flag drives section y: true shows it, false hides it.
     */
    private fun onTopSectionChanged(binding: b2, visibility: Boolean) {
        if (visibility)
            showViews(binding.y)
        else
            hideViews(binding.y)
    }

    /**
     * The emptyState flag drives section x the same way.
     */
    private fun onBottomSectionChanged(binding: b2, visibility: Boolean) {
        if (visibility)
            showViews(binding.x)
        else
            hideViews(binding.x)
    }


    /**
     * Installs toolbar A as the action bar with up indicator e.c, then tints the navigation icon.
     * Tinting comes after the indicator is set, so the drawable it tints is the one shown. Each
     * step is skipped when there is no AppCompatActivity or no context.
     */
    fun setupToolbar(binding: b2) {

        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.A)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setDisplayShowHomeEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(e.c)
        }

        context?.let { safeContext ->
            binding.A.navigationIcon?.setColorFilter(
                ContextCompat.getColor(safeContext, com.microsoft.clarity.Em.d.t0),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        // Up taps call finishWithOk on the host rather than navigating within the fragment stack.
        binding.A.setNavigationOnClickListener { view -> onNavigationClick(view) }

    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped with the view and added again
     * on each onCreateView. Orders are cast to ReturnOrderListData, so any other value posted
     * there throws.
     */
    fun observeData(binding: b2) {
        setupToolbar(binding)
        // The fetch is launched before any observer is attached.
        viewModel.fetchReturnOrders()
        viewModel.orders.observe(viewLifecycleOwner) { data ->
            onOrdersChanged(
                binding,
                data as OrderListData.ReturnOrderListData
            )
        }
        viewModel.messages.observe(viewLifecycleOwner) { message -> onError(message) }
        viewModel.loading.observe(viewLifecycleOwner) { visibility ->
            onTopSectionChanged(
                binding,
                visibility
            )
        }
        viewModel.emptyState.observe(viewLifecycleOwner) { visibility ->
            onBottomSectionChanged(
                binding,
                visibility
            )
        }
        // The screen view is logged only while a context exists, with this class's simple name.
        context?.let {
            analytics.Analytics.logScreenView(
                "ReturnSummary_Open",
                ReturnsListFragment::class.java.kotlin.simpleName
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, because the fragment returns the root itself.
        val binding = b2.F(inflater, container, false)
        binding.B(this)
        this.observeData(binding)
        return binding.root
    }

    /**
     * Every event refetches, even a null one, and only events with b() equal to 0 are also
     * acknowledged with id a().
     */
    @Subscribe
    fun onMessageEvent(fetchRtsOrders: RtsOrdersPushEvent?) {
        viewModel.fetchReturnOrders()
        fetchRtsOrders?.let { safeEvent ->
            if (safeEvent.b() == 0) {
                viewModel.ackRtsOrder(safeEvent.a())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws on a second registration of the same subscriber, so this check guards
        // repeated onStart calls.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Events posted while the fragment is stopped are missed, and onStart does not refetch.
        EventBus.getDefault().unregister(this)
    }

}
