package com.microsoft.clarity.vo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import `in`.miberel.gandalf.dom.EmbeddedFragmentData

/** Pager adapter of tabbed screens: one page per [EmbeddedFragmentData], titled by its fragmentTitle. */
@Suppress("DEPRECATION")
class EmbeddedFragmentPagerAdapter(fragmentManager: FragmentManager, private val pages: List<EmbeddedFragmentData>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = pages[position].baseFragment!!

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence? = pages[position].fragmentTitle

    /** The page fragment at [position] in [viewPager]. */
    fun h(viewPager: ViewPager, position: Int): Any = instantiateItem(viewPager, position)
}
