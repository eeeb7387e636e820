package com.microsoft.clarity.Kg

/** Sorts HTTP status codes for the error decoder of the network module. */
object HttpErrorCodes {
    /** A client error: the server's answer carries a message and a span id. */
    @JvmStatic
    fun a(code: Int): Boolean = code in 400..499

    /** A server failure: reported with an ARC code and the status message. */
    @JvmStatic
    fun b(code: Int): Boolean = code in 500..599
}
