package com.microsoft.clarity.debug

import runtime.RuntimeConfig

/** Scanner features that only a debug build shows (the test-barcode and rescan buttons). */
object ScannerFeatures {
    fun isDebugMode(): Boolean = RuntimeConfig.isDebugMode()
}
