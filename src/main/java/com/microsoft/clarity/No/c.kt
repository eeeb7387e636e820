// Fotoapparat's flash selectors under the name this code calls them by (a file facade has no
// typealias, so each called member forwards to the library).
package com.microsoft.clarity.No

object c {
    fun a() = io.fotoapparat.selector.autoFlash()
    fun b() = io.fotoapparat.selector.autoRedEye()
    fun c() = io.fotoapparat.selector.off()
    fun d() = io.fotoapparat.selector.torch()
}
