package com.microsoft.clarity.Zj

import `in`.miberel.gandalf.base.BaseActivity

/** Hilt's base of TransactionDetailsActivity: the app's BaseActivity, which holds the activity component its fragments attach to. */
abstract class Hilt_TransactionDetailsActivity : BaseActivity()
