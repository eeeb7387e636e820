package com.microsoft.clarity.Xg

import bootstrap.ContextAttacher
import config.UrlConfig
import flavor.BuildFlavor

/** Build flags of the network module: debug build, staging backend, messages fit to show. */
object a {
    /** This is the debug (dev) build. */
    @JvmStatic
    fun b(): Boolean = BuildFlavor.isDevBuild()

    /** The dev build runs against a backend set on the network-config screen (staging). */
    @JvmStatic
    fun c(): Boolean {
        if (!b()) return false
        val context = ContextAttacher.getContext() ?: return false
        return !UrlConfig.hobbitUrl(context).isNullOrBlank()
    }

    /** A server message that can be shown to the rider as it is (plain text, not markup or a stack trace). */
    @JvmStatic
    fun e(message: String): Boolean =
        message.isNotBlank() && !message.trimStart().startsWith("<") && !message.contains("Exception")
}
