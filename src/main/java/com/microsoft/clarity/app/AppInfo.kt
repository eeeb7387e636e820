package com.microsoft.clarity.app

/** The app's application id (its package name), as co.AppId.b() gives it. */
object AppInfo {
    @JvmStatic
    fun getPackageName(): String = com.microsoft.clarity.co.AppId.b()
}
