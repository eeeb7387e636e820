package com.microsoft.clarity.common

import com.microsoft.clarity.ti.RiderPreferences

/** Whether the rider's stored preferences hold a signed-in rider (a rider id is saved). */
class PreferenceState private constructor() {
    fun isValid(): Boolean = RiderPreferences.B().w0() > 0

    companion object {
        private val instance = PreferenceState()

        @JvmStatic
        fun getInstance(): PreferenceState = instance
    }
}
