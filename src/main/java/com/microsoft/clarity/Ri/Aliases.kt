// The camera screen's name for the app's base activity (DESIGN §3, item 1).
package com.microsoft.clarity.Ri

typealias k = `in`.miberel.gandalf.base.BaseActivity
