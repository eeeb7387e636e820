package com.microsoft.clarity.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.google.mlkit.vision.barcode.common.Barcode
import com.microsoft.clarity.scanner.ScannerUseCaseListener

/**
 * Laid over the camera preview: ScannerUseCase reports each barcode it finds, and this view outlines it,
 * scaled from the analysed frame to the view's size; an empty frame clears the outline.
 */
class ScanOverlayView(context: Context) : View(context), ScannerUseCaseListener {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.GREEN
        strokeWidth = 6f
    }
    private var box: RectF? = null

    override fun drawBoundingBox(barcode: Barcode, imageWidth: Int, imageHeight: Int) {
        val rect = barcode.boundingBox ?: return
        if (imageWidth <= 0 || imageHeight <= 0) return
        val sx = width.toFloat() / imageWidth
        val sy = height.toFloat() / imageHeight
        box = RectF(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy)
        postInvalidate()
    }

    override fun clearBoundingBox() {
        box = null
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        box?.let { canvas.drawRect(it, paint) }
    }
}
