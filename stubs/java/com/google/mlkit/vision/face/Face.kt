// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): one found face and its
// landmarks (only those the detector could place). See FaceDetection.kt.
package com.google.mlkit.vision.face

class Face(private val landmarks: List<FaceLandmark>) {
    fun getLandmark(landmarkType: Int): FaceLandmark? = landmarks.firstOrNull { it.landmarkType == landmarkType }
}
