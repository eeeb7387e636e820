package com.microsoft.clarity.Vj

import `in`.miberel.gandalf.base.BaseActivity

/** Hilt's base of PendingPayoutActiv: the app's BaseActivity, which holds the activity component its fragments attach to. */
abstract class Hilt_PendingPayoutActiv : BaseActivity()
