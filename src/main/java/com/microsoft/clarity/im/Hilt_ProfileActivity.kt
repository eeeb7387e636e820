package com.microsoft.clarity.im

import `in`.miberel.gandalf.base.BaseActivity

/** ProfileActivity's base (Hilt_ProfileActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_ProfileActivity : BaseActivity()
