// The Aadhaar barcode scanner's name for its ViewModel.
package com.microsoft.clarity.dk

typealias i = `in`.miberel.gandalf.features.common.scanner.BarcodeScannerViewModel
