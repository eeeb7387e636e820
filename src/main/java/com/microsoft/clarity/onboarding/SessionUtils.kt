package com.microsoft.clarity.onboarding

/** The signed-in rider's session. */
object SessionUtils {
    /** The auth token of the network session; null when signed out. */
    @JvmStatic
    fun getAuthToken(): String? = com.microsoft.clarity.Ug.AuthSession.c().ifEmpty { null }
}
