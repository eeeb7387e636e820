package com.microsoft.clarity.Xg

import android.content.pm.ApplicationInfo
import com.microsoft.clarity.Jg.AppContext
import sessionconfig.DevUrls

/** Build and environment flags of the network module. */
object NetworkBuildFlags {
    /** True in a debuggable build. */
    @JvmStatic
    fun b(): Boolean =
        (AppContext.b()?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** True while the dev-URL settings point a backend at a staging host. */
    @JvmStatic
    fun c(): Boolean = DevUrls.values().any { it.contains("staging") }

    /** Whether a server's status message can be shown as it is. */
    @JvmStatic
    fun e(message: String): Boolean = message.isNotBlank()
}
