package com.microsoft.clarity.profile

/** The signed-in rider's profile values, as the seller manual-delivery screen reads them (from the rider's preferences). */
class ProfileApi private constructor() {
    /** The rider id stored at sign-in (the "rider_id" preference). */
    fun userId(): Int = com.microsoft.clarity.ti.RiderPreferences.B().w0()

    companion object {
        private val instance = ProfileApi()

        @JvmStatic
        fun getInstance(): ProfileApi = instance
    }
}
