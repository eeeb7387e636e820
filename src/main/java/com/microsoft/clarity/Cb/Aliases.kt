// Library classes under the names this code calls them by.
package com.microsoft.clarity.Cb

typealias a = com.google.zxing.qrcode.QRCodeWriter
