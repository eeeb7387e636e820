// The app's base activity under the name these callers import (DESIGN §3, item 1).
package com.microsoft.clarity.base

typealias BaseActivity = `in`.miberel.gandalf.base.BaseActivity
typealias BaseFragmentActivity = `in`.miberel.gandalf.base.BaseActivity
