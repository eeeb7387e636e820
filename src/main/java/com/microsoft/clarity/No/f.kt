// Fotoapparat's lens-position selector under the name this code calls it by (a file facade has no
// typealias, so the called member forwards to the library).
package com.microsoft.clarity.No

object f {
    fun a() = io.fotoapparat.selector.back()
}
