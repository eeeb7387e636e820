package com.microsoft.clarity.Pg

/** Posted when the session token can no longer be renewed: the rider must sign in again. */
data class TokenExpiryEvent(val reason: String)
