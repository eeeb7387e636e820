package com.microsoft.clarity.im

import `in`.miberel.gandalf.base.BaseActivity

/** TncActivity's base (Hilt_TncActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_TncActivity : BaseActivity()
