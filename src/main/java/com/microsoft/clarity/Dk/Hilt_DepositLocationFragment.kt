package com.microsoft.clarity.Dk

import `in`.miberel.gandalf.base.BaseFragment

/** DepositLocationFragment's base (Hilt_DepositLocationFragment): the app's base fragment; the host activity's BaseActivity holds Hilt's component. */
abstract class Hilt_DepositLocationFragment : BaseFragment(0)
