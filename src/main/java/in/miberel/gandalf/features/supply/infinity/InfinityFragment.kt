/*
 * Shows a screen of three lists filled from InfinityViewModel's LiveData: a tabbed pager, a
 * horizontal row and a three-column staggered grid. onViewCreated wires the adapters and observers
 * first. It then builds a shimmer placeholder if no data is held, and only after that asks the
 * view model for data, so results land in adapters that are already attached. Each data observer
 * fills one adapter and updates the views around it, and the refreshing flag acts on the four
 * placeholder views. autoSwitch steps the pager forward and then calls switchBanner again.
 */
package `in`.miberel.gandalf.features.supply.infinity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.facebook.shimmer.Shimmer
import com.google.android.material.tabs.TabLayoutMediator
import com.microsoft.clarity.Fm.p1
import com.microsoft.clarity.Jn.c
import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.bm.b
import com.microsoft.clarity.bm.d
import com.microsoft.clarity.bm.f
import `in`.miberel.gandalf.MainActivity

class InfinityFragment : Hilt_InfinityFragment(0) {

    /**
     * The ViewModel is scoped to this fragment, so its data survives view recreation but not the
     * fragment itself.
     */
    private val viewModel: InfinityViewModel by lazy { ViewModelProvider(this)[InfinityViewModel::class.java] }
    /**
     * The adapters are fragment fields, created once and reused each time the view is recreated.
     */
    private val pagerAdapter by lazy { d() }
    private val bannerAdapter by lazy { b() }
    private val gridAdapter by lazy { f() }

    private var _binding: p1? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it at any other
     * time throws NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = p1.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapters lets the old RecyclerViews be released, while the longer-lived
        // adapters stay available for the next view.
        binding.f.adapter = null
        binding.b_3.adapter = null
        binding.m.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        observeViewModel()
        showShimmer()
        // showShimmer runs before getData, so hasData reflects the state before this request.
        viewModel.getData()
        com.microsoft.clarity.ri.b.E("INFINITY_SCREEN_OPEN", true)

        (requireActivity() as MainActivity).apply {
            setupToolbar(binding.r)
        }
    }

    private fun setupRecyclerViews() {
        binding.f.apply {
            adapter = pagerAdapter
        }
        // The tab lambda leaves every tab unconfigured, so the tabs carry no text and simply
        // follow the pager's pages.
        TabLayoutMediator(binding.q, binding.f) { _, _ ->
        }.a()

        binding.b_3.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = bannerAdapter
        }

        binding.m.apply {
            layoutManager =
                StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            adapter = gridAdapter
        }
    }

    private fun observeViewModel() = viewModel.run {
        bannerData.observe(viewLifecycleOwner) { list ->
            pagerAdapter.m(list)
            binding.f.run {
                com.microsoft.clarity.ao.VisibilityUtils.d(this)
                isNestedScrollingEnabled = false
            }
            // switchBanner is called here when new banner data arrives, and again after every
            // autoSwitch step below.
            viewModel.switchBanner()
        }
        actionData.observe(viewLifecycleOwner) { list ->
            bannerAdapter.m(list)
            binding.b_3.run {
                com.microsoft.clarity.ao.VisibilityUtils.d(this)
                isNestedScrollingEnabled = false
            }
            VisibilityUtils.d(binding.d)
        }
        quickAccessData.observe(viewLifecycleOwner) { list ->
            gridAdapter.m(list)
            binding.run {
                VisibilityUtils.d(k)
                VisibilityUtils.d(m)
                m.isNestedScrollingEnabled = false
                VisibilityUtils.d(n)
            }
        }
        loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                VisibilityUtils.d(binding.j)
            } else {
                VisibilityUtils.a(binding.j, true)
            }
        }
        emptyState.observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty) {
                VisibilityUtils.d(binding.h_3)
            } else {
                VisibilityUtils.a(binding.h_3, true)
            }
        }
        // Only a false value has any effect; true leaves untouched the four views that showShimmer
        // set up.
        refreshing.observe(viewLifecycleOwner) { isRefreshing ->
            if (!isRefreshing) {
                binding.run {
                    VisibilityUtils.b(g_3)
                    VisibilityUtils.b(e)
                    VisibilityUtils.b(c)
                    VisibilityUtils.b(l)
                }
            }
        }
        autoSwitch.observe(viewLifecycleOwner) {
            // Move to the next banner, going back to the first one after the last
            binding.f.run {
                // With 3 banners the page goes 0, 1, 2, and then back to 0 because 2 + 1 equals
                // the size. If bannerData is null or not a List, the pager always jumps to 0.
                currentItem = if (((bannerData.value as? List<*>)?.let { currentItem + 1 != it.size }
                        ?: false)) {
                    currentItem + 1
                } else {
                    0
                }
            }
            viewModel.switchBanner()
        }
    }

    fun showShimmer() {
        if (!viewModel.hasData()) {
            val shimmer = Shimmer.ColorHighlightBuilder()
                .x(ContextCompat.getColor(requireContext(), c.b))
                .y(ContextCompat.getColor(requireContext(), c.a))
                .j(2000L)
                .o(0.9f)
                .i(0.9f)
                .f(0.6f)
                .n(1f)
                .a()
            // The same Shimmer instance is given to all four views, so they all animate with one
            // configuration.
            binding.run {
                VisibilityUtils.d(g_3.c(shimmer))
                VisibilityUtils.d(e.c(shimmer))
                VisibilityUtils.d(c.c(shimmer))
                VisibilityUtils.d(l.c(shimmer))
            }
        }
    }
}
