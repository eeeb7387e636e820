package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.base.BaseFragment

/**
 * Declares no members; all behaviour is inherited from BaseFragment.
 */
internal class OrderListFragment : BaseFragment()
