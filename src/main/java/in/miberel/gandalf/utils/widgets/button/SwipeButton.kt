/*
 * Tracks a horizontal swipe in its own touch handling and paints the progress under the
 * ProgressButton text. onTouchEvent turns the finger's travel since ACTION_DOWN into a fraction of
 * the width. onDraw paints that much of the width before the base class draws on top. Both done
 * and animationInProgress stop the swipe handling, so a finished swipe or a running morph passes
 * touches to the base button.
 */
package `in`.miberel.gandalf.utils.widgets.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import com.microsoft.clarity.ro.SwipeButtonConfig

/**
 * A ProgressButton confirmed by swiping: a fill follows the finger from the left; a swipe past
 * most of the width calls the custom items' k() and leaves the button done until [reset].
 */
class SwipeButton(context: Context, attributeSet: AttributeSet?) : ProgressButton(context, attributeSet) {
    /**
     * Supplies the colours and the k() callback; while it is null nothing is painted and a
     * completed swipe calls nothing.
     */
    var swipeButtonCustomItems: SwipeButtonConfig? = null
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var downX = 0f
    private var fraction = 0f
    private var done = false

    /** Applies [params] the way ProgressButton does (size, corners, colours, text, animated). */
    fun applyParams(params: Params) = setParams(params)

    /** Back to the unswiped state. */
    fun reset() {
        fraction = 0f
        done = false
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || done || animationInProgress) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                // Keeps a scrolling parent from taking over the sideways drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Width is held at least 1 so the division never divides by zero. A swipe from 20
                // to 440 on a 500 px button gives 420 / 500 = 0.84, which reaches 0.8 and
                // completes on release.
                fraction = ((event.x - downX) / width.coerceAtLeast(1)).coerceIn(0f, 1f)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (fraction >= COMPLETE_FRACTION) {
                    done = true
                    fraction = 1f
                    invalidate()
                    swipeButtonCustomItems?.k()
                } else {
                    // A swipe that falls short snaps back to empty.
                    fraction = 0f
                    invalidate()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                fraction = 0f
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val items = swipeButtonCustomItems
        if (items != null && fraction > 0f) {
            val right = width * fraction
            if (done) {
                fillPaint.shader = null
                fillPaint.color = items.doneColor
            } else {
                // The gradient is rebuilt to span only the filled part, so both end colours stay
                // visible at any fraction.
                fillPaint.shader = LinearGradient(0f, 0f, right, 0f, items.fillStartColor, items.fillEndColor, Shader.TileMode.CLAMP)
            }
            canvas.drawRect(0f, 0f, right, height.toFloat(), fillPaint)
            edgePaint.color = items.edgeColor
            // An EDGE_WIDTH-wide bar marks the leading edge of the fill, cut off at 0 when the
            // fill is narrower than the bar.
            canvas.drawRect((right - EDGE_WIDTH).coerceAtLeast(0f), 0f, right, height.toFloat(), edgePaint)
        }
        // Drawn after the fill so the text stays on top.
        super.onDraw(canvas)
    }

    private companion object {
        const val COMPLETE_FRACTION = 0.8f
        const val EDGE_WIDTH = 6f
    }
}
