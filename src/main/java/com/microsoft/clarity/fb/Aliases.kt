// Library classes under the names this code calls them by.
package com.microsoft.clarity.fb

typealias c = com.google.mlkit.vision.barcode.BarcodeScanning
