/*
 * Feeds a ViewPager2 three order tabs whose fragments are created once, when the adapter is built.
 * count sets how many tabs show, and every position past 1 maps to the completed tab.
 */
package com.microsoft.clarity.Rf

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.miberel.gandalf.ecom.home.features.tabs.completed.EcomCompletedOrdersFragment
import com.miberel.gandalf.ecom.home.features.tabs.inprogress.EcomInProgressOrdersFragment
import com.miberel.gandalf.ecom.home.features.tabs.rejected.EcomRejectedOrdersFragment

/**
 * The e-com home's pager: tab 0 in progress, tab 1 rejected, tab 2 completed. It keeps the three
 * tab fragments so the home screen can hand each the filter summary.
 */
class EcomHomePagerAdapter(activity: FragmentActivity, private val count: Int) : FragmentStateAdapter(activity) {
    private val inProgress = EcomInProgressOrdersFragment()
    private val rejected = EcomRejectedOrdersFragment()
    private val completed = EcomCompletedOrdersFragment()
    private val fm = activity.supportFragmentManager

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> inProgress
        1 -> rejected
        else -> completed
    }

    /**
     * FragmentStateAdapter tags each fragment "f" plus its item id, which by default is the
     * position. After a recreation the fragment manager holds restored fragments rather than these
     * fields, so the lookup prefers the tagged fragment and falls back to the field.
     */
    fun G(): EcomInProgressOrdersFragment = fm.findFragmentByTag("f0") as? EcomInProgressOrdersFragment ?: inProgress
    fun H(): EcomRejectedOrdersFragment = fm.findFragmentByTag("f1") as? EcomRejectedOrdersFragment ?: rejected
    fun F(): EcomCompletedOrdersFragment = fm.findFragmentByTag("f2") as? EcomCompletedOrdersFragment ?: completed
}
