package com.microsoft.clarity.cameraview

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import timber.log.Timber

/**
 * The process's camera as the scanner screens share it: [release] unbinds every use case (preview
 * and analysis) bound to it, [resetState] does the same on the provider an earlier release found
 * and forgets it.
 */
object CameraHelper {
    private var provider: ProcessCameraProvider? = null

    fun resetState() {
        provider?.unbindAll()
        provider = null
    }

    fun release(context: Context) {
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            try {
                provider = future.get().also { it.unbindAll() }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }
}
