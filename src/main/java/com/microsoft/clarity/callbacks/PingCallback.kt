package com.microsoft.clarity.callbacks

/** The outcome of a connectivity check. */
interface PingCallback {
    fun onSuccess()
    fun onFailure()
}
