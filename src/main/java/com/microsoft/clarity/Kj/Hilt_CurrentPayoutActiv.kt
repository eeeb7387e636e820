package com.microsoft.clarity.Kj

import `in`.miberel.gandalf.base.BaseActivity

/** Hilt's base of CurrentPayoutActiv: the app's BaseActivity, which holds the activity component its fragments attach to. */
abstract class Hilt_CurrentPayoutActiv : BaseActivity()
