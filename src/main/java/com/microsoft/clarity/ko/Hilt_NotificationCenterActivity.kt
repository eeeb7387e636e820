package com.microsoft.clarity.ko

import `in`.miberel.gandalf.base.BaseActivity

/** NotificationCenterActivity's base (Hilt_NotificationCenterActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_NotificationCenterActivity : BaseActivity()
