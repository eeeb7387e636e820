// The Aadhaar barcode scanner's name for its ViewModel (DESIGN §3, item 1).
package com.microsoft.clarity.dk

typealias i = `in`.miberel.gandalf.features.common.scanner.BarcodeScannerViewModel
