// The app's base activity under the name these callers import.
package com.microsoft.clarity.base

typealias BaseActivity = `in`.miberel.gandalf.base.BaseActivity
typealias BaseFragmentActivity = `in`.miberel.gandalf.base.BaseActivity
