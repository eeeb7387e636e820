// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): hands out detectors
// that do the work through android.media.FaceDetector (see FaceDetector.kt).
package com.google.mlkit.vision.face

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}
