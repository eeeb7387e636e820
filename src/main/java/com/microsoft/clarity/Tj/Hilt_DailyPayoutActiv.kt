package com.microsoft.clarity.Tj

import `in`.miberel.gandalf.base.BaseActivity

/** Hilt's base of DailyPayoutActiv: the app's BaseActivity, which holds the activity component its fragments attach to. */
abstract class Hilt_DailyPayoutActiv : BaseActivity()
