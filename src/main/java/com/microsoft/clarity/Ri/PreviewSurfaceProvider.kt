package com.microsoft.clarity.Ri

import android.view.Surface
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import java.util.concurrent.Executor

/** Gives CameraX's preview the [surface] of the screen's TextureView, released when CameraX is done with it. */
class PreviewSurfaceProvider(private val surface: Surface, private val executor: Executor) : Preview.SurfaceProvider {
    override fun onSurfaceRequested(request: SurfaceRequest) {
        request.provideSurface(surface, executor) { }
    }
}
