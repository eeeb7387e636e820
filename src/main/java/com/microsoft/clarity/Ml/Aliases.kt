// The app's own classes under the names this code calls them by.
package com.microsoft.clarity.Ml

/** The app's base activity (AttachImageActivity's base). */
typealias d = `in`.miberel.gandalf.base.BaseActivity
