package com.microsoft.clarity.ko

import `in`.miberel.gandalf.base.BaseActivity

/** BroadcastNotificationActivity's base (Hilt_BroadcastNotificationActivity): the app's base activity, which holds Hilt's activity component. */
abstract class Hilt_BroadcastNotificationActivity : BaseActivity()
