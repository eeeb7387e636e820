package com.microsoft.clarity.xi

/** A value ScannerModule read: the barcode text and where it came from (0 barcode scanner, 1 text recognition). */
data class ScanResult(val barcode: String?, val source: Short) {
    fun a(): String? = barcode
    fun b(): Short = source
}
