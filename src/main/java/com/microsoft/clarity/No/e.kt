// Fotoapparat's JPEG quality selector under the name this code calls it by (a file facade has no
// typealias, so the called member forwards to the library).
package com.microsoft.clarity.No

object e {
    fun a(quality: Int) = io.fotoapparat.selector.manualJpegQuality(quality)
}
