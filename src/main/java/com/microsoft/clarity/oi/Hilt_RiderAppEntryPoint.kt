package com.microsoft.clarity.oi

import `in`.miberel.gandalf.base.BaseActivity

/** Hilt's base of RiderAppEntryPoint: the app's BaseActivity, which holds the activity component its fragments attach to. */
abstract class Hilt_RiderAppEntryPoint : BaseActivity()
