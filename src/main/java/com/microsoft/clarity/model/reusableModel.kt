package com.microsoft.clarity.model

/** The signed-in rider's session values, as the order helpers read them (from the rider's preferences). */
class reusableModel private constructor() {
    fun getUserId(): Int = com.microsoft.clarity.ti.RiderPreferences.B().w0()

    companion object {
        private val instance = reusableModel()

        @JvmStatic
        fun getInstance(): reusableModel = instance
    }
}
