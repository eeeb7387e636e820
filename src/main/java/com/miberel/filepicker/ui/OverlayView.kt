/*
 * Custom view that paints everything outside a centred box white and outlines the box in black.
 * Each onDraw works the box out again from the current size: 90% of the width and 60% of the
 * height. The box therefore follows layout changes, and the only kept state is two reused Paints
 * and a Rect.
 */
package com.miberel.filepicker.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class OverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val fillPaint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    private val selectionRect = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = width
        val viewHeight = height

        // Half the size uses integer division before the float half-box is subtracted. Width 1000
        // gives left 500 - 450 = 50 and right 950; height 2000 gives top 400 and bottom 1600.
        val selectionLeft = (viewWidth / 2) - (viewWidth * 0.9f / 2)
        val selectionRight = (viewWidth / 2) + (viewWidth * 0.9f / 2)
        val selectionTop = (viewHeight / 2) - (viewHeight * 0.6f / 2)
        val selectionBottom = (viewHeight / 2) + (viewHeight * 0.6f / 2)

        fillPaint.color = Color.WHITE
        // The top, left, right and bottom bands cover exactly the area outside the box and leave
        // its interior undrawn.
        canvas.drawRect(0f, 0f, viewWidth.toFloat(), selectionTop, fillPaint)
        canvas.drawRect(0f, selectionTop, selectionLeft, selectionBottom, fillPaint)
        canvas.drawRect(selectionRight, selectionTop, viewWidth.toFloat(), selectionBottom, fillPaint)
        canvas.drawRect(0f, selectionBottom, viewWidth.toFloat(), viewHeight.toFloat(), fillPaint)

        // Edges are truncated to Int here, then wrapped back into a RectF for the outline with
        // 10-pixel corner radii.
        selectionRect.set(selectionLeft.toInt(), selectionTop.toInt(), selectionRight.toInt(), selectionBottom.toInt())
        strokePaint.color = Color.BLACK
        canvas.drawRoundRect(RectF(selectionRect), 10f, 10f, strokePaint)
    }
}
