// Fotoapparat's anti-banding selectors under the name this code calls them by (a file facade has no
// typealias, so each called member forwards to the library).
package com.microsoft.clarity.No

object a {
    fun a() = io.fotoapparat.selector.auto()
    fun b() = io.fotoapparat.selector.hz50()
    fun c() = io.fotoapparat.selector.hz60()
    fun d() = io.fotoapparat.selector.none()
}
