package com.microsoft.clarity.rl

/** Told which phone number the rider picked to call. */
interface PhoneNumberPickListener {
    fun w1(phoneNumber: String)
}
