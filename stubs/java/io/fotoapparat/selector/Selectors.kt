// Stand-in for Fotoapparat's selector functions (see io.fotoapparat.Fotoapparat): each picks one value
// out of those the camera supports, or null when none fits.
@file:JvmName("Selectors")
package io.fotoapparat.selector

import android.hardware.Camera
import io.fotoapparat.parameter.Resolution

typealias Selector<T> = Iterable<T>.() -> T?

fun <T> firstAvailable(vararg selectors: Selector<T>): Selector<T> = {
    val available = this
    selectors.asSequence().mapNotNull { it(available) }.firstOrNull()
}

private fun <T> single(value: T): Selector<T> = { firstOrNull { it == value } }

/**
 * This stub's selectors pick Camera1's raw values (facing ints, flash, focus and anti-banding
 * strings), whereas Fotoapparat's pick its own LensPosition, Flash, FocusMode and AntiBandingMode
 * types.
 */
fun back(): Selector<Int> = single(Camera.CameraInfo.CAMERA_FACING_BACK)

fun autoRedEye(): Selector<String> = single(Camera.Parameters.FLASH_MODE_RED_EYE)
fun autoFlash(): Selector<String> = single(Camera.Parameters.FLASH_MODE_AUTO)
fun torch(): Selector<String> = single(Camera.Parameters.FLASH_MODE_TORCH)
fun off(): Selector<String> = single(Camera.Parameters.FLASH_MODE_OFF)

fun continuousFocusPicture(): Selector<String> = single(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
fun autoFocus(): Selector<String> = single(Camera.Parameters.FOCUS_MODE_AUTO)
fun fixed(): Selector<String> = single(Camera.Parameters.FOCUS_MODE_FIXED)

fun auto(): Selector<String> = single(Camera.Parameters.ANTIBANDING_AUTO)
fun hz50(): Selector<String> = single(Camera.Parameters.ANTIBANDING_50HZ)
fun hz60(): Selector<String> = single(Camera.Parameters.ANTIBANDING_60HZ)
fun none(): Selector<String> = single(Camera.Parameters.ANTIBANDING_OFF)

fun highestResolution(): Selector<Resolution> = { maxByOrNull { it.area } }
fun highestFps(): Selector<IntRange> = { maxWithOrNull(compareBy<IntRange>({ it.last }, { it.first })) }
fun lowestSensorSensitivity(): Selector<Int> = { minOrNull() }

fun manualJpegQuality(quality: Int): IntRange.() -> Int? = { quality.takeIf { it in this } }
