package com.microsoft.clarity.Fj

import `in`.miberel.gandalf.base.BaseActivity

/** DebugActivity's base (Hilt_DebugActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_DebugActivity : BaseActivity()
