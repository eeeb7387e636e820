package com.microsoft.clarity.Dk

import `in`.miberel.gandalf.base.BaseFragment

/** NearbyDepositFragment's base (Hilt_NearbyDepositFragment): the app's base fragment; the host activity's BaseActivity holds Hilt's component. */
abstract class Hilt_NearbyDepositFragment : BaseFragment(0)
