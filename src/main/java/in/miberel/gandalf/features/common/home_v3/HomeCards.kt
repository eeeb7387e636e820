/*
 * Connects the home screen's card views to HomeViewModel's LiveData. observeHomeCards sets up
 * three horizontal banner lists through images and one vertical joining-bonus list, then observes
 * each ViewModel field. Each observer feeds the matching adapter or text and uses showIf to hide
 * the view when there is nothing to show. Money values pass through amount before going into
 * string resources. It reads getBinding() at once, so it must run while the view exists.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.home_v3.adapters.JoiningBonusCardAdapter
import `in`.miberel.gandalf.features.common.home_v3.models.Notices
import `in`.miberel.gandalf.features.common.home_v3.onboardingBanners.OnboardingBannerData
import `in`.miberel.gandalf.features.common.home_v3.onboardingBanners.OnboardingBannerHandler
import java.text.DecimalFormat

/**
 * The home's cards, from HomeViewModel's refreshes: the onboarding banners under the joining message,
 * the day's metrics, the cash to deposit, the joining-bonus cards (each opens its joining-bonus screen),
 * the announcements and the notice board. The image lists are the app's banner pages (rj.NoticeBannerAdapter).
 */
internal fun HomeFragment.observeHomeCards() {
    val binding = getBinding()
    // Observers follow the view's lifecycle, so they stop when the view is destroyed even if the
    // fragment lives on.
    val owner = viewLifecycleOwner
    val banners = images(binding.rvOnboardingBanners)
    val announcements = images(binding.rvAnnouncements)
    val notices = images(binding.rvNotices)
    val joiningBonus = JoiningBonusCardAdapter { client ->
        findNavController().navigate(HomeFragmentDirections.actionToJoiningBonus(client))
    }
    binding.rvJoiningBonus.layoutManager = LinearLayoutManager(requireContext())
    binding.rvJoiningBonus.adapter = joiningBonus

    homeViewModel.onboardingBanners.observe(owner) { value ->
        val list = (value as? List<*>).orEmpty().filterIsInstance<OnboardingBannerData>()
        // The banner's position in the list serves as its Notices id.
        banners.m(list.mapIndexed { index, banner -> Notices(index, banner.imageURL, null, banner.intent) })
        // The title is cleared when there are no banners.
        binding.tvOnboardingTitle.text = if (list.isEmpty()) "" else OnboardingBannerHandler.getJoiningMessage()
        showIf(list.isNotEmpty(), binding.rvOnboardingBanners, binding.tvOnboardingTitle)
    }
    homeViewModel.announcements.observe(owner) { list ->
        announcements.m(list.map { Notices(it.id, it.url, null, it.app_intent, it.weblink_url) })
        showIf(list.isNotEmpty(), binding.rvAnnouncements)
    }
    homeViewModel.noticeBoardData.observe(owner) { list ->
        notices.m(list)
        showIf(list.isNotEmpty(), binding.rvNotices)
    }
    homeViewModel.joiningBonusList.observe(owner) { list ->
        joiningBonus.setItems(list)
        showIf(list.isNotEmpty(), binding.rvJoiningBonus)
    }
    homeViewModel.riderMetrics.observe(owner) { metrics ->
        binding.tvRiderMetrics.text = getString(R.string.home_metrics, amount(metrics.todayRiderEarnings ?: 0.0), metrics.orderCount ?: 0)
    }
    // Only the first part of the pair is used; a pendency of 0 or less hides the line.
    homeViewModel.codPendency.observe(owner) { (pendency, _) ->
        binding.tvCodPendency.text = getString(R.string.home_cod_pendency, amount(pendency.toDouble()))
        showIf(pendency > 0, binding.tvCodPendency)
    }
}

/**
 * Gives the list a horizontal layout manager and returns the new adapter for the caller to feed.
 */
private fun images(list: RecyclerView) = com.microsoft.clarity.rj.NoticeBannerAdapter().also {
    list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
    list.adapter = it
}

/**
 * Uses GONE rather than INVISIBLE, so hidden cards take no space.
 */
private fun showIf(shown: Boolean, vararg views: View) = views.forEach { it.visibility = if (shown) View.VISIBLE else View.GONE }

/**
 * Keeps at most two decimals and drops trailing zeros: 120.0 gives "120" and 12.3456 gives
 * "12.35". The decimal separator follows the default locale.
 */
private fun amount(value: Double): String = DecimalFormat("0.##").format(value)
