/*
 * Supplies one validator page per question to a ViewPager. The pager asks getItem for a fragment
 * as each page comes into range and saves its state, and only the current page is resumed.
 */
package com.microsoft.clarity.nl

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.miberel.gandalf.features.hyperlocal.validator.ValidatorFragment
import `in`.miberel.gandalf.features.hyperlocal.validator.data.ValidatorFeatureData

/** One page (ValidatorFragment) per validator question of an order; the tabs are numbered. */
class ValidatorPagesAdapter(
    fm: FragmentManager,
    private val orderId: String?,
    private val orderType: String?,
    private val features: List<ValidatorFeatureData>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = features.size

    override fun getItem(position: Int): Fragment =
        ValidatorFragment.newInstance(orderId, orderType, features[position])

    /**
     * Tabs count from one: position 0 shows "1".
     */
    override fun getPageTitle(position: Int): CharSequence = (position + 1).toString()
}
