package com.microsoft.clarity.camera

import `in`.miberel.gandalf.utils.ScannerSource

/**
 * What a camera scan looks for (ScannerUseCase): barcodes or text, the pattern a barcode read as text must
 * match, the barcodes the screen expects (a less certain text read is accepted only when it is one of
 * them), and whether reading text is allowed when no barcode turns up.
 */
class CameraRequest(
    private val source: ScannerSource,
    private val regex: String = "",
    private val expected: List<String>? = null,
    private val ocrAllowed: Boolean = false
) {
    fun scannerSource(): ScannerSource = source
    fun barcodeRegex(): String = regex
    fun expectedBarcodes(): List<String>? = expected
    fun isOcrAllowed(): Boolean = ocrAllowed
}
