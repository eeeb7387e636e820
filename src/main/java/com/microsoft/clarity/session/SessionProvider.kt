package com.microsoft.clarity.session

/** Hands out the rider's shared preferences (the session) to the e-com callers. */
object SessionProvider {
    fun get(): Session = com.microsoft.clarity.ti.RiderPreferences.B()
}
