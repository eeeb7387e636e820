/*
 * Shows a paged feed of announcements in a RecyclerView, backed by AlertFeedsViewModel.
 * onViewCreated runs initView, then setupListeners, then observeViewModel. The adapter must exist
 * before the observers fire, because they write into it. The scroll listener asks the view model
 * for the next page and raises isLoadingMore. The observer for extra announcements appends the
 * page and lowers the flag again, so only one page request is pending at a time. Like clicks from
 * the adapter flow back through onLikeClicked to the view model.
 */
package `in`.miberel.gandalf.features.common.info_alerts.alerts

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Aj.AlertsFeedAdapter
import androidx.navigation.NavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.ao.VisibilityUtils
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ri.b
import com.microsoft.clarity.ti.RiderPreferences
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.payout.showInAppReview
import `in`.miberel.gandalf.features.common.info_alerts.models.AnnouncementLikeData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.libraries.base.databinding.FragmentAlertFeedBinding

@Instrumented
class AlertsFeedFragment : Hilt_AlertsFeedFragment(R.layout.fragment_alert_feed) {

    /**
     * Created lazily on first access and scoped to this fragment, so the same instance survives
     * recreation of the view.
     */
    private val viewModel by lazy { ViewModelProvider(this)[AlertFeedsViewModel::class.java] }

    private val binding by a(FragmentAlertFeedBinding::bind)

    lateinit var adapter: AlertsFeedAdapter

    companion object

    /**
     * Guard against duplicate page requests: set in the scroll listener and cleared only when a
     * page of extra announcements is appended.
     */
    var isLoadingMore = false

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            val navController = findNavController()

            // Controllers of type NavController are popped through New Relic's NavigationController. Any other
            // controller pops directly.
            if (navController !is NavController)
                navController.popBackStack()
            else
                NavigationController.popBackStack(navController)
        }

        // Requests the next page once the last item becomes visible
        binding.alertsRecyclerView.addOnScrollListener(object :
            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Any other layout manager makes the cast fail with null, and the listener does
                // nothing.
                val layoutManager =
                    LinearLayoutManager::class.java.cast(recyclerView.layoutManager) ?: return
                val totalItemCount = layoutManager.itemCount

                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Positions are zero-based, so with 20 items the last one is visible when
                // findLastVisibleItemPosition returns 19, because 19 + 1 == 20.
                val isLastItemVisible = lastVisibleItem + 1 == totalItemCount

                // totalItemCount > 0 keeps an empty list from triggering a page load, and the flag
                // stops later scroll events from asking again while a page is pending.
                if (totalItemCount > 0 && isLastItemVisible && !isLoadingMore) {
                    viewModel.getMoreData()
                    isLoadingMore = true
                }
            }
        })
    }

    private fun observeViewModel() {
        viewModel.getAnnouncements().observe(viewLifecycleOwner) {
            // The !! means a null list emission throws instead of being skipped.
            adapter.s(it!!)
        }

        viewModel.getMoreAnnouncements().observe(viewLifecycleOwner) { moreAnnouncement ->
            if (adapter.itemCount > 0) {
                adapter.q(moreAnnouncement!!)
                isLoadingMore = false
            }
        }

        viewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading)
                VisibilityUtils.d(binding.loader)
            else
                VisibilityUtils.a(binding.loader, true)
        }

        viewModel.getMessage().observe(viewLifecycleOwner) {
            if (it != null)
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        // A true value triggers the in-app review only when the host activity is a BaseActivity.
        viewModel.getLoader().observe(viewLifecycleOwner) { show ->
            if (show && activity is BaseActivity)
                (activity as BaseActivity).showInAppReview()
        }
    }

    /**
     * Converts the like state into the numeric flag the view model expects: 1 when liked, 0 when
     * not.
     */
    private fun onLikeClicked(it: AnnouncementLikeData) {
        if (it.isLiked)
            viewModel.likeAnnouncement(it.id, 1)
        else
            viewModel.likeAnnouncement(it.id, 0)
    }

    /**
     * Must run before observeViewModel, because the observers use the lateinit adapter assigned
     * here.
     */
    fun initView() {
        viewModel.getInitData()

        val providedTriggers = FirebaseRemoteConfig.getInstance().getString("IN_APP_RATING_TRIGGER")
        // Substring match on the remote config string, so the flag can appear anywhere among other
        // trigger names.
        if(providedTriggers.contains("RATING_AT_APNA_ADDA")){
            viewModel.setup(RiderPreferences.B(), viewModel.viewModelScope)
        }

        adapter = AlertsFeedAdapter(lifecycle, ::onLikeClicked)

        binding.alertsRecyclerView.layoutManager =
            LinearLayoutManager(context)
        binding.alertsRecyclerView.adapter = adapter

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.E("APNA_ADDA_OPEN", true)
        initView()
        setupListeners()
        observeViewModel()
    }
}
