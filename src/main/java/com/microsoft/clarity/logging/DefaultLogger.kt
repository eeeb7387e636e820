package com.microsoft.clarity.logging

/** The logger screens hand to a permission request: each step goes to the device log. */
object DefaultLogger {
    fun log(message: String) = com.microsoft.clarity.logging.log(message)
}
