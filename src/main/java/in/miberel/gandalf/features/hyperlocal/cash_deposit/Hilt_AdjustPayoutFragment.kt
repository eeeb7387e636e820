package `in`.miberel.gandalf.features.hyperlocal.cash_deposit

import `in`.miberel.gandalf.base.BaseFragment

/** AdjustPayoutFragment's base (Hilt_AdjustPayoutFragment): the app's base fragment; the host activity's BaseActivity holds Hilt's component. */
abstract class Hilt_AdjustPayoutFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId)
