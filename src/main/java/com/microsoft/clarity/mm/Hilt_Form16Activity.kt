package com.microsoft.clarity.mm

import `in`.miberel.gandalf.base.BaseActivity

/** Form16Activity's base (Hilt_Form16Activity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_Form16Activity : BaseActivity()
