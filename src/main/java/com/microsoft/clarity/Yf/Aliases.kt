// Library class under the name the e-commerce home activity extends.
package com.microsoft.clarity.Yf

/** The base of the e-commerce home activity: the app's BaseActivity, which hosts Hilt fragments (the tabs). */
typealias S = `in`.miberel.gandalf.base.BaseActivity
