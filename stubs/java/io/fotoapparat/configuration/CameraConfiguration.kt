// Stand-in for Fotoapparat's CameraConfiguration (see io.fotoapparat.Fotoapparat): the selectors that
// pick each camera parameter from what the camera supports, and the processor of preview frames.
// Flash, focus and anti-banding modes are Camera1's own strings (Camera.Parameters' constants).
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.Selector
import io.fotoapparat.selector.autoFlash
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.none

class CameraConfiguration(
    val flashMode: Selector<String> = autoFlash(),
    val focusMode: Selector<String> = autoFocus(),
    val jpegQuality: IntRange.() -> Int? = { 90.takeIf { it in this } },
    val antiBandingMode: Selector<String> = none(),
    val frameProcessor: ((Frame) -> Unit)? = null,
    val previewFpsRange: Selector<IntRange> = highestFps(),
    val sensorSensitivity: Selector<Int>? = null,
    val pictureResolution: Selector<Resolution> = highestResolution(),
    val previewResolution: Selector<Resolution> = highestResolution(),
)
