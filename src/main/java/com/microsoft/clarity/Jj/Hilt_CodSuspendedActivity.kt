package com.microsoft.clarity.Jj

import `in`.miberel.gandalf.base.BaseActivity

/** Hilt's base of CodSuspendedActivity: the app's BaseActivity, which holds the activity component its fragments attach to. */
abstract class Hilt_CodSuspendedActivity : BaseActivity()
