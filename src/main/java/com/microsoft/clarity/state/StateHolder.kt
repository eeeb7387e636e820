package com.microsoft.clarity.state

import bootstrap.ContextAttacher

/** The signed-in network state: [reset] (logout) ends the rider's network session and takes down its notifications. */
object StateHolder {
    @JvmStatic
    fun reset() {
        val context = ContextAttacher.getContext()
        com.microsoft.clarity.fc.SignOutCleanup.c(context)
        com.microsoft.clarity.hf.NotificationCleanup.b(context)
    }
}
