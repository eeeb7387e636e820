package com.microsoft.clarity.fc

import android.content.Context

/** Sign-out cleanup. */
object SignOutCleanup {
    /** Ends the rider's network session: the saved auth token is cleared. */
    @JvmStatic
    fun c(context: Context) {
        com.microsoft.clarity.Ug.AuthSession.j("")
    }
}
