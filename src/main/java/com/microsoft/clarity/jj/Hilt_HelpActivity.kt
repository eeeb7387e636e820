package com.microsoft.clarity.jj

import `in`.miberel.gandalf.base.BaseActivity

/** HelpActivity's base (Hilt_HelpActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_HelpActivity : BaseActivity()
