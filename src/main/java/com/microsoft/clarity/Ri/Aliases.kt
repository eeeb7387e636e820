// The camera screen's name for the app's base activity.
package com.microsoft.clarity.Ri

typealias k = `in`.miberel.gandalf.base.BaseActivity
