// Fotoapparat's selector functions (see Selectors.kt) under the obfuscated names the callers import:
// a = highestResolution, b = highestFps, d = firstAvailable; ResolutionSelectorsKt.a and
// PreviewFpsRangeSelectorsKt.b are the same two under their file classes' names.
@file:JvmName("ObfuscatedSelectors")
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution

fun a(): Selector<Resolution> = highestResolution()
fun b(): Selector<IntRange> = highestFps()
fun <T> d(vararg selectors: Selector<T>): Selector<T> = firstAvailable(*selectors)

object ResolutionSelectorsKt {
    fun a(): Selector<Resolution> = highestResolution()
}

object PreviewFpsRangeSelectorsKt {
    fun b(): Selector<IntRange> = highestFps()
}
