package com.microsoft.clarity.rl

/** Told which phone number the rider picked to call. */
interface t {
    fun w1(phoneNumber: String)
}
