// Library classes under the names this code calls them by.
package com.microsoft.clarity.j9

typealias a = com.google.android.play.core.appupdate.AppUpdateInfo
typealias b = com.google.android.play.core.appupdate.AppUpdateManager
typealias c = com.google.android.play.core.appupdate.AppUpdateManagerFactory
typealias d = com.google.android.play.core.appupdate.AppUpdateOptions
