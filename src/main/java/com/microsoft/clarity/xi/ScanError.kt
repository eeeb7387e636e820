package com.microsoft.clarity.xi

/** A camera failure ScannerModule reports: its message and the exception it came from. */
data class ScanError(val message: String?, val exception: String?) {
    fun a(): String? = exception
    fun b(): String? = message
}
