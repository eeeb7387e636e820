package com.microsoft.clarity.jj

import `in`.miberel.gandalf.base.BaseActivity

/** WebFormActivity's base (Hilt_WebFormActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_WebFormActivity : BaseActivity()
