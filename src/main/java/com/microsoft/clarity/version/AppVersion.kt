package com.microsoft.clarity.version

import bootstrap.ContextAttacher

/** The installed app's version, as the settings screen shows it. */
object AppVersion {
    /** "Version <versionName>" of the installed package. */
    fun versionText(): String {
        val context = ContextAttacher.getContext()
        return "Version " + context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }
}
