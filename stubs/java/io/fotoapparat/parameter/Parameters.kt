// Stand-in for the Fotoapparat camera library (io.fotoapparat, see io.fotoapparat.Fotoapparat), which
// no registry serves: the parameter types the callers name. Resolution also answers to the
// obfuscated field names a (width) and b (height).
package io.fotoapparat.parameter

enum class ScaleType { CenterCrop, CenterInside }

class Resolution(@JvmField val width: Int, @JvmField val height: Int) {
    /** width */
    val a: Int get() = width

    /** height */
    val b: Int get() = height

    val area: Int get() = width * height
}
