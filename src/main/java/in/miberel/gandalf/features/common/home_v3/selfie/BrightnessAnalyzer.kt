/*
 * Averages the first image plane's bytes for at most one CameraX frame per second and reports the
 * value to the listener; every frame is closed, skipped or not, so frames keep arriving.
 */
package `in`.miberel.gandalf.features.common.home_v3.selfie

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

class BrightnessAnalyzer(private val listener: BrightnessListener) : ImageAnalysis.Analyzer {

    private var lastAnalysisTime: Long = 0

    interface BrightnessListener {
        fun onBrightnessMeasured(brightnessAvg: Double)
    }

    private fun ByteBuffer.readBytes(): ByteArray {
        rewind()
        val data = ByteArray(remaining())
        get(data)
        return data
    }

    override fun analyze(image: ImageProxy) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastAnalysisTime >= 1000) { // Process only once per second
            val buffer = image.planes[0].buffer
            val data = buffer.readBytes()
            // Masking turns signed bytes into 0..255, so a stored -56 counts as 200; an empty
            // buffer averages to NaN.
            val avgBrightness = data.map { it.toInt() and 0xFF }.average()
            listener.onBrightnessMeasured(avgBrightness)
            lastAnalysisTime = currentTime
        }
        image.close()
    }
}
