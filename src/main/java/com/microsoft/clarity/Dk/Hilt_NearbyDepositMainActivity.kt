package com.microsoft.clarity.Dk

import `in`.miberel.gandalf.base.BaseActivity

/** NearbyDepositMainActivity's base (Hilt_NearbyDepositMainActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_NearbyDepositMainActivity : BaseActivity()
