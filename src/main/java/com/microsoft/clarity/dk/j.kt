package com.microsoft.clarity.dk

import `in`.miberel.gandalf.base.BaseActivity

/** BarcodeScannerActivity's base (Hilt_BarcodeScannerActivity): the app's base activity, which holds Hilt's activity component. */
abstract class j : BaseActivity()
