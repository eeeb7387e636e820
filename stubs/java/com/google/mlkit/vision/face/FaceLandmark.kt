// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): a landmark of a found
// face, its type and its position in the image's pixels. See FaceDetection.kt.
package com.google.mlkit.vision.face

import android.graphics.PointF

class FaceLandmark(val landmarkType: Int, val position: PointF) {
    companion object {
        const val MOUTH_BOTTOM = 0
        const val LEFT_EYE = 4
        const val RIGHT_EYE = 10
    }
}
