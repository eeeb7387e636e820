// The app's base activity under the names its payout screens call it by.
package com.microsoft.clarity.base

typealias BaseActivity = `in`.miberel.gandalf.base.BaseActivity
typealias BaseFragmentActivity = `in`.miberel.gandalf.base.BaseActivity
