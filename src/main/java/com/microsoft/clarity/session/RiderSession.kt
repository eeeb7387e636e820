package com.microsoft.clarity.session

/** The rider's running duty session: [clear] (logout) stops the rider's location service. */
object RiderSession {
    @JvmStatic
    fun clear() = com.microsoft.clarity.Vn.LocationServiceUtils.f()
}
