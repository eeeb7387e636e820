// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat), which no registry serves:
// opens the camera the lens selector picks through android.hardware.Camera, applies the
// configuration's selectors to the parameters the camera supports, previews on the CameraView and
// hands each preview frame to the frame processor. Under Robolectric there is no camera device, so
// no camera opens and no frame is delivered. e() and f() are start() and stop() under the obfuscated
// names some callers use.
package io.fotoapparat

import android.content.Context
import android.hardware.Camera
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.Selector
import io.fotoapparat.view.CameraView

class Fotoapparat(
    private val context: Context,
    private val view: CameraView,
    private val lensPosition: Selector<Int>,
    private val scaleType: ScaleType = ScaleType.CenterCrop,
    private val cameraConfiguration: CameraConfiguration = CameraConfiguration(),
) {
    private var camera: Camera? = null

    fun start() {
        if (camera != null) return
        val infos = (0 until Camera.getNumberOfCameras()).map { id ->
            Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }
        }
        val facing = lensPosition(infos.map { it.facing }) ?: return
        val id = infos.indexOfFirst { it.facing == facing }
        val opened = Camera.open(id)
        val parameters = opened.parameters
        with(cameraConfiguration) {
            flashMode(parameters.supportedFlashModes.orEmpty())?.let { parameters.flashMode = it }
            focusMode(parameters.supportedFocusModes.orEmpty())?.let { parameters.focusMode = it }
            antiBandingMode(parameters.supportedAntibanding.orEmpty())?.let { parameters.antibanding = it }
            jpegQuality(1..100)?.let { parameters.jpegQuality = it }
            previewFpsRange(parameters.supportedPreviewFpsRange.orEmpty().map { it[0]..it[1] })
                ?.let { parameters.setPreviewFpsRange(it.first, it.last) }
            pictureResolution(parameters.supportedPictureSizes.orEmpty().map { Resolution(it.width, it.height) })
                ?.let { parameters.setPictureSize(it.width, it.height) }
            previewResolution(parameters.supportedPreviewSizes.orEmpty().map { Resolution(it.width, it.height) })
                ?.let { parameters.setPreviewSize(it.width, it.height) }
            val isoValues = parameters.get("iso-values")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }
            sensorSensitivity?.invoke(isoValues.orEmpty())?.let { parameters.set("iso", it) }
        }
        opened.parameters = parameters
        val size = Resolution(parameters.previewSize.width, parameters.previewSize.height)
        val rotation = infos[id].orientation
        cameraConfiguration.frameProcessor?.let { processor ->
            opened.setPreviewCallback { data, _ -> processor(Frame(size, data, rotation)) }
        }
        view.setPreview(opened, size, scaleType)
        opened.startPreview()
        camera = opened
    }

    fun stop() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    /** start() */
    fun e() = start()

    /** stop() */
    fun f() = stop()
}
