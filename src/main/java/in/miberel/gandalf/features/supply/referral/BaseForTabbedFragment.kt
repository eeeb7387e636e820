package `in`.miberel.gandalf.features.supply.referral

import androidx.annotation.LayoutRes
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.BaseFragment

/** A page of the refer-and-earn tabs; its tab host is the activity that holds the pager. */
abstract class BaseForTabbedFragment : BaseFragment {
    constructor(@LayoutRes layoutId: Int) : super(layoutId)
    constructor() : super()

    fun getTabHost(): BaseActivity = requireBaseActivity()
}
