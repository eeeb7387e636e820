package com.microsoft.clarity.Bk

import `in`.miberel.gandalf.base.BaseActivity

/** CashDepositActivity's base (Hilt_CashDepositActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_CashDepositActivity : BaseActivity()
