package com.microsoft.clarity.co

/** Told how a server call (a sync of stored data) ended: [onSuccess], or [a] when it failed. */
interface SyncCallback {
    fun onSuccess()
    fun a()
}
