// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served by the registry). The work
// is done by Android's own android.media.FaceDetector, which finds faces in an RGB_565 bitmap of even width
// and reports each face's eye midpoint and eye distance. From those come the landmarks callers read: the
// eyes, half the eye distance either side of the midpoint (LEFT_EYE is the subject's left eye, on the
// image's right), and the bottom of the mouth, 1.3 eye distances below the eyes (the usual proportion of a
// face). Only faces the platform detector is at least 0.3 confident of are reported. Called members only.
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FaceDetector internal constructor(private val options: FaceDetectorOptions) : Closeable {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Finds the faces of [image] (a bitmap image) off the main thread; the task fails if it has no bitmap. */
    fun process(image: InputImage): Task<List<Face>> {
        val bitmap = image.bitmapInternal
            ?: return Tasks.forException(IllegalArgumentException("Only bitmap images are supported"))
        return Tasks.call(executor) { detect(bitmap) }
    }

    private fun detect(source: Bitmap): List<Face> {
        val width = source.width - source.width % 2
        val rgb = Bitmap.createBitmap(source, 0, 0, width, source.height).copy(Bitmap.Config.RGB_565, false)
        val found = arrayOfNulls<android.media.FaceDetector.Face>(MAX_FACES)
        val count = android.media.FaceDetector(width, rgb.height, MAX_FACES).findFaces(rgb, found)
        return found.take(count).filterNotNull().filter { it.confidence() >= MIN_CONFIDENCE }.map { toFace(it) }
    }

    private fun toFace(face: android.media.FaceDetector.Face): Face {
        val mid = PointF()
        face.getMidPoint(mid)
        val d = face.eyesDistance()
        val landmarks = if (options.landmarkMode == FaceDetectorOptions.LANDMARK_MODE_ALL) listOf(
            FaceLandmark(FaceLandmark.LEFT_EYE, PointF(mid.x + d / 2, mid.y)),
            FaceLandmark(FaceLandmark.RIGHT_EYE, PointF(mid.x - d / 2, mid.y)),
            FaceLandmark(FaceLandmark.MOUTH_BOTTOM, PointF(mid.x, mid.y + 1.3f * d))
        ) else emptyList()
        return Face(landmarks)
    }

    override fun close() {
        executor.shutdown()
    }

    private companion object {
        const val MAX_FACES = 5
        const val MIN_CONFIDENCE = 0.3f
    }
}
