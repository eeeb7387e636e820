package com.microsoft.clarity.ui

/** The app's base activity under the name the network-config screen uses. */
typealias BaseActivity = `in`.miberel.gandalf.base.BaseActivity
