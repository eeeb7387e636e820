// The scan screens' scanner module under the name its obfuscated callers use.
package com.microsoft.clarity.oi

typealias c0 = com.microsoft.clarity.scanner.ScannerModule
