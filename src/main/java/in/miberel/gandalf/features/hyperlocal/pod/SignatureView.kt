/*
 * Lays out a drawing pad 200 density-independent pixels tall above a name field. Touches on the
 * pad add to one Path that onDraw strokes in black. signature draws that same path onto a new
 * white bitmap the size of the pad, and clear empties both the path and the name.
 */
package `in`.miberel.gandalf.features.hyperlocal.pod

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

/**
 * The proof-of-delivery signature box: the receiver signs on the pad and types the name below it.
 * [signature] is null until something was drawn.
 */
class SignatureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val pad = Pad(context)
    private val nameInput = EditText(context).apply { hint = "Name" }

    init {
        orientation = VERTICAL
        // 200 times the screen density: on a density of 2 the pad is 400 pixels tall.
        addView(pad, LayoutParams(LayoutParams.MATCH_PARENT, (200 * resources.displayMetrics.density).toInt()))
        addView(nameInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    val signature: Bitmap?
        get() = pad.bitmap()

    /**
     * Trimmed, so a name made only of spaces reads as empty.
     */
    val signerName: String
        get() = nameInput.text.toString().trim()

    fun clear() {
        pad.clear()
        nameInput.setText("")
    }

    private class Pad(context: Context) : View(context) {
        private val path = Path()
        /**
         * Only a move sets this, so a tap with no drag leaves the pad counted as blank.
         */
        private var drawn = false
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 4 * context.resources.displayMetrics.density
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawPath(path, paint)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                // Returning true for the down event lets the view receive the moves that follow;
                // each down starts a new stroke within the same path.
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> {
                    path.lineTo(event.x, event.y)
                    drawn = true
                }
                else -> return super.onTouchEvent(event)
            }
            invalidate()
            return true
        }

        fun clear() {
            path.reset()
            drawn = false
            invalidate()
        }

        fun bitmap(): Bitmap? {
            // Also null before layout, while the width or height is still zero.
            if (!drawn || width == 0 || height == 0) return null
            // A new bitmap is made on each call, and the pad keeps no reference to it.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The background is painted white first, because a new ARGB_8888 bitmap starts out
            // transparent.
            canvas.drawColor(Color.WHITE)
            canvas.drawPath(path, paint)
            return bitmap
        }
    }
}
