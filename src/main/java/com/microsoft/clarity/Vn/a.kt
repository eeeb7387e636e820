// The scanner overlay view under the name its obfuscated callers use.
package com.microsoft.clarity.Vn

typealias a = com.microsoft.clarity.overlay.ScanOverlayView
