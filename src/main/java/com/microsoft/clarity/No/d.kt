// Fotoapparat's focus-mode selectors under the name this code calls them by (a file facade has no
// typealias, so each called member forwards to the library).
package com.microsoft.clarity.No

object d {
    fun a() = io.fotoapparat.selector.autoFocus()
    fun b() = io.fotoapparat.selector.continuousFocusPicture()
    fun c() = io.fotoapparat.selector.fixed()
}
