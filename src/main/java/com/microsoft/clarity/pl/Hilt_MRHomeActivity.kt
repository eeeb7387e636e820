package com.microsoft.clarity.pl

import `in`.miberel.gandalf.base.BaseActivity

/** Hilt's base of MRHomeActivity: the app's BaseActivity, which holds the activity component its fragments attach to. */
abstract class Hilt_MRHomeActivity : BaseActivity()
