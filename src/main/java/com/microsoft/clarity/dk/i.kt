package com.microsoft.clarity.dk

/** The QR scanner screen's view model, under the name the screen uses. */
typealias i = `in`.miberel.gandalf.features.common.scanner.BarcodeScannerViewModel
