package com.microsoft.clarity.vk

import `in`.miberel.gandalf.base.BaseActivity

/** Base of BarCodeScannerActivity: the app's activity (it has no injected members). */
abstract class Hilt_BarCodeScannerActivity : BaseActivity()
