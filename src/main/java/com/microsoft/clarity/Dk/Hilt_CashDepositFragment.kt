package com.microsoft.clarity.Dk

import `in`.miberel.gandalf.base.BaseFragment

/** CashDepositFragment's base (Hilt_CashDepositFragment): the app's base fragment; the host activity's BaseActivity holds Hilt's component. */
abstract class Hilt_CashDepositFragment : BaseFragment(0)
