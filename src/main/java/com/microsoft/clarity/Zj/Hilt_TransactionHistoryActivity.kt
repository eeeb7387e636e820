package com.microsoft.clarity.Zj

import `in`.miberel.gandalf.base.BaseActivity

/** Hilt's base of TransactionHistoryActivity: the app's BaseActivity, which holds the activity component its fragments attach to. */
abstract class Hilt_TransactionHistoryActivity : BaseActivity()
