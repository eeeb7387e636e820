// Stand-in for Fotoapparat's preview frame (see io.fotoapparat.Fotoapparat): an NV21 preview image,
// its size and its rotation. Also under the obfuscated getters a() (image), b() (rotation), c() (size).
package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

class Frame(val size: Resolution, val image: ByteArray, val rotation: Int) {
    fun a(): ByteArray = image
    fun b(): Int = rotation
    fun c(): Resolution = size
}
