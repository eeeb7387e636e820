// Stand-in for Fotoapparat's CameraView (see io.fotoapparat.Fotoapparat): a layout holding the
// surface the camera previews on, sized to the preview's aspect ratio by the scale type.
package io.fotoapparat.view

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val surfaceView = SurfaceView(context).also { addView(it) }
    private var previewResolution: Resolution? = null
    private var scaleType = ScaleType.CenterCrop

    /** Shows the camera's preview on this view's surface, now or once the surface exists. */
    fun setPreview(camera: Camera, resolution: Resolution, scaleType: ScaleType) {
        previewResolution = resolution
        this.scaleType = scaleType
        val holder = surfaceView.holder
        if (holder.surface?.isValid == true) {
            camera.setPreviewDisplay(holder)
        } else {
            holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(h: SurfaceHolder) {
                    h.removeCallback(this)
                    camera.setPreviewDisplay(h)
                }

                override fun surfaceChanged(h: SurfaceHolder, format: Int, width: Int, height: Int) = Unit
                override fun surfaceDestroyed(h: SurfaceHolder) = Unit
            })
        }
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        val preview = previewResolution
        if (preview == null || preview.width == 0 || preview.height == 0) {
            surfaceView.layout(0, 0, width, height)
            return
        }
        // Camera sizes are landscape; the view is laid out portrait.
        val scaleX = width.toFloat() / preview.height
        val scaleY = height.toFloat() / preview.width
        val scale = if (scaleType == ScaleType.CenterCrop) maxOf(scaleX, scaleY) else minOf(scaleX, scaleY)
        val childWidth = (preview.height * scale).toInt()
        val childHeight = (preview.width * scale).toInt()
        val childLeft = (width - childWidth) / 2
        val childTop = (height - childHeight) / 2
        surfaceView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
    }
}
